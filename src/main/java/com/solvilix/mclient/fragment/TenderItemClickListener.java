/*
 * Opens InvestDetailActivity for a tapped tender row, passing that row's tenderid. Position 0 is
 * skipped and positions are shifted by one: with 3 rows, positions 1–3 open rows 0–2, and any
 * position beyond the list size does nothing. The list is read through the handler's fragment at
 * click time, so a refreshed list is used.
 */
package com.solvilix.mclient.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.solvilix.mclient.InvestDetailActivity;

class TenderItemClickListener implements AdapterView.OnItemClickListener {
	final TenderHandler tenderHandler;
	TenderItemClickListener(TenderHandler tenderHandler) {
		super();
		this.tenderHandler = tenderHandler;
	}
	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
		if(i != 0 && i <= tenderHandler.fragment.participations.size()){
			String tenderId = tenderHandler.fragment.participations.get(i-1).tenderid;
			Intent intent = new Intent(tenderHandler.fragment.getActivity(),InvestDetailActivity.class);
			intent.putExtra("tenderid",tenderId);
			tenderHandler.fragment.startActivity(intent);
		}
	}

}
