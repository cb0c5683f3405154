/*
 * Steps two money labels on the account detail screen toward their target amounts, one step per
 * run. Each run compares the target strings loanSumAmount and loanSumInter with the running values
 * dueingSumValue and totalMoneyValue on the activity. It adds a step sized by the remaining gap
 * and shows the running value, or the formatted target once that is passed. While a value is below
 * its target, the run reposts activity.refreshTask on the activity handler, so the animation
 * continues as a chain of delayed runs.
 */
package com.solvilix.mclient;

import android.os.Message;
import android.text.TextUtils;

import java.util.Locale;

class AccountAmountAnimator implements Runnable {
	final UserAccountDetailActivity activity;

	AccountAmountAnimator(UserAccountDetailActivity owner) {
		activity = owner;
	}

	public void run() {
		// 总资产动画
		if (TextUtils.isEmpty(activity.loanSumAmount)) {
			// With no target amount, the label is fixed at 0.00 and message 3 goes to the handler
			// instead of stepping.
			activity.totalMoneyView.setText("0.00");
			Message msg = Message.obtain();
			msg.what = 3;
			activity.handler.sendMessage(msg);
		} else {
			// The remaining gap picks the step size, so large amounts arrive in a few runs.
			// Example: a target of 5000 with a running value of 0 gives a gap of 5000; that is not
			// above 9999 but is above 999, so 621.21 is added.
			double result = Double.parseDouble(activity.loanSumAmount) - activity.dueingSumValue;
			if (result > 9999999) {
				activity.dueingSumValue = activity.dueingSumValue + 3213123.12;
			} else if (result > 999999) {
				activity.dueingSumValue = activity.dueingSumValue + 521312.21;
			} else if (result > 99999) {
				activity.dueingSumValue = activity.dueingSumValue + 32131.28;
			} else if (result > 9999) {
				activity.dueingSumValue = activity.dueingSumValue + 6213.12;
			} else if (result > 999) {
				activity.dueingSumValue = activity.dueingSumValue + 621.21;
			} else if (result > 99) {
				activity.dueingSumValue = activity.dueingSumValue + 32.12;
			} else {
				activity.dueingSumValue = activity.dueingSumValue + 5.21;
			}

			// Once a step overshoots, the exact target is shown through formatMoney rather than
			// the overshot sum.
			if (activity.dueingSumValue > Double.parseDouble(activity.loanSumAmount)) {
				activity.totalMoneyView.setText(activity.formatMoney(activity.loanSumAmount));
			} else {
				// Locale.US makes the decimal separator a dot, so parseDouble accepts the
				// formatted text; String.valueOf then drops trailing zeros, for example 621.20
				// prints as 621.2.
				double dueingSumValue_showDouble = Double.parseDouble(String.format(Locale.US, "%.2f", activity.dueingSumValue));
				activity.totalMoneyView.setText(String.valueOf(dueingSumValue_showDouble));
			}

			// Reposts after 100 ms while the total is still short; the principal block below may
			// replace this with a 50 ms post.
			if (activity.dueingSumValue < Double.parseDouble(activity.loanSumAmount)) {
				activity.handler.postDelayed(activity.refreshTask, 100);
			}
		}

		// 待收本金动画
		if (TextUtils.isEmpty(activity.loanSumInter)) {
			activity.dueingPrincipalView.setText("0.00");
		} else {
			double result = Double.parseDouble(activity.loanSumInter) - activity.totalMoneyValue;
			if (result > 9999999) {
				activity.totalMoneyValue = activity.totalMoneyValue + 1213123.12;
			} else if (result > 999999) {
				activity.totalMoneyValue = activity.totalMoneyValue + 121312.21;
			} else if (result > 99999) {
				activity.totalMoneyValue = activity.totalMoneyValue + 12131.28;
			} else if (result > 9999) {
				activity.totalMoneyValue = activity.totalMoneyValue + 1213.12;
			} else if (result > 999) {
				activity.totalMoneyValue = activity.totalMoneyValue + 121.21;
			} else if (result > 99) {
				activity.totalMoneyValue = activity.totalMoneyValue + 12.12;
			} else {
				activity.totalMoneyValue = activity.totalMoneyValue + 1.21;
			}

			if (activity.totalMoneyValue > Double.parseDouble(activity.loanSumInter)) {
				activity.dueingPrincipalView.setText(activity.formatMoney(activity.loanSumInter));
			} else {
				double totalMoneyValue_showDouble = Double.parseDouble(String.format(Locale.US, "%.2f", activity.totalMoneyValue));
				activity.dueingPrincipalView.setText(String.valueOf(totalMoneyValue_showDouble));
			}
			if (activity.totalMoneyValue < Double.parseDouble(activity.loanSumInter)) {
				// removeCallbacks clears any pending refreshTask, including the 100 ms post above,
				// so one run schedules at most one follow-up.
				activity.handler.removeCallbacks(activity.refreshTask);
				activity.handler.postDelayed(activity.refreshTask, 50);
			}
		}
	}
}
