/*
 * Behaves like ToastRunnable: when run, it shows its stored message as a toast on the activity
 * reached through the held VerifyCodeRunnable.
 */
package com.solvilix.mclient.identity;

import com.solvilix.mclient.utils.ToastUtils;

class ToastTask implements Runnable {
    final PhoneIdentityActivity.VerifyCodeRunnable verifyCodeRunnable;
    private final String message;

    ToastTask(PhoneIdentityActivity.VerifyCodeRunnable verifycoderunnable,
              String s) {
        verifyCodeRunnable = verifycoderunnable;
        message = s;
    }

    public void run() {
        ToastUtils.show(
                verifyCodeRunnable.activity, message);
    }
}
