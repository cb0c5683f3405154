/*
 * Drives the add-bank screen of AccountWithdrawAddBankActivity from messages keyed by what.
 * Message 1 hides the add button, shows a 180-second tip and starts a CountdownThread. Message 2
 * carries each remaining-seconds value that thread posts back, and restores the button at zero or
 * below. Message 3 posts a form to account/sendUpdateCode.action and, on a success tip, sends
 * message 1 again through the activity's handler. Message 4 shows its string as a toast. The
 * handler reads and writes the activity's package-level fields directly.
 */
package com.solvilix.mclient;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.solvilix.mclient.net.JsonExtractor;
import com.solvilix.mclient.net2.SessionHttpClient;

import java.util.HashMap;
import java.util.Map;

class AccountWithdrawAddBankHandler extends Handler {
    AccountWithdrawAddBankHandler(AccountWithdrawAddBankActivity paramAccountWithdrawAddBankActivity) {
        this.activity = paramAccountWithdrawAddBankActivity;
    }

    public void handleMessage(Message paramMessage) {
        switch (paramMessage.what) {
            default:
                return;
            case 1:
                // Hides the button while the countdown tip takes its place; case 2 swaps them
                // back.
                this.activity.addButton.setVisibility(View.GONE);
                this.activity.tipText.setVisibility(View.VISIBLE);
                this.activity.tipText.setText("倒计时:" + 180 + "秒");
                this.activity.addButton.setClickable(true);
                // The thread counts down from its own 180, which matches the literal above, and
                // feeds case 2 once per second.
                new CountdownThread(this).start();
                return;
            case 2:
                // The thread's last two messages carry 0 and then -1, so the branch that restores
                // the button runs for both.
                this.activity.countdownSeconds = (Integer) paramMessage.obj;
                if (this.activity.countdownSeconds > 0) {
                    this.activity.tipText.setText("倒计时:" + this.activity.countdownSeconds + "秒");
                    return;
                }
                this.activity.tipText.setVisibility(View.GONE);
                this.activity.addButton.setVisibility(View.VISIBLE);
                return;
            case 3:
                this.activity.openBankName = ((String) paramMessage.obj);
                // Only an empty value makes the request; any other text falls through to the
                // return after this block and does nothing.
                if (TextUtils.isEmpty(this.activity.openBankName)) {
                    SessionHttpClient s=new SessionHttpClient();
                    Map map=new HashMap<String,String>();
                    map.put("type", "2");
                    map.put("sendType", "1");
                    map.put("mobile", this.activity.verifyCode);
                    String content = s.postForm(ApiEndpoints.apiBaseUrl + "account/sendUpdateCode.action", map);
                    // TextUtils.isEmpty also covers a null reply, so both null and empty skip to
                    // the network-error toast below.
                    if (!TextUtils.isEmpty(content)) {
                        String tip = JsonExtractor.getTip(content);
                        JsonExtractor.getData(content);
                        // Any tip other than "success" is shown as it is, and the button is made
                        // clickable again so the user can retry.
                        if (!"success".equals(tip)) {
                            this.activity.showToast(tip);
                            this.activity.addButton.setClickable(true);
                            return;
                        }
                        if (this.activity.verifyCode.equals(this.activity.openBankName)) {
                        	 // Sending message 1 starts the countdown through case 1.
                        	 Message localMessage2 = Message.obtain();
                             localMessage2.what = 1;
                             this.activity.handler.sendMessage(localMessage2);
                            return;
                        } else{
                        	this.activity.showToast("请输入你已经认证过的手机号！");
                            this.activity.addButton.setClickable(true);
                            return;
                        }
                    }
                    // runOnUiThread posts the toast to the UI thread, whatever thread this handler
                    // runs on.
                    this.activity.runOnUiThread(new NetworkErrorTask(this));
                    this.activity.addButton.setClickable(true);
                    return;
                }
                return;
            case 4:
            	String msg = (String) paramMessage.obj;
                Toast.makeText(this.activity, msg, Toast.LENGTH_SHORT).show();
                return;

        }

    }

	final AccountWithdrawAddBankActivity activity;

}
