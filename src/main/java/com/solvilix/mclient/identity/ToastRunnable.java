/*
 * Shows a fixed message as a toast on the activity held by the given VerifyCodeRunnable; the
 * message is final, so one instance always shows the same text.
 */
package com.solvilix.mclient.identity;

import com.solvilix.mclient.utils.ToastUtils;

class ToastRunnable implements Runnable {
    final PhoneIdentityActivity.VerifyCodeRunnable verifyCodeRunnable;
    private final String message;

    ToastRunnable(PhoneIdentityActivity.VerifyCodeRunnable verifycoderunnable,
                  String s) {
        verifyCodeRunnable = verifycoderunnable;
        this.message = s;
    }

    public void run() {
        ToastUtils.show(
                this.verifyCodeRunnable.activity, message);
    }

}
