/*
 * Receives the Member loaded by LoadAccountStatThread2 as message 4. It copies the name, ID card,
 * mobile and id into LoginSessionHelper's static fields, saves the mobile and real name in the
 * private config preferences, and closes the loading dialog.
 */
package com.solvilix.mclient;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.Handler;
import android.os.Message;

import com.solvilix.mclient.bean.Member;

class MemberInfoHandler extends Handler {
    final RechargeActivity activity;

    /**
     * Reassigned on each message; it carries no state from one message to the next.
     */
    private SharedPreferences prefs;

    MemberInfoHandler(RechargeActivity activity) {
        this.activity = activity;
    }

    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 4:
                Member member = (Member) msg.obj;
                LoginSessionHelper.realName = member.getRealname();
                LoginSessionHelper.idCardNumber = member.getIdcard();
                LoginSessionHelper.mobile = member.getMobile();
                LoginSessionHelper.memberId = member.getId();

                // 保存登录用户
                prefs = activity.getSharedPreferences("config",
                        Context.MODE_PRIVATE);
                Editor editor = prefs.edit();
                editor.putString("mobile", member.getMobile());
                editor.putString("realname", member.getRealname().toString());
                // commit writes synchronously on the handler's thread before the dialog is closed.
                editor.commit();

                // 关闭窗口
                if (activity.loadingDialog.isShowing()) {
                    activity.loadingDialog.dismiss();
                }
                break;
            // Every other message code is ignored.
            default:
                break;
        }
    }
}
