/*
 * Static screen that hides the title bar and shows the activity_rule layout, with no data loading,
 * listeners or view lookups.
 */
package com.solvilix.mclient.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.widget.TextView;

import com.solvilix.mclient.R;

/**
 * 活动规则
 * 
 */

public class ActivityRuleActivity extends Activity {

	private TextView titleView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.activity_rule);

	}

}
