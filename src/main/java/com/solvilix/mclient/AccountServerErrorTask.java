/*
 * Handles a non-empty account reply whose tip is neither success nor NOTLOGGEDIN: on the UI thread
 * it dismisses any visible loading dialog and toasts the server's own tip text.
 */
package com.solvilix.mclient;

import android.widget.Toast;

import com.solvilix.mclient.net.JsonExtractor;

class AccountServerErrorTask implements Runnable {
    final LoadAccountStatThread2 owner;

    /**
     * Raw JSON reply; the tip is pulled out of it only when run() executes.
     */
    private final String result;

    AccountServerErrorTask(LoadAccountStatThread2 owner, String result) {
        this.owner = owner;
        this.result = result;
    }

    public void run() {
        if (owner.activity.loadingDialog.isShowing()) {
            owner.activity.loadingDialog.dismiss();
        }
        Toast.makeText(owner.activity.getApplicationContext(), JsonExtractor
                .getTip(result), Toast.LENGTH_SHORT).show();
    }
}
