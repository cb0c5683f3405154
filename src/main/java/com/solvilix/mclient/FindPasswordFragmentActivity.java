/*
 * A password recovery screen with two swipeable tabs, phone and email, built on a ViewPager and a
 * TabPageIndicator. TitlePagerAdapter maps page 0 to FindPasswordPhoneFragment and page 1 to
 * FindPasswordEmailFragment and takes the tab titles from TITLES. The back layout finishes the
 * activity.
 */
package com.solvilix.mclient;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;

import com.solvilix.mclient.fragment.FindPasswordEmailFragment;
import com.solvilix.mclient.fragment.FindPasswordPhoneFragment;
import com.viewpagerindicator.TabPageIndicator;

public class FindPasswordFragmentActivity extends FragmentActivity implements View.OnClickListener {
	/**
	 * Tab titles; the length of this array sets the page count, and its order must match the
	 * fragment cases in getItem.
	 */
	private static final String[] TITLES = new String[] { "手机找回", "邮箱找回" };

	private LinearLayout backLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);// 去掉标题栏
		setContentView(R.layout.ac_register_type);

		 backLayout=(LinearLayout)findViewById(R.id.findPasswordBackLayout);
		 backLayout.setOnClickListener(this);
		 
		FragmentPagerAdapter adapter = new TitlePagerAdapter(
				getSupportFragmentManager());

		ViewPager pager = (ViewPager) findViewById(R.id.pager);
		pager.setAdapter(adapter);

		// The pager gets its adapter first, because the indicator reads the page titles from it.
		TabPageIndicator indicator = (TabPageIndicator) findViewById(R.id.indicator);
		indicator.setViewPager(pager);
		// The listener is set on the indicator, which forwards page changes; all three callbacks
		// are empty.
		indicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrollStateChanged(int arg0) {
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
			}

			@Override
			public void onPageSelected(int arg0) {
			}
		});

	}

	class TitlePagerAdapter extends FragmentPagerAdapter {

		public TitlePagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			Fragment fragment = null;

			// The modulo keeps any index within 0..1; with getCount at 2, the default branch and
			// its null return are not reached.
			switch (position % TITLES.length) {
			case 0:
				fragment = new FindPasswordPhoneFragment();
				break;

			case 1:
				fragment = new FindPasswordEmailFragment();
				break;

			default:
				break;
			}

			return fragment;
		}

		@Override
		public CharSequence getPageTitle(int position) {
			return TITLES[position % TITLES.length];
		}

		@Override
		public int getCount() {
			return TITLES.length;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.findPasswordBackLayout:
			this.finish();
			break;
		}
		
	}
}
