/*
 * Runs on the UI thread when AccountWithdrawProvinceLoadThread sends a parsed AccountProvince in
 * msg.obj. It stores the object and its province list on the activity, attaches a new
 * ProvinceAdapter and hides the loading layout.
 */
package com.solvilix.mclient;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.solvilix.mclient.bean.AccountProvince;

class AccountWithdrawProvinceHandler extends Handler {
	final AccountWithdrawSelectProvinceActivity activity;
	
	AccountWithdrawProvinceHandler(AccountWithdrawSelectProvinceActivity activity) {
		this.activity = activity;
	}
		
	public void handleMessage(Message msg) {
		activity.provinceData = (AccountProvince) msg.obj;
		activity.provinces = activity.provinceData.jsonData.data;

		activity.provinceAdapter = activity.new ProvinceAdapter();
		activity.provinceListView.setAdapter(activity.provinceAdapter);
		activity.loadingLayout.setVisibility(View.GONE);
		// Attached last, because the listener reads provinces by tapped position and that list is
		// set above.
		activity.provinceListView.setOnItemClickListener(new AccountWithdrawProvinceClickListener(this));
	}
}
