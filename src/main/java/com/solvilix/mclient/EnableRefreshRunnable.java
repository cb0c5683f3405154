/*
 * Run on the UI thread after the account stats load succeeds, it makes the repayment button
 * clickable again and hides the loading overlay.
 */
package com.solvilix.mclient;

import android.view.View;

class EnableRefreshRunnable implements Runnable {
        final LoadAccountStatThread task;
 
        EnableRefreshRunnable(LoadAccountStatThread task) {
            this.task = task;
        }

        public void run() {
        	this.task.activity.repaymentButton.setClickable(true);
        	this.task.activity.loadingLayout.setVisibility(View.INVISIBLE);
        }
    }
