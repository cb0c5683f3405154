package com.solvilix.mclient.fragment;

import android.support.v4.view.ViewPager;

/**
 * Page-change listener of the two tender tabs. The indicator switches the tabs itself, so the
 * callbacks have nothing more to do.
 */
class TenderPageListener implements ViewPager.OnPageChangeListener {
	TenderPageListener(AccountTenderFragmentActivity activity) {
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
