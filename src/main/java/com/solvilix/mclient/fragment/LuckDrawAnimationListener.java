/*
 * Loops the fragment's animation by restarting it on animImage each time it ends, and counts
 * completed rounds in selectedIndex.
 */
package com.solvilix.mclient.fragment;

import android.view.animation.Animation;

import com.solvilix.mclient.ApiEndpoints;

class LuckDrawAnimationListener implements Animation.AnimationListener{
	
	final LuckDrawFragment fragment;
	
	LuckDrawAnimationListener(LuckDrawFragment f) {
		fragment = f;
	}
	
	@Override
	public void onAnimationStart(Animation animation) {
	}
	
	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// The draw request fires only on the increment that makes selectedIndex exactly 2, so
		// later rounds keep looping without repeating it.
		fragment.animImage.startAnimation(fragment.animation);
		fragment.selectedIndex++;
		if (fragment.selectedIndex == 2) {
			// After the second round, request the draw chance and result.
			String requestUrl = ApiEndpoints.apiBaseUrl+"redbag/getMyluckChanceAndResult.action";
			fragment.new DrawChanceTask().execute(requestUrl);
		}
	}
}
