/*
 * Turns login result codes into screen feedback. Both handled codes hide progressLayout, clear
 * loggingIn and show a toast: code 1 shows the server's text from obj, and code 2 shows a fixed
 * network message.
 */
package com.solvilix.mclient;

import android.os.Handler;
import android.os.Message;
import android.widget.ProgressBar;

import com.solvilix.mclient.utils.ToastUtils;

/**
 * 处理登录请求的消息的Handler
 */
class LoginMessageHandler extends Handler {
    final LoginActivity activity;

    LoginMessageHandler(LoginActivity instance){
        this.activity = instance;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                String message = (String) msg.obj;
                activity.progressLayout.setVisibility(ProgressBar.INVISIBLE);
                // Any other what value changes nothing and leaves loggingIn set.
                activity.loggingIn = false;

                ToastUtils.show(activity.getApplicationContext(), message);
                break;
            case 2:
                activity.progressLayout.setVisibility(ProgressBar.INVISIBLE);
                activity.loggingIn = false;
                ToastUtils.show(activity.getApplicationContext(), "请检查您的网络或稍后重试");
                break;
        }
    }
}
