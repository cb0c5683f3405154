/*
 * Click handler that finishes the AddCardNameActivity it was built with, closing that screen.
 */
package com.solvilix.mclient;

import android.view.View;

class FinishClickListener implements View.OnClickListener {
    final AddCardNameActivity activity;

    FinishClickListener(
            AddCardNameActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        this.activity.finish();
    }
}
