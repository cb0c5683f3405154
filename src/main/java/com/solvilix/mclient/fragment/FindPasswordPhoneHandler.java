/*
 * Applies results to the phone recovery screen on the main thread, branching on what. 8 reports
 * success, opens LoginActivity and finishes the current activity. 6 and 7 show fixed error toasts,
 * and 2, 4 and 9 toast the string in obj. 5 opens the code-choice dialog.
 */
package com.solvilix.mclient.fragment;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.solvilix.mclient.LoginActivity;
import com.solvilix.mclient.utils.ActivityNavigator;
import com.solvilix.mclient.utils.ToastUtils;

class FindPasswordPhoneHandler extends Handler {

	final FindPasswordPhoneFragment fragment;

	FindPasswordPhoneHandler(FindPasswordPhoneFragment findpasswordphonefragment) {
		super();
		fragment = findpasswordphonefragment;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 8:
			fragment.loadingLayout.setVisibility(View.INVISIBLE);
			// The activity may already be detached when the reply arrives; breaking here keeps the
			// toast, navigation and finish calls from running on a null activity.
			if (fragment.getActivity() == null) {
				break;
			}
			ToastUtils.show(fragment.getActivity(), "修改密码成功");
			ActivityNavigator.startActivity(fragment.getActivity(), LoginActivity.class);
			fragment.getActivity().finish();
			break;
		case 6:
			fragment.loadingLayout.setVisibility(View.INVISIBLE);
			ToastUtils.show(fragment.getActivity(), "请检查您的网络或稍后重试");
			break;
		case 7:
			fragment.loadingLayout.setVisibility(View.INVISIBLE);
			ToastUtils.show(fragment.getActivity(), "该号码没有注册过,请重新输入");
			break;
		case 2:
			// Unlike the other cases, case 2 leaves loadingLayout as it is and only shows the
			// toast.
			String tips = (String) msg.obj;
			ToastUtils.show(fragment.getActivity(), tips);
			break;
		case 9:
			fragment.loadingLayout.setVisibility(View.INVISIBLE);
			String data = (String) msg.obj;
			ToastUtils.show(fragment.getActivity(), data);
			break;
		case 5:
			fragment.loadingLayout.setVisibility(View.INVISIBLE);
			// 5 hides the loading view and opens the fragment's MobileCodeChoiceDialog with the given
			// resource id.
			fragment.new MobileCodeChoiceDialog(fragment.getActivity(), 2131427466).show();
			break;
		case 4:
			fragment.loadingLayout.setVisibility(View.INVISIBLE);
			String toast = (String) msg.obj;
			ToastUtils.show(fragment.getActivity(), toast);
			break;
		}
	}

}
