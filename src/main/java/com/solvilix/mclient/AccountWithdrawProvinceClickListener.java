/*
 * Handles a tap on the province list. It opens the city screen with the province id and name as
 * extras, saves the name under province in bank_info, and then closes the province screen.
 */
package com.solvilix.mclient;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.AdapterView;

class AccountWithdrawProvinceClickListener implements AdapterView.OnItemClickListener {
	final AccountWithdrawProvinceHandler handler;
	
	AccountWithdrawProvinceClickListener(AccountWithdrawProvinceHandler handler){
		this.handler = handler;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent = new Intent(
				handler.activity,
				AccountWithdrawSelectCityActivity.class);
		// Concatenating an empty string turns the numeric id into text, so the extra is stored as
		// a String.
		intent.putExtra("id", handler.activity.provinces.get(position).id + "");
		intent.putExtra("province_name", handler.activity.provinces
				.get(position).provincename);
		// Stores the province name in bank_info. The city screen then replaces this one.
		SharedPreferences preferences = handler.activity.getSharedPreferences("bank_info", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();
		editor.putString("province", handler.activity.provinces.get(position).provincename);
		// commit() writes before returning, so the name is saved before the city screen starts.
		editor.commit();
		handler.activity.startActivity(intent);
		handler.activity.finish();
	}
}
