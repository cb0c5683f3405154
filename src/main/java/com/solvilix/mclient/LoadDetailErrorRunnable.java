/*
 * Shows a short network-retry toast on the UI thread when the tender detail request returns an
 * empty or null reply.
 */
package com.solvilix.mclient;

import android.widget.Toast;

class LoadDetailErrorRunnable implements Runnable {
        final LoadDetailThread task;
 
        LoadDetailErrorRunnable(LoadDetailThread task) {
            this.task = task;
        }

        public void run() {
        	Toast.makeText(this.task.activity.getApplicationContext(), "请检查您的网络或稍后重试",
					Toast.LENGTH_SHORT).show();
        }
    }
