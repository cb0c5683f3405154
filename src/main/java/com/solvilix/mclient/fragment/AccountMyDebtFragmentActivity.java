/*
 * Hosts three debt lists as swipeable tabs. onCreate binds a FragmentPagerAdapter to the ViewPager
 * and links the pager to a TabPageIndicator. Page changes go to a MyDebtPageListener. The back
 * button opens MyAccount and finishes this activity.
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

public class AccountMyDebtFragmentActivity extends FragmentActivity implements View.OnClickListener{
	private LinearLayout backButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature has to run before setContentView, because Android rejects window
		// features once content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.mclient_item_fragmentactivity);
		
		//控件初始化
		backButton = (LinearLayout)findViewById(R.id.mclient_ll_back);
		backButton.setOnClickListener(this);
		
		MyDebtPagerAdapter adapter = new MyDebtPagerAdapter(getSupportFragmentManager());
		ViewPager pager = (ViewPager) findViewById(R.id.pager);
		pager.setAdapter(adapter);
		// Setting the offscreen limit to the tab count (3) keeps every tab's fragment view alive.
		// Switching tabs then does not rebuild a view and start another load from its
		// onActivityCreated.
		pager.setOffscreenPageLimit(tabTitles.length);
		TabPageIndicator indicator = (TabPageIndicator)findViewById(R.id.indicator);
		indicator.setViewPager(pager);
		// The listener is set on the indicator rather than the pager, because setViewPager makes
		// the indicator the pager's own page-change listener.
		indicator.setOnPageChangeListener(new MyDebtPageListener(this));
	}

	private static final String[] tabTitles = {"参与拍卖的债权", "转出的债权","已购买的债权"};

	class MyDebtPagerAdapter extends FragmentPagerAdapter {

		public MyDebtPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			Fragment fragment = null;
			// The position modulo 3 picks the fragment in the same order as tabTitles; for
			// example, position 2 gives the bought-debt list.
			switch (position % tabTitles.length) {
			case 0:
				fragment = new AccountMyDebtFrament();
				break;
			case 1:
				fragment = new AccountOutDebtFrament();
				break;
			case 2:
				fragment = new AccountHaveBuyDebtFragment();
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
				// MyAccount is started explicitly and this activity finished, so back always lands
				// on the account screen rather than on whatever was below.
				ActivityNavigator.startActivity(this, MyAccount.class);
				finish(); //销毁当前
				break;
		}
		
	}

}
