/*
 * Disables the next button and starts a VerifyCodeTimer of 180 seconds with one-second ticks,
 * passing itself so the timer can reach the fragment.
 */
package com.solvilix.mclient.fragment;

class FindPasswordPhoneCountdownRunnable implements Runnable {
	
	final FindPasswordPhoneFragment fragment;

	FindPasswordPhoneCountdownRunnable(FindPasswordPhoneFragment findpasswordphonefragment) {
		fragment = findpasswordphonefragment;
	}

	@Override
	public void run() {
		fragment.nextButton.setEnabled(false);
		VerifyCodeTimer verifyCodeTimer = new VerifyCodeTimer(this,
				180000L, 1000L); // 3分钟倒计时, 刷新UI时间为1秒
		verifyCodeTimer.start();
	}
}
