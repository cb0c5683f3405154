/*
 * Toasts a short success notice on the UI thread after the login password has been changed; owner
 * is used only to reach a context.
 */
package com.solvilix.mclient;

import android.widget.Toast;

class LoginPasswordSuccessRunnable implements Runnable {
    final SetChangeLoginPasswordActivity.ChangePasswordRunnable owner;

    LoginPasswordSuccessRunnable(SetChangeLoginPasswordActivity.ChangePasswordRunnable changepasswordrunnable) {
        owner = changepasswordrunnable;
    }

    @Override
    public void run() {
        Toast.makeText(owner.activity.getApplicationContext(), "修改登录密码成功!", Toast.LENGTH_SHORT).show();
    }
}
