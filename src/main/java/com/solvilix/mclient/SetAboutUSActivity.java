/*
 * Shows the "about us" layout with no title bar; its only action is the back row, which starts
 * SetActivity and finishes this screen.
 */
package com.solvilix.mclient;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

public class SetAboutUSActivity extends Activity implements View.OnClickListener {

	@ViewInject(R.id.lLayout_back)
	private LinearLayout backLayout;

	private static final String aboutUsTag = "SetAboutUSActivity";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.set_aboutus_activity);
		// Injection needs the content view set first; otherwise backLayout stays null and
		// initListeners throws.
		ViewUtils.inject(this);

		initData();
		initListeners();
	}

	private void initData() {
	}

	private void initListeners() {
		backLayout.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.lLayout_back:
			// Back starts a fresh SetActivity rather than relying on the back stack, then finishes
			// this screen.
			Intent intent = new Intent(this, SetActivity.class);
			startActivity(intent);
			this.finish();
			break;
		}
	}
}
