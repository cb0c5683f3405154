/*
 * Main-thread handler for the email recovery screen, keyed on what. 1 starts the fragment's
 * delayedRunnable and shows the email layout. 8 reports success and opens LoginActivity. 6 shows a
 * network error, and 2 and 9 toast the string carried in obj. Each case hides the progress layout
 * first.
 */
package com.solvilix.mclient.fragment;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.solvilix.mclient.LoginActivity;
import com.solvilix.mclient.utils.ActivityNavigator;
import com.solvilix.mclient.utils.ToastUtils;

class FindPasswordEmailHandler extends Handler {
	final FindPasswordEmailFragment fragment;

	FindPasswordEmailHandler(FindPasswordEmailFragment findpasswordemailfragment) {
		super();
		fragment = findpasswordemailfragment;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			// A delay of 0 runs delayedRunnable on a later turn of the queue, not inside this
			// callback.
			fragment.handler.postDelayed(fragment.delayedRunnable, 0L);
			fragment.progressLayout.setVisibility(View.INVISIBLE);
			fragment.emailLayout.setVisibility(View.VISIBLE);
			break;
		case 8:
			fragment.progressLayout.setVisibility(View.INVISIBLE);
			// The activity can be gone by the time the reply arrives; this check stops the toast,
			// navigation and finish calls from using a null activity.
			if (fragment.getActivity() == null) {
				break;
			}
			ToastUtils.show(fragment.getActivity(), "修改密码成功");
			ActivityNavigator.startActivity(fragment.getActivity(), LoginActivity.class);
			fragment.getActivity().finish();
			break;
		case 6:
			fragment.progressLayout.setVisibility(View.INVISIBLE);
			ToastUtils.show(fragment.getActivity(), "请检查您的网络或稍后重试");
			break;
		case 2:
			fragment.progressLayout.setVisibility(View.INVISIBLE);
			String str2 = (String) msg.obj;
			ToastUtils.show(fragment.getActivity(), str2);
			break;
		case 9:
			fragment.progressLayout.setVisibility(View.INVISIBLE);
			String str3 = (String) msg.obj;
			ToastUtils.show(fragment.getActivity(), str3);
			break;
		}
	}

}
