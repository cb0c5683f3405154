package com.solvilix.mclient.fragment;

import android.support.v4.view.ViewPager;

/**
 * Page-change listener of the three debt tabs. The indicator switches the tabs itself, so the
 * callbacks have nothing more to do.
 */
class MyDebtPageListener implements ViewPager.OnPageChangeListener {
	MyDebtPageListener(AccountMyDebtFragmentActivity activity) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
	}
}
