package com.solvilix.mclient;

import android.view.View;

import com.solvilix.mclient.utils.ToastUtils;

/**
 * 网络错误的Runnable
 */
class YiCunBaoDetailErrorRunnable implements Runnable{
	final YiCunBaoDetailLoader owner;

	YiCunBaoDetailErrorRunnable(YiCunBaoDetailLoader owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		// Runs on the UI thread and hides infoLayout before the toast.
		owner.activity.infoLayout.setVisibility(View.INVISIBLE);
		ToastUtils.show(owner.activity.getApplicationContext(),
				"请检查您的网络或稍后重试");
	}
}
