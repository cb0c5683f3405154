/*
 * Result screen after a purchase, with three exits: back, the user's own product list, and the
 * home screen. Views are bound by xUtils annotations, so ViewUtils.inject must run after
 * setContentView and before the listeners are attached. Every exit finishes this activity, so it
 * does not stay on the back stack.
 */
package com.solvilix.mclient;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solvilix.mclient.activity.HomeActivity;
import com.solvilix.mclient.fragment.MyYiCunBaoFragmentActivity;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

/** 购买结果 */
public class YiCunBaoResultActivity extends Activity implements View.OnClickListener {
	@ViewInject(R.id.back_id)
	private LinearLayout backLayout;
	@ViewInject(R.id.myYiCunBaoText)
	private TextView myYiCunBaoText;
	@ViewInject(R.id.homeText)
	private TextView homeText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must be called before setContentView, or Android throws an
		// exception.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_yicunbao_result);
		ViewUtils.inject(this);
		backLayout.setOnClickListener(this);
		homeText.setOnClickListener(this);
		myYiCunBaoText.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_id:
			finish();
			break;
		case R.id.myYiCunBaoText:
			Intent intentMy = new Intent(YiCunBaoResultActivity.this,
					MyYiCunBaoFragmentActivity.class);
			startActivity(intentMy);
			finish();
			break;
		case R.id.homeText:
			Intent intentHome = new Intent(YiCunBaoResultActivity.this,
					HomeActivity.class);
			startActivity(intentHome);
			finish();
			break;
		}

	}
}
