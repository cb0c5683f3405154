/*
 * Drives the resend countdown on RetrievePasswordEmailActivity. What 2 follows a successful email
 * lookup: it shows the help text and a 180-second label in place of the send button, then starts
 * EmailCountdownThread. What 1 carries that thread's remaining seconds; a positive value redraws
 * the label, and anything else brings the send button back.
 */
package com.solvilix.mclient;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class EmailCountdownHandler extends Handler {
	final RetrievePasswordEmailActivity activity;

	EmailCountdownHandler(RetrievePasswordEmailActivity activity) {
		this.activity = activity;
	}

	public void handleMessage(Message message) {
        switch (message.what) {
        case 2:
            this.activity.helpText.setVisibility(View.VISIBLE);
            this.activity.sendCodeButton.setVisibility(View.GONE);
            this.activity.resendLabel.setVisibility(View.VISIBLE);
            this.activity.resendLabel.setText("倒计时:180秒");
            EmailCountdownThread task = new EmailCountdownThread(this);
            task.start();
            break;
        case 1:
            // The stored value is what ResetPasswordThread later sends as mobiletimecountdown.
            this.activity.countdownSeconds = ((Integer) message.obj);
            
            if (this.activity.countdownSeconds > 0) {
            	this.activity.resendLabel.setText("倒计时:"+this.activity.countdownSeconds+"秒");
            } else {
            	this.activity.resendLabel.setVisibility(View.GONE);
            	this.activity.sendCodeButton.setVisibility(View.VISIBLE);
            }
        	
            break;
        default:
            break;
        }

    }
}
