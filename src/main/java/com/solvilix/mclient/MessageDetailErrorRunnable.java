package com.solvilix.mclient;

import android.view.View;
import android.widget.Toast;

/**
 * 网络请求失败类
 */
class MessageDetailErrorRunnable implements Runnable {
	final MessageDetailLoader owner;

	MessageDetailErrorRunnable(MessageDetailLoader owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		// Runs on the UI thread; after the toast, emptyLayout becomes INVISIBLE.
		Toast.makeText(owner.activity.getApplicationContext(), "请检查你的网络!",
				Toast.LENGTH_SHORT).show();
		owner.activity.emptyLayout.setVisibility(View.INVISIBLE);
	}
}
