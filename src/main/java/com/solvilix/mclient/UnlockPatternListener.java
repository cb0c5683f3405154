/*
 * Checks each completed gesture pattern against the app's stored pattern. A match opens the home
 * screen and finishes the unlock screen. A miss marks the pattern wrong and counts attempts of
 * four or more cells. After five failures it schedules activity.resetRunnable; otherwise it clears
 * the pattern after two seconds.
 */
package com.solvilix.mclient;

import android.content.Intent;
import android.graphics.Color;

import com.solvilix.mclient.activity.HomeActivity;
import com.solvilix.mclient.view.LockPatternView;

import java.util.List;

// 手勢密碼監聽器
class UnlockPatternListener implements LockPatternView.OnPatternListener {
	final UnlockGesturePasswordActivity activity;

	UnlockPatternListener(UnlockGesturePasswordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPatternStart() {
		// Cancels a pending delayed clear so it cannot wipe the pattern being drawn.
		activity.lockPatternView.removeCallbacks(activity.clearPatternTask);
		reset();
	}

	@Override
	public void onPatternCleared() {
		activity.lockPatternView.removeCallbacks(activity.clearPatternTask);
	}

	@Override
	public void onPatternCellAdded(List<LockPatternView.Cell> pattern) {

	}

	@Override
	public void onPatternDetected(List<LockPatternView.Cell> pattern) {
		if (pattern == null) {
			return;
		}

		if (App.getInstance().getManager().checkPattern(pattern)) {
			activity.lockPatternView.setDisplayMode(LockPatternView.DisplayMode.Correct);
			Intent intent = new Intent(activity, HomeActivity.class);
			activity.startActivity(intent);
			activity.finish();
		} else {
			activity.lockPatternView.setDisplayMode(LockPatternView.DisplayMode.Wrong);

			// Patterns shorter than four cells show a toast but are not counted as attempts.
			if (pattern.size() >= 4) {
				activity.failedAttempts++;

				// Example: the third counted failure leaves 5 - 3 = 2 tries. The fifth leaves 0
				// and adds the lockout toast. Beyond that, no message is shown.
				int retry = 5 - activity.failedAttempts;
				if (retry >= 0) {
					if (retry == 0)
						activity.showToast("您已5次输错密码，请30秒后再试");

					activity.messageView.setText("密码错误，还可以再输入" + retry + "次");
					activity.messageView.setTextColor(Color.RED);
					activity.messageView.startAnimation(activity.shakeAnimation);
				}
			} else {
				activity.showToast("输入长度不够，请重试");
			}

			// Five or more failures hand off to resetRunnable after two seconds instead of
			// clearing the pattern.
			if (activity.failedAttempts >= 5) {
				activity.handler.postDelayed(activity.resetRunnable, 2000L);
			} else {
				activity.lockPatternView.postDelayed(activity.clearPatternTask, 2000L);
			}
		}

	}

	private void reset() {
	}
}
