/*
 * Shows a CustomerServiceDialog styled MyDialog on the activity held by the given
 * VerifyCodeRunnable; run it on the UI thread, as Android dialogs require.
 */
package com.solvilix.mclient.identity;

import com.solvilix.mclient.R;

class LoadingDialogRunnable implements Runnable {
    final PhoneIdentityActivity.VerifyCodeRunnable verifyCodeRunnable;

    LoadingDialogRunnable(PhoneIdentityActivity.VerifyCodeRunnable verifycoderunnable) {
        verifyCodeRunnable = verifycoderunnable;
    }

    @Override
    public void run() {
        verifyCodeRunnable.activity.new CustomerServiceDialog(
                verifyCodeRunnable.activity, R.style.MyDialog).show();

    }
}
