/*
 * Handles a tap on the city list by saving the tapped city name and the activity's province name
 * to its preferences, then closing the city screen.
 */
package com.solvilix.mclient;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.AdapterView;

class AccountWithdrawCityClickListener implements AdapterView.OnItemClickListener{
	final AccountWithdrawCityHandler handler;
	
	AccountWithdrawCityClickListener(AccountWithdrawCityHandler handler){
		this.handler = handler;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The position indexes cities directly, with no header offset.
		SharedPreferences.Editor editor = handler.activity.preferences.edit();
		editor.putString(
				"cityname",
				handler.activity.cities.get(position).cityname);
		editor.putString("provincename", handler.activity.provinceName);
		// commit() writes synchronously, so both values are stored before finish() runs.
		editor.commit();
		handler.activity.finish();
	}
}
