/*
 * The failure screen for a debt-transfer publish. Its back layout opens DebtPublishActivity
 * through ActivityNavigator and then finishes, so this screen does not stay on the back stack.
 */
package com.solvilix.mclient;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.solvilix.mclient.utils.ActivityNavigator;

public class DebtPublishFailureActivity extends Activity implements View.OnClickListener {

	private TextView messageView;

	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		requestWindowFeature(Window.FEATURE_NO_TITLE);// 去掉标题栏
		setContentView(R.layout.ac_debt_publish_failure);
		findViewById(R.id.failureBackLayout).setOnClickListener(this);
		messageView = (TextView) findViewById(R.id.messageText);
	}

	@Override
	public void onClick(View v) {
		// Only the back layout has this listener, so only that id reaches the switch.
		switch (v.getId()) {
		case R.id.failureBackLayout:
			ActivityNavigator.startActivity(this, DebtPublishActivity.class);
			finish();
			break;
		}

	}
}
