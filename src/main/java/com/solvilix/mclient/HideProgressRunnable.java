/*
 * UI-thread callback for RegisterTask that only hides the register activity's loading layout, with
 * no toast.
 */
package com.solvilix.mclient;

import android.view.View;

class HideProgressRunnable implements Runnable {
    final RegisterActivity.RegisterTask owner;

    HideProgressRunnable(RegisterActivity.RegisterTask owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.activity.loadingLayout.setVisibility(View.GONE);
    }
}
