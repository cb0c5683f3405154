/*
 * Routes phone-verification results to PhoneIdentityActivity by message code, on this handler's
 * thread. Code -1 shows a network retry toast, 1 runs the activity's verifyRunnable through its
 * handler, 2 shows the server's message text, and 4 records the verified mobile number and opens
 * the next screen; any other code is ignored.
 */
package com.solvilix.mclient.identity;

import android.os.Handler;
import android.os.Message;

import com.solvilix.mclient.MyAccount;
import com.solvilix.mclient.LoginSessionHelper;
import com.solvilix.mclient.R;
import com.solvilix.mclient.utils.ActivityNavigator;
import com.solvilix.mclient.utils.ToastUtils;

/**
 * 身份认证消息推送类
 */
class IdentityHandler extends Handler {
    final PhoneIdentityActivity activity;

    IdentityHandler(PhoneIdentityActivity activitytmp) {
        activity= activitytmp;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case -1:
                ToastUtils.show(activity,
                        "请检查您的网络或稍后重试");
                break;
            case 1:
                // With zero delay the runnable still waits its turn in the activity handler's
                // queue instead of running inside this call.
                activity.handler.postDelayed(activity.verifyRunnable, 0);
                break;
            case 2:
                // For code 2, obj must be a non-null String; one exact message text opens the
                // customer-service dialog instead of a toast.
                String str = (String) msg.obj;
                if (str.equals("此手机号已经被认证过！"))
                    activity.new CustomerServiceDialog(activity, R.style.MyDialog).show();
                else
                    ToastUtils.show(activity, str);
                break;
            case 4:
                LoginSessionHelper.mobile = activity.mobile;
                ToastUtils.show(activity, "恭喜您,手机认证成功!");
                // Flag 1 leads to MyAccount and any other value to
                // PayPasswordAuthenticationActivity; both paths finish this activity.
                if(activity.payPasswordFlag==1)
                {
                    ActivityNavigator.startActivity(activity,
                            MyAccount.class);
                    activity.finish();
                }
                else
                {
                    ActivityNavigator
                            .startActivity(
                                    activity,
                                    PayPasswordAuthenticationActivity.class);
                    activity.finish();
                }
                break;
        }
    }
}
