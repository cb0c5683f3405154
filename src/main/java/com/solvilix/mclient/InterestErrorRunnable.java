/*
 * Shows a short network-retry toast on the UI thread when the repayment-plan request returns
 * nothing.
 */
package com.solvilix.mclient;

import android.widget.Toast;

class InterestErrorRunnable implements Runnable {
        final InterestCalcThread task;
 
        InterestErrorRunnable(InterestCalcThread task) {
            this.task = task;
        }

        public void run() {
        	Toast.makeText(this.task.handler.activity.getApplicationContext(), "请检查您的网络或稍后重试",
					Toast.LENGTH_SHORT).show();
        }
    }
