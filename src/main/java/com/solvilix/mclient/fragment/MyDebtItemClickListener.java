package com.solvilix.mclient.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.solvilix.mclient.DebtCessionDetailActivity;

class MyDebtItemClickListener implements AdapterView.OnItemClickListener {
	final AccountMyDebtFrament fragment;
	MyDebtItemClickListener(AccountMyDebtFrament fragment) {
		super();
		this.fragment = fragment;
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent i = new Intent(fragment.getActivity(), DebtCessionDetailActivity.class);
		// bid is the clicked row's (position 0 is the list header). key is the fixed name
		// of this screen.
		i.putExtra("bid",fragment.debts.get(position - 1).getUpsetid());  
		i.putExtra("key", "AccountMyDebtFragment");
		fragment.startActivity(i);
	}

}
