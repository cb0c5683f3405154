/*
 * Leaves the guide screen. It opens HomeActivity, stores the boolean "guide" as true in the
 * private "config" preferences, and finishes the guide.
 */
package com.solvilix.mclient;

import android.app.Activity;
import android.content.SharedPreferences;
import android.view.View;

import com.solvilix.mclient.activity.HomeActivity;
import com.solvilix.mclient.utils.ActivityNavigator;

class GuideFinishClickListener implements View.OnClickListener {
	final GuideActivity activity;
	
	GuideFinishClickListener(GuideActivity guideActivity) {
		this. activity = guideActivity;
	}

	@Override
	public void onClick(View v) {
		ActivityNavigator.navigateTo(activity, HomeActivity.class);
		SharedPreferences sharedPreferences = activity.getSharedPreferences("config", Activity.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putBoolean("guide", true);
		// commit writes synchronously and returns whether it succeeded; that result is not used
		// here.
		editor.commit();
		activity.finish();
	}
}
