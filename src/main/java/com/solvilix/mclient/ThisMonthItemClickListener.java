/*
 * Opens InvestDetailActivity for the tapped record of the this-month list, passing the record's
 * tenderid as a string and a marker extra naming the source screen.
 */
package com.solvilix.mclient;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class ThisMonthItemClickListener implements AdapterView.OnItemClickListener {
	//本月列表的条目点击事件
	final AccoutThisMonthHandler  handler;
	
	ThisMonthItemClickListener(AccoutThisMonthHandler accoutThisMonthHandler) {
		this.handler = accoutThisMonthHandler;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

		// Position 0 is skipped and records are read at position - 1, so the offset assumes one
		// leading row before the records. For example, position 3 opens records.get(2).
		if (position != 0 && position <= handler.activity.records.size()) {
			
			Intent intent = new Intent(handler.activity, InvestDetailActivity.class);
			intent.putExtra("AccoutThisMonthActivity", "AccoutThisMonthActivity");
			intent.putExtra("tenderid",
					String.valueOf(handler.activity.records.get(position - 1).tenderid));
			handler.activity.startActivity(intent);
		}
	}
}
