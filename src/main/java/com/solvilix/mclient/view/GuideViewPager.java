/*
 * A pager showing three guide pages: two plain views with drawable backgrounds, and a third
 * inflated from a layout that holds a registration button. The adapter adds and removes these same
 * prebuilt views, so pages are kept rather than rebuilt when swiped away. getButton returns the
 * third page's button so callers can act on it.
 */
package com.solvilix.mclient.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.solvilix.mclient.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 引导页面
 */
@SuppressLint("NewApi")
public class GuideViewPager extends ViewPager {
	
	private List<View> pages;
	private GuidePagerAdapter adapter;
	private Button button;
	private Context context;

	public GuideViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		// This must run before setAdapter, because the adapter's getCount and instantiateItem read
		// pages.
		initPages();
		adapter = new GuidePagerAdapter();
		setAdapter(adapter);
	}

	private void initPages() {
		pages = new ArrayList<View>();
		
		View page1 = new View(context);
		page1.setBackgroundDrawable(getResources().getDrawable(2130837897));
		View page2 = new View(context);
		page2.setBackgroundDrawable(getResources().getDrawable(2130837898));
		View page3 = View.inflate(context, 2130903213, null);
		button = (Button) page3.findViewById(R.id.btn_reg);
		
		pages.add(page1);
		pages.add(page2);
		pages.add(page3);
	}
	
	public Button getButton() {
		return button;
	}
	
	private class GuidePagerAdapter extends PagerAdapter {

		@Override
		public int getCount() {
			return pages.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			((ViewPager) container).addView(pages.get(position), 0);
			return pages.get(position);
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			((ViewPager) container).removeView(pages.get(position));
		}
	}
}
