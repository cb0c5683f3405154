/*
 * Runs on the UI thread after the mobile authorisation is saved, and uses the activity's
 * sourceActivity to choose the next screen. An empty or null sourceActivity opens
 * SetPayPasswordActivity. Otherwise SetChangePayPasswordActivity opens, with the verified phone
 * number passed as the "mobile" extra.
 */
package com.solvilix.mclient;

import android.content.Intent;
import android.text.TextUtils;

class NavigateAfterMobileAuth implements Runnable {

	final SaveMobileAuthThread thread;
	
	NavigateAfterMobileAuth(SaveMobileAuthThread thread) {
		this.thread = thread;
	}
	
	@Override
	public void run() {
		if (TextUtils.isEmpty(thread.task.activity.sourceActivity)) {
			Intent intent = new Intent(thread.task.activity,
					SetPayPasswordActivity.class);
			thread.task.activity.startActivity(intent);
        } else {
            Intent intent = new Intent(thread.task.activity,
                                       SetChangePayPasswordActivity.class);
            intent.putExtra("mobile", thread.task.activity.phoneNumber);
            thread.task.activity.startActivity(intent);
        }
		
		
	}

}
