/*
 * Handles the feedback response that FeedbackThread sends in message.obj. Every path makes the
 * submit view clickable again. A "success" tip opens SetUserFeedbackSuccessActivity and finishes
 * the feedback screen. A non-success tip, or an empty or null body, shows the same "please check
 * your network" toast.
 */
package com.solvilix.mclient;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.solvilix.mclient.net.JsonExtractor;

class FeedbackHandler extends Handler {

	final SetUserFeedBackActivity activity;

	FeedbackHandler(SetUserFeedBackActivity SetUserFeedBackActivity) {
		this.activity = SetUserFeedBackActivity;
	}

	/**
	 * message.what is not read, so any message sent to this handler is treated as a feedback
	 * result.
	 */
	public void handleMessage(Message message) {
		String data = (String) message.obj;
		if (!TextUtils.isEmpty(data)) {
			String tip = JsonExtractor.getTip(data);
			if (tip.equals("success")) {
				this.activity.submitView.setClickable(true);
				Intent intent = new Intent(activity,
						SetUserFeedbackSuccessActivity.class);
				this.activity.startActivity(intent);
				this.activity.finish();
			} else
            {
                this.activity.submitView.setClickable(true);
                Toast.makeText(
                        this.activity.getApplicationContext(), "请检查你的网络!",
                        Toast.LENGTH_SHORT).show();
            }
		} else {
			this.activity.submitView.setClickable(true);
			Toast.makeText(
					this.activity.getApplicationContext(), "请检查你的网络!",
					Toast.LENGTH_SHORT).show();
		}
	}
}
