/*
 * Toasts a check-your-network notice on the UI thread for the login-password change flow; owner
 * supplies only the context.
 */
package com.solvilix.mclient;

import android.widget.Toast;

class NetworkCheckRunnable implements Runnable {
    final SetChangeLoginPasswordActivity.ChangePasswordRunnable owner;

    NetworkCheckRunnable(SetChangeLoginPasswordActivity.ChangePasswordRunnable changepasswordrunnable) {
        owner = changepasswordrunnable;
    }

    @Override
    public void run() {
        Toast.makeText(owner.activity.getApplicationContext(), "请检查你的网络!", Toast.LENGTH_SHORT).show();
    }
}
