/*
 * Runs on the UI thread when the stat-info request returns a tip other than success. It closes the
 * owner activity's loading dialog if one is showing, hides the footer, and toasts the data part of
 * the server response.
 */
package com.solvilix.mclient;

import android.view.View;
import android.widget.Toast;

import com.solvilix.mclient.net.JsonExtractor;

class AccountStatInfoErrorToast implements Runnable {
    final AccountStatInfoThread owner;
    private final String message;

    AccountStatInfoErrorToast(
            AccountStatInfoThread owner, String msg) {
        this.owner = owner;
        this.message = msg;
    }

    public void run() {
        if (owner.activity.loadingDialog != null && owner.activity.loadingDialog.isShowing()) {
            owner.activity.loadingDialog.dismiss();
        }
        owner.activity.footerLayout.setVisibility(View.INVISIBLE);
        Toast.makeText(this.owner.activity.getApplicationContext(),
                JsonExtractor.getData(message), Toast.LENGTH_SHORT).show();
    }
}
