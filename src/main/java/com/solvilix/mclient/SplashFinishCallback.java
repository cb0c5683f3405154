/*
 * Callback for SplashActivity that finishes the activity when the result equals the string
 * "finish".
 */
package com.solvilix.mclient;

class SplashFinishCallback implements SplashActivity.ResultCallback
{
	final SplashActivity activity;

	SplashFinishCallback(SplashActivity activity) {
		this.activity = activity;
	}

	public void onResult(Object result) {
		if ("finish".equals(result))
			this.activity.finish();
		else
			((Integer)result).intValue();
	}
}
