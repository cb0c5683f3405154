/*
 * Main-thread handler that drives the recharge phone screen through three message kinds.
 * SendMobileCodeThread sends what=2 after a code is sent; it swaps the send button for the
 * countdown label and starts RechargeCountdownThread, whose ticks come back as what=1 through the
 * activity's handler. RechargeStatInfoThread sends what=3 with stat-info JSON, which is parsed
 * into MyAccountInfo to choose a pay-password screen.
 */
package com.solvilix.mclient;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.solvilix.mclient.bean.MyAccountInfo;
import com.solvilix.mclient.utils.ActivityNavigator;
import com.solvilix.mclient.utils.JsonUtils;

class RechargePhoneHandler extends Handler {
    final RechargePhoneActivity activity;

    RechargePhoneHandler(RechargePhoneActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
        case 1:
            int p = (Integer) msg.obj;
            // The last ticks, 0 and -1, hide the countdown label and show the send-code view
            // again.
            if (p > 0) {
                activity.tipView.setText("倒计时:" + p + "秒");
            } else {
                activity.tipView.setVisibility(View.GONE);
                activity.sendCodeView.setVisibility(View.VISIBLE);
            }
            break;
        case 2:
            activity.sendCodeView.setVisibility(View.GONE);
            activity.tipView.setVisibility(View.VISIBLE);
            activity.tipView.setText("倒计时:180秒");
            Thread p2 = new RechargeCountdownThread(this);
            p2.start();
            break;
        case 3:
            String str = (String) msg.obj;
            MyAccountInfo myAccountInfo = JsonUtils.parse(str,
                    MyAccountInfo.class);
            System.out.println(myAccountInfo);

            String pass = myAccountInfo.paypassword;
            // A non-empty paypassword opens RechargePayPasswordNewActivity with it as the
            // 'paypassword' extra; a null or empty value opens RechargePayPasswordActivity.
            if (!TextUtils.isEmpty(pass)) {
                Intent intent1 = new Intent(activity,
                        RechargePayPasswordNewActivity.class);
                intent1.putExtra("paypassword",
                        pass);
                activity.startActivity(intent1);
            } else {
                ActivityNavigator.navigate(activity,
                        RechargePayPasswordActivity.class);
            }
            break;
        }
    }
}
