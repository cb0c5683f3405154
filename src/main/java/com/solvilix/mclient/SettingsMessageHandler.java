/*
 * Receives background results for SetActivity on the UI thread. What 0 and 1 come from
 * AccountStatThread and what 2 from VersionCheckThread; every what 0 and what 1 outcome ends by
 * making checkUpdateLayout clickable again.
 */
package com.solvilix.mclient;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.solvilix.mclient.bean.MyAccountInfo;
import com.solvilix.mclient.traderecord.MessageDialog;
import com.solvilix.mclient.utils.JsonUtils;

class SettingsMessageHandler extends Handler {
    final SetActivity activity;

    SettingsMessageHandler(SetActivity setactivity) {
        activity = setactivity;
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case 0:
                activity.checkUpdateLayout.setClickable(true);
                break;
            case 1:
                // The account reply decides the pay-password path: paypassword, kept in
                // latestVersion, tells whether one is set, and mobile chooses between the flows
                // with and without a phone.
                MyAccountInfo myaccountinfo = JsonUtils.fromJson((String) message.obj, MyAccountInfo.class);
                activity.latestVersion = myaccountinfo.paypassword;
                // When no pay password is set, a MessageDialog is shown, and it carries the prompt
                // text only when a mobile number exists.
                if (TextUtils.isEmpty(activity.latestVersion)) {
                    if (!TextUtils.isEmpty(myaccountinfo.mobile)) {
                        (new MessageDialog(activity, 0x7f0b008e, "您还未设置支付密码,是否前去设置?")).show();
                        activity.checkUpdateLayout.setClickable(true);
                    } else {
                        (new MessageDialog(activity, 0x7f0b008e)).show();
                        activity.checkUpdateLayout.setClickable(true);
                    }
                } else if (!TextUtils.isEmpty(myaccountinfo.mobile)) {
                    Intent intent1 = new Intent(activity, SetChangePayPasswordActivity.class);
                    intent1.putExtra("mobile", myaccountinfo.mobile);
                    activity.startActivity(intent1);
                    activity.checkUpdateLayout.setClickable(true);
                } else {
                    Intent intent = new Intent(activity, SetPayPasswordNOPhoneActivity.class);
                    intent.putExtra("SetActivity", "SetActivity");
                    activity.startActivity(intent);
                    activity.checkUpdateLayout.setClickable(true);
                }
                break;
            case 2:
                // VersionCheckThread has already stored apkUrl before it sends what 2.
                activity.loadingLayout.setVisibility(View.INVISIBLE);
                activity.new UpdateDialog(activity, 0x7f0b008a).show();
                break;
            default:
                break;
        }
    }
}
