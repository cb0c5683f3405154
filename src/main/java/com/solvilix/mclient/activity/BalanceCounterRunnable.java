/*
 * Animates inviteFriend counting up toward baseRate in steps of 0.5, one step per 200 ms, by
 * reposting activity.runnable through activity.handler.
 */
package com.solvilix.mclient.activity;

import android.text.TextUtils;

import java.text.DecimalFormat;

// 数字滚动显示
class BalanceCounterRunnable implements Runnable {
	final HomeActivity activity;
	BalanceCounterRunnable(HomeActivity homeActivity) {
		this.activity = homeActivity;
	}

	@Override
	public void run() {
		// An empty or null baseRate shows "0.00" and does not repost, so the animation ends.
		if (TextUtils.isEmpty(activity.baseRate)) {
			activity.inviteFriend.setText("0.00");
		} else {
			double finalvalue = Double.parseDouble(activity.baseRate);
			activity.shownRate += 0.5;
			// With baseRate "2.3" and shownRate starting at 0, the text goes 0.5, 1.0, 1.5, 2.0,
			// then 2.5 passes the target, so "2.3" is shown and reposting stops.
			if (activity.shownRate > finalvalue) {
				DecimalFormat format = new DecimalFormat("0.0");
				activity.inviteFriend.setText(format.format(Double
						.parseDouble(activity.baseRate)));
			} else {
				activity.inviteFriend.setText(String.valueOf(activity.shownRate));
			}

			// 循环
			if (activity.shownRate < finalvalue) {
				// Stops once shownRate reaches baseRate.
				activity.handler.postDelayed(activity.runnable, 200);
			}
		}
	}
}
