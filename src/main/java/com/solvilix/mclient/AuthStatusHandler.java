/*
 * Handles message 1 on the handler's thread. It parses the JSON string in msg.obj into a
 * RechargeNewInfo1 and stores it on the activity. It then either shows the activity's tipDialog or
 * opens RechargeActivity. The dialog path is taken when the mobile or pay password field is not
 * "已", or when the ID-card field is "未". The idCardAuthCount field of the same JSON picks the
 * dialog wording. A count of "0" also sets activity.defaultRate to "1", which
 * VerifyDialogListener2 reads when the middle button is pressed.
 */
package com.solvilix.mclient;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.solvilix.mclient.bean.RechargeNewInfo1;
import com.solvilix.mclient.utils.ActivityNavigator;
import com.solvilix.mclient.utils.JsonUtils;

import org.json.JSONException;
import org.json.JSONObject;

class AuthStatusHandler extends Handler {

    final InvestFinalYiCunBaoTiYanQiActivity activity;

    AuthStatusHandler(InvestFinalYiCunBaoTiYanQiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // Only what == 1 is handled; other message codes are ignored.
        switch (msg.what) {
            case 1:
                // 查询认证状态,确认充值的信息是否完整
                String data = (String) msg.obj;
                activity.rechargeInfo = JsonUtils.parseObject(data,
                        RechargeNewInfo1.class);
                // One incomplete item is enough to take this branch. rechargeInfo stays on the
                // activity so the dialog listener can build its intent from it.
                if (!"已".equals(activity.rechargeInfo.getMobile())
                        || "未".equals(activity.rechargeInfo.getIdcardexist())
                        || !"已".equals(activity.rechargeInfo.getPaypassword())) {
                    String idCardAuthCount = null;
                    try {
                        // getString throws JSONException when the key is absent. Neither branch
                        // then runs, but the dialog is still shown below.
                        idCardAuthCount = new JSONObject(data).getString("idCardAuthCount").toString().trim();
                        if (TextUtils.equals("0", idCardAuthCount)) {
                            activity.tipDialog.setMessage("您已经没有认证机会");
                            activity.tipDialog.setContent("请联系客服人员");
                            activity.tipDialog.setMiddleButtonText("确定");
                            // Marks the no-attempts case, so the dialog's middle button only
                            // dismisses and resets the flag instead of opening the identity
                            // screen.
                            activity.defaultRate = "1";
                        } else {
                            activity.tipDialog.setMessage("您的信息不完整是否去完善信息？");
                            activity.tipDialog.setMiddleButtonText("去认证");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    activity.tipDialog.show();
                    // The content layout is hidden on both paths, whether the dialog opens or
                    // RechargeActivity starts.
                    activity.contentLayout.setVisibility(View.INVISIBLE);
                } else {
                    ActivityNavigator.navigateTo(activity,
                            RechargeActivity.class);
                    activity.contentLayout.setVisibility(View.INVISIBLE);
                }
                break;
        }
    }
}
