/*
 * When the splash animation ends, starts SplashVersionThread with this listener. The start and
 * repeat callbacks do nothing, so the thread is started once per animation end.
 */
package com.solvilix.mclient;

import android.view.animation.Animation;

/**
 * When the splash logo animation ends, the version check starts.
 */
class SplashAnimationListener implements Animation.AnimationListener {
	final SplashActivity activity;

	SplashAnimationListener(SplashActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		new SplashVersionThread(this).start();
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}
}
