/*
 * Hosts the two tender lists as swipeable tabs. onCreate binds a FragmentPagerAdapter to the
 * ViewPager and links the pager to a TabPageIndicator. Page changes go to a TenderPageListener.
 * The back button opens MyAccount and closes this activity.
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
import android.widget.LinearLayout;

import com.solvilix.mclient.MyAccount;
import com.solvilix.mclient.R;
import com.solvilix.mclient.utils.ActivityNavigator;
import com.viewpagerindicator.TabPageIndicator;

public class AccountTenderFragmentActivity extends FragmentActivity implements View.OnClickListener{
	private LinearLayout backButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The window feature must be requested before setContentView, or Android rejects it.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.mclient_item_fragmentactivity_tender);
		
		backButton = (LinearLayout)findViewById(R.id.mclient_ll_back);
		backButton.setOnClickListener(this);
		
		TenderPagerAdapter adapter = new TenderPagerAdapter(getSupportFragmentManager());
		ViewPager pager = (ViewPager) findViewById(R.id.pager);
		// With only two tabs, the ViewPager's default offscreen limit of one already keeps both
		// pages alive.
		pager.setAdapter(adapter);
		TabPageIndicator indicator = (TabPageIndicator)findViewById(R.id.indicator);
		indicator.setViewPager(pager);
		// The listener goes on the indicator, because once bound the indicator acts as the pager's
		// page-change listener.
		indicator.setOnPageChangeListener(new TenderPageListener(this));
	}

	private static final String[] tabTitles = {"参与的", "回收中"};

	class TenderPagerAdapter extends FragmentPagerAdapter {

		public TenderPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			Fragment fragment = null;
			// The position modulo 2 picks the participation list for 0 and the recovery list for
			// 1, matching tabTitles.
			switch (position % tabTitles.length) {
			case 0:
				fragment = new AccountTenderFrament();
				break;
			case 1:
				fragment = new AccountTenderRecoveryFrament();
				break;
			}

			return fragment;
		}

		@Override
		public CharSequence getPageTitle(int position) {
			return tabTitles[position % tabTitles.length];
		}

		@Override
		public int getCount() {
			return tabTitles.length;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.mclient_ll_back:
				// MyAccount is started explicitly before finishing, so leaving this screen always
				// returns to the account page.
				ActivityNavigator.startActivity(this, MyAccount.class);
				finish();
				break;
		}
	}
}
