/*
 * Shows the intro pager from the ac_guide layout and attaches a GuideFinishClickListener, built on
 * this activity, to the start button that GuideViewPager exposes through getButton.
 */
package com.solvilix.mclient;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.widget.Button;

import com.solvilix.mclient.view.GuideViewPager;

public class GuideActivity extends Activity {
	private GuideViewPager guideViewPager;
	private Button startButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);// 去掉标题栏
		setContentView(R.layout.ac_guide);
		guideViewPager = (GuideViewPager) findViewById(R.id.guideViewPager);
		startButton = guideViewPager.getButton();

		startButton.setOnClickListener(new GuideFinishClickListener(this));
	}



}
