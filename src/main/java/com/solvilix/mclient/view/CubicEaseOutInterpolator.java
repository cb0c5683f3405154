package com.solvilix.mclient.view;

import android.view.animation.Interpolator;

/**
 * An interpolator which accelerates fast, but decelerates slowly
 */
class CubicEaseOutInterpolator implements Interpolator {
	/**
	 * f(t) = (t - 1)^3 + 1, so f(0) = 0, f(0.5) = 0.875, and f(1) = 1.
	 */
	public float getInterpolation(float t) {
		t -= 1.0f;
		return t * t * t + 1.0f;
	}
}
