/*
 * Turns messages for SetPayPasswordNOPhoneActivity into UI changes. What 1 carries
 * GainCodeThread's raw response: a "success" tip stores its data as pendingCode, swaps the
 * get-code button for the countdown label and starts CountdownThread2, and other tips are toasted.
 * What 0 is that thread's per-second tick and redraws the seconds left.
 */
package com.solvilix.mclient;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.solvilix.mclient.net.JsonExtractor;

class CountdownHandler extends Handler {

	final SetPayPasswordNOPhoneActivity activity;

	CountdownHandler(SetPayPasswordNOPhoneActivity activity) {
		this.activity = activity;
	}

	public void handleMessage(Message message) {

		// 0: 刷新倒计时, 1: 获取验证码的结果
		switch (message.what) {
		case 0:
			// Zero is the final tick, so the get-code button comes back only when the countdown
			// ends.
			if (activity.countdownSeconds == 0) {
				activity.countdownText.setVisibility(View.GONE);
				activity.getCodeButton.setVisibility(View.VISIBLE);
			} else {
				activity.countdownText.setText("倒计时:" + activity.countdownSeconds + "秒");
			}

			break;

		case 1:
			String result = ((String) message.obj);
			Log.i("SetPayPasswordNOPhoneActivity", "result:" + result);
			String msg = JsonExtractor.getTip(result);
			if ("success".equals(msg)) {
				activity.pendingCode = JsonExtractor.getData(result);
				activity.getCodeButton.setVisibility(View.GONE);
				activity.countdownText.setVisibility(View.VISIBLE);
				new CountdownThread2(this).start();
			} else {
				Toast.makeText(activity.getApplicationContext(),
						msg, Toast.LENGTH_SHORT).show();
			}
			break;
		}
	}
}
