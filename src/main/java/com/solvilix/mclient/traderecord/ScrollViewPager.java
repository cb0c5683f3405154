/*
 * A ViewPager that pages through a list of views held by this class, using an inner adapter
 * created and set in the constructor.
 */
package com.solvilix.mclient.traderecord;

import android.content.Context;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 轮播
 */
public class ScrollViewPager extends ViewPager {
	private List<View> views = new ArrayList<View>();
	private PageAdapter adapter;

	private Handler handler = new PagerHandler(this);// 发送和处理消息

	public ScrollViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		adapter = new PageAdapter();
		this.setAdapter(adapter);
	}
	
	/**
	 * ViewPager 适配器
	 */
	private class PageAdapter extends PagerAdapter {

		@Override
		public int getCount() {
			return views.size();
		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			return arg0 == arg1;
		}

		/**
		 * Adds the view for this position to the container and returns the view itself as the page
		 * key, which is why isViewFromObject compares by identity.
		 */
		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			((ViewPager) container).addView(views.get(position), 0);
			return views.get(position);
		}

		/**
		 * Removes the view by position in the list, so entries must not be reordered or removed
		 * while pages built from them are attached.
		 */
		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			((ViewPager) container).removeView(views.get(position));
		}
	}
}
