/*
 * Shows a static page with a bold title and a back area whose clicks are handled by
 * LuckRoleCloseListener, which is given this activity.
 */
package com.solvilix.mclient;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

public class LuckRoleActivity extends Activity {
	private TextView titleView;
	private LinearLayout backLayout;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_luckrole);
		
		titleView = (TextView) findViewById(R.id.luckrole_title);
		// Fake bold is drawn by the paint itself, so the title appears bold without a bold
		// typeface.
		titleView.getPaint().setFakeBoldText(true);//设置粗体
		backLayout = (LinearLayout) findViewById(R.id.luckrole_back);
		backLayout.setOnClickListener(new LuckRoleCloseListener(this));
	}
}
