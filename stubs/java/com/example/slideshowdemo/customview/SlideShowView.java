// Stand-in for the slideshowdemo SlideShowView: a banner of pages in a ViewPager, one page per
// banner url that InitDataThread stores in prefs "config" under "stringurl" ('%'-joined); a tap
// on a page opens the matching "stringurl_href" link. Images are not downloaded: each page is a
// placeholder colour (its content description is the image url).
package com.example.slideshowdemo.customview;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

public class SlideShowView extends FrameLayout {

	public SlideShowView(Context context) {
		super(context);
		SharedPreferences prefs = context.getSharedPreferences("config", Context.MODE_PRIVATE);
		final String[] urls = split(prefs.getString("stringurl", ""));
		final String[] hrefs = split(prefs.getString("stringurl_href", ""));
		ViewPager pager = new ViewPager(context);
		pager.setAdapter(new PagerAdapter() {
			@Override
			public int getCount() {
				return urls.length;
			}

			@Override
			public boolean isViewFromObject(View view, Object object) {
				return view == object;
			}

			@Override
			public Object instantiateItem(ViewGroup container, final int position) {
				ImageView page = new ImageView(getContext());
				page.setBackgroundColor(Color.LTGRAY);
				page.setContentDescription(urls[position]);
				page.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						if (position < hrefs.length && hrefs[position].startsWith("http")) {
							Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(hrefs[position]));
							intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							getContext().startActivity(intent);
						}
					}
				});
				container.addView(page);
				return page;
			}

			@Override
			public void destroyItem(ViewGroup container, int position, Object object) {
				container.removeView((View) object);
			}
		});
		addView(pager, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	// "a%b%" gives {a, b}; "" gives none.
	private static String[] split(String joined) {
		return joined.isEmpty() ? new String[0] : joined.split("%");
	}
}
