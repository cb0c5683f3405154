/*
 * Opens DebtCessionDetailActivity for a tapped debt row. It passes a key naming this screen, the
 * debt id and the activity's canBeUsed flag.
 */
package com.solvilix.mclient;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

class DebtCessionItemClickListener implements AdapterView.OnItemClickListener{
	final DebtCessionActivity activity;
	
	DebtCessionItemClickListener(DebtCessionActivity activity){
		this.activity = activity;
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent = new Intent(activity,
				DebtCessionDetailActivity.class);
		intent.putExtra("key", "DebtCessionActivity");
		// List positions run one ahead of debtList indexes, so tapping position 1 reads index 0.
		intent.putExtra("id", activity.debtList.get(position - 1)
				.getId());
		Log.i("=======id ====", activity.debtList.get(position - 1)
				.getId());
		intent.putExtra("canbeused", activity.canBeUsed);
		activity.startActivity(intent);
		
	}
}
