/*
 * Receives a raw JSON reply on the UI thread and fills the recovery list of
 * AccountTenderRecoveryActivity from it. An empty reply just hides the loading layout. Otherwise
 * the reply is parsed into AccountTenderRecoveryDetail, and a new adapter is attached when its
 * data list is present.
 */
package com.solvilix.mclient;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.solvilix.mclient.bean.AccountTenderRecoveryDetail;
import com.solvilix.mclient.utils.JsonUtils;

class AccountTenderRecoveryHandler extends Handler {
	final AccountTenderRecoveryActivity activity;
	
	AccountTenderRecoveryHandler(AccountTenderRecoveryActivity activity){
		this.activity = activity;
	}
	
	public void handleMessage(Message msg) {
		AccountTenderRecoveryDetail m;
		String result = (String) msg.obj;
		if (TextUtils.isEmpty(result)) {
			activity.loadingLayout.setVisibility(View.GONE);
		} else {
			m = JsonUtils.fromJson(result,
					AccountTenderRecoveryDetail.class);
			activity.details = m.jsonData.data;
			if (activity.details != null) {
				// RecoveryAdapter is an inner class of the activity, hence the activity.new form;
				// it is built after details is set.
				activity.adapter = activity.new RecoveryAdapter();
				activity.recoveryList.setAdapter(activity.adapter);
			}
			activity.loadingLayout.setVisibility(View.GONE);
		}
	}
}
