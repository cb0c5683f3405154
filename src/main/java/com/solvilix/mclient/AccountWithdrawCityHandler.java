/*
 * Runs on the UI thread when AccountWithdrawCityLoadThread sends a parsed AccountCity in msg.obj.
 * It stores the object and its city list on the activity, attaches a new CityAdapter and hides the
 * loading layout.
 */
package com.solvilix.mclient;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.solvilix.mclient.bean.AccountCity;

class AccountWithdrawCityHandler extends Handler {
	final AccountWithdrawSelectCityActivity activity;
	
	AccountWithdrawCityHandler(AccountWithdrawSelectCityActivity activity){
		this.activity = activity;
	}
	
	public void handleMessage(Message msg) {
		activity.accountCity = (AccountCity) msg.obj;
		activity.cities = activity.accountCity.jsonData.data;

		activity.cityAdapter = activity.new CityAdapter();
		activity.cityListView.setAdapter(activity.cityAdapter);
		activity.loadingLayout.setVisibility(View.GONE);
		// Installed only after cities is set, since the listener indexes that list by tapped
		// position.
		activity.cityListView.setOnItemClickListener(new AccountWithdrawCityClickListener(this));
	}
}
