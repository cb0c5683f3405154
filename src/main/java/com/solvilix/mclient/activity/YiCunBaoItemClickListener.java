/*
 * Click listener that opens InvestYiCunBaoDetailActivity for a tapped tender, passing its id, the
 * tender object, its experience value and the list activity's balance, VIP level and VIP rate as
 * extras.
 */
package com.solvilix.mclient.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.solvilix.mclient.InvestYiCunBaoDetailActivity;
import com.solvilix.mclient.bean.TenderYiCunBao;

class YiCunBaoItemClickListener implements AdapterView.OnItemClickListener {
	final YiCunBaoListActivity activity;

	YiCunBaoItemClickListener(YiCunBaoListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Position 0 is ignored and later positions map to position - 1; for example a tap on
		// position 3 opens tenders.get(2).
		if (position != 0) {
			TenderYiCunBao items = this.activity.tenders.get(position - 1);
			String tenderid = items.getId();
			Intent intent = new Intent(this.activity, InvestYiCunBaoDetailActivity.class);
			intent.putExtra("tenderid_yicunbao", tenderid);
			// This putExtra overload needs TenderYiCunBao to be Serializable or Parcelable.
			intent.putExtra("tender_yicunbao", items);
			intent.putExtra("balance", this.activity.accountBalance);
			intent.putExtra("vip", this.activity.vipLevel);
			intent.putExtra("vip_lilv", this.activity.vipRate);
			intent.putExtra("experience", this.activity.tenders.get(position - 1).getExperience());

			this.activity.startActivity(intent);
		}
	}
}
