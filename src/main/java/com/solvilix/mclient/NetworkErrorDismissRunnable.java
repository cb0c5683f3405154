package com.solvilix.mclient;

import android.view.View;
import android.widget.Toast;

/**
 * Runs on the UI thread after a failed load. Closes a showing progress dialog, hides the loading
 * view and shows a network toast.
 */
class NetworkErrorDismissRunnable implements Runnable{
	final AccountStatInfoThread owner;
	
	NetworkErrorDismissRunnable(AccountStatInfoThread owner){
		this.owner = owner;
	}
	@Override
	public void run() {
		if (owner.activity.progressDialog != null && owner.activity.progressDialog.isShowing()) {
			owner.activity.progressDialog.dismiss();
		}
		owner.activity.loadingView.setVisibility(View.INVISIBLE);
		Toast.makeText(owner.activity.getApplicationContext(), 
				"请检查你的网络!", 
				Toast.LENGTH_SHORT).show();
	}
}
