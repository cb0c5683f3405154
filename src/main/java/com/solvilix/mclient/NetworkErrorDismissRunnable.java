/*
 * Undoes the loading state of the activity behind AccountStatInfoThread. It dismisses the loading
 * dialog if it exists and is showing, makes the footer invisible, and toasts a fixed network-check
 * message.
 */
package com.solvilix.mclient;

import android.view.View;
import android.widget.Toast;

class NetworkErrorDismissRunnable implements Runnable{
	final AccountStatInfoThread owner;
	
	NetworkErrorDismissRunnable(AccountStatInfoThread owner){
		this.owner = owner;
	}
	@Override
	public void run() {
		if (owner.activity.loadingDialog != null && owner.activity.loadingDialog.isShowing()) {
			owner.activity.loadingDialog.dismiss();
		}
		// INVISIBLE keeps the footer's space in the layout, unlike GONE.
		owner.activity.footerLayout.setVisibility(View.INVISIBLE);
		Toast.makeText(owner.activity.getApplicationContext(), 
				"请检查你的网络!", 
				Toast.LENGTH_SHORT).show();
	}
}
