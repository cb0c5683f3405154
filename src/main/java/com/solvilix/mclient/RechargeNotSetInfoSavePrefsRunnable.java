/*
 * Stores the verified ID card number and real name in the activity's preferences under id_card and
 * real_name. commit writes them synchronously, and its boolean result is not checked.
 */
package com.solvilix.mclient;

import android.content.SharedPreferences;

class RechargeNotSetInfoSavePrefsRunnable implements Runnable {

	final RechargeNotSetInfoAuthThread authThread;
	private final String realName;

    RechargeNotSetInfoSavePrefsRunnable(RechargeNotSetInfoAuthThread authThread, String realName) {
        this.authThread = authThread;
        this.realName = realName;
    }

	@Override
	public void run() {
		SharedPreferences.Editor edit = authThread.activity.preferences.edit();
		edit.putString("id_card", authThread.activity.idCard);
		edit.putString("real_name", realName);
		edit.commit();
	}
}
