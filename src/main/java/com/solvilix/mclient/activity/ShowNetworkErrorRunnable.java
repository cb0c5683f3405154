/*
 * Runnable the reset task posts when the session refresh reports a network failure: it hides the
 * hint layout and shows a network-error toast.
 */
package com.solvilix.mclient.activity;

import android.view.View;
import android.widget.Toast;

class ShowNetworkErrorRunnable implements Runnable {

	final ResetPayPasswordTask outerTask;

	ShowNetworkErrorRunnable(ResetPayPasswordTask task) {
		this.outerTask = task;
	}

	@Override
	public void run() {
		outerTask.activity.hintLayout.setVisibility(View.INVISIBLE);
		Toast.makeText(outerTask.activity.getApplicationContext(), "请检查您的网络或稍后重试",
				Toast.LENGTH_SHORT).show();
	}

}
