/*
 * Main-thread handler for the register screen's worker messages. what=2 only shows the message
 * text. what=3 and what=4 also hide the loading layout and clear the loading flag before showing
 * the error text. what=5 ends loading and shows a CodeTypeDialog, and what=6 ends loading with a
 * generic network toast.
 */
package com.solvilix.mclient;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.solvilix.mclient.utils.ToastUtils;

class RegisterHandler extends Handler {
    final RegisterActivity activity;

    RegisterHandler(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // Any other what value falls through and changes nothing.
        switch (msg.what) {
        case 2:
            String message = (String) msg.obj;
            ToastUtils.show(this.activity.getApplicationContext(), message);
            break;
        case 3:
            String error2 = (String) msg.obj;
            activity.loadingLayout.setVisibility(View.GONE);
            activity.loading = false;
            ToastUtils.show(activity.getApplicationContext(), error2);
            break;
        case 4:
            String error4 = (String) msg.obj;
            activity.loadingLayout.setVisibility(View.GONE);
            activity.loading = false;
            ToastUtils.show(activity.getApplicationContext(), error4);
            break;
        case 5:
            activity.loadingLayout.setVisibility(View.GONE);
            activity.loading = false;
            activity.new CodeTypeDialog(activity,
                    R.style.MyDialog).show();
            break;
        case 6:
            activity.loadingLayout.setVisibility(View.GONE);
            activity.loading = false;
            ToastUtils.show(activity.getApplicationContext(), "请检查您的网络或稍后重试");
            break;
        }
    }
}
