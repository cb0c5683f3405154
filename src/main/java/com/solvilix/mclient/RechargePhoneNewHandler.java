/*
 * Handler that treats every message as stat-info JSON, whatever its what value. It parses the JSON
 * into MyAccountInfo and opens one of two pay-password screens.
 */
package com.solvilix.mclient;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.solvilix.mclient.bean.MyAccountInfo;
import com.solvilix.mclient.utils.ActivityNavigator;
import com.solvilix.mclient.utils.JsonUtils;

class RechargePhoneNewHandler extends Handler {
    final RechargePhoneNewActivity activity;

    RechargePhoneNewHandler(RechargePhoneNewActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        String str = (String) msg.obj;
        MyAccountInfo myAccountInfo = JsonUtils.parse(str,
                MyAccountInfo.class);
        System.out.println(myAccountInfo);

        String pass = myAccountInfo.paypassword;
        // A non-empty paypassword goes to RechargePayPasswordNewActivity as the 'paypassword'
        // extra; a null or empty value goes to RechargePayPasswordActivity.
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
    }
}
