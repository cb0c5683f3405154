/*
 * Runs on the UI thread after a failed login-password change and toasts a fixed failure prefix
 * followed by the message passed in.
 */
package com.solvilix.mclient;

import android.widget.Toast;

class LoginPasswordFailRunnable implements Runnable {
    final SetChangeLoginPasswordActivity.ChangePasswordRunnable owner;

    private final String message;

    LoginPasswordFailRunnable(SetChangeLoginPasswordActivity.ChangePasswordRunnable changepasswordrunnable, String s) {
        owner = changepasswordrunnable;
        message = s;
    }

    @Override
    public void run() {
        Toast.makeText(owner.activity.getApplicationContext(),
                (new StringBuilder("修改登录密码失败:")).append(message).toString(), Toast.LENGTH_SHORT).show();
    }
}
