/*
 * Hosts two tabbed pages in a ViewPager under a titleless window, with a TabPageIndicator showing
 * the titles. TITLES sets both the page count and the tab labels, and TabPagerAdapter maps page 0
 * to YiCunBaoDetailFragment and page 1 to YiCunBaoPartInFragment. The back button closes the
 * activity, and the detail button opens UserAccountDetailActivity.
 */
package com.solvilix.mclient.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.solvilix.mclient.R;
import com.solvilix.mclient.UserAccountDetailActivity;
import com.solvilix.mclient.utils.ActivityNavigator;
import com.viewpagerindicator.TabPageIndicator;

public class MyYiCunBaoFragmentActivity extends FragmentActivity implements View.OnClickListener {

	private TextView backButton;
	private TextView detailButton;

	/**
	 * The array's length is the number of pages, so adding a title also needs a matching case in
	 * getItem.
	 */
	private final static String[] TITLES = { "翼存宝详情", "参与中的翼存宝" };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView, which the platform rejects
		// otherwise.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);// 强行设置窗口无头（无标题栏）
		this.setContentView(R.layout.layout_my_yicunbao);

		findViewById(R.id.my_yicunbao_back).setOnClickListener(this);
		findViewById(R.id.my_yicunbao_detail).setOnClickListener(this);

		TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager());
		ViewPager pager = (ViewPager) findViewById(R.id.pager);
		pager.setAdapter(adapter);
		TabPageIndicator indicator = (TabPageIndicator) findViewById(R.id.indicator);
		// The indicator takes its tab labels from the adapter's getPageTitle once bound to the
		// pager.
		indicator.setViewPager(pager);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.my_yicunbao_back:
			finish();
			break;
		case R.id.my_yicunbao_detail:
			ActivityNavigator.open(this, UserAccountDetailActivity.class);
			break;
		}
	}

	class TabPagerAdapter extends FragmentPagerAdapter {
		public TabPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			// Stays null for positions other than 0 and 1, but getCount limits the pager to those
			// two positions.
			Fragment fragment = null;
			switch (position) {
			case 0:
				fragment = new YiCunBaoDetailFragment();
				break;
			case 1:
				fragment = new YiCunBaoPartInFragment();
				break;
			default:
				break;
			}
			return fragment;
		}

		@Override
		public int getCount() {
			return TITLES.length;
		}

		@Override
		public CharSequence getPageTitle(int position) {
			// The modulo keeps any index inside the two-element array.
			return TITLES[position % TITLES.length];
		}
	}

}
