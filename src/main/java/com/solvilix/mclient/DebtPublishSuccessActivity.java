/*
 * The success screen after a debt transfer is published. Both the finish button and the back
 * layout open DebtPublishActivity through ActivityNavigator and then finish this activity, so
 * either one leads to the same place.
 */
package com.solvilix.mclient;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.solvilix.mclient.utils.ActivityNavigator;

public class DebtPublishSuccessActivity extends Activity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		requestWindowFeature(Window.FEATURE_NO_TITLE);// 去掉标题栏
		setContentView(R.layout.ac_debt_publish_success);
		findViewById(R.id.finishButton).setOnClickListener(this);
		findViewById(R.id.successBackLayout).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Both ids are handled the same way.
		switch (v.getId()) {
		case R.id.finishButton:
			ActivityNavigator.startActivity(this, DebtPublishActivity.class);
			finish();
			break;
		
		case R.id.successBackLayout:
			ActivityNavigator.startActivity(this, DebtPublishActivity.class);
			finish();
			break;

		}

	}
}
