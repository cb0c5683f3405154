package com.solvilix.mclient;

import android.view.View;

import com.solvilix.mclient.utils.ToastUtils;

class LoadAccountErrorRunnable implements Runnable {
        final LoadAccountStatThread task;
 
        LoadAccountErrorRunnable(LoadAccountStatThread task) {
            this.task = task;
        }

        /**
         * Used when the login refresh returns -1. It re-enables the button and hides the overlay so
         * the screen is usable again, then shows a network hint.
         */
        public void run() {
        	this.task.activity.repaymentButton.setClickable(true);
        	this.task.activity.loadingLayout.setVisibility(View.INVISIBLE);
        	ToastUtils.showToast(this.task.activity.getApplicationContext(), "请检查您的网络或稍后重试");
        }
    }
