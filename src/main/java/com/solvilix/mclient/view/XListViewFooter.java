/*
 * Footer row for XListView: a LinearLayout around the inflated xlistview_footer layout. The
 * content view's bottom margin acts as the pull-up stretch, and its height can be collapsed or
 * restored to hide or show the footer. setState switches between a hint text and a progress view
 * for the three states, and setHintText replaces the hint text.
 */
package com.solvilix.mclient.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solvilix.mclient.R;

public class XListViewFooter extends LinearLayout {
    private Context context;
	
	private View bottomContainer;
	
	private View progressView;
	
	private TextView hintText;

	public final static int STATE_NORMAL = 0;
	public final static int STATE_READY = 1;
	public final static int STATE_LOADING = 2;

	public XListViewFooter(Context context) {
		super(context);
		initView(context);
	}
	
	public XListViewFooter(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public void setState(int state) {
		// Both views are hidden first, then exactly one is shown. Ready and normal show the hint
		// with their string resource, loading shows the progress view, and any other value is
		// treated as normal.
		hintText.setVisibility(View.INVISIBLE);
		progressView.setVisibility(View.INVISIBLE);
		hintText.setVisibility(View.INVISIBLE);
		if (state == STATE_READY) {
			hintText.setVisibility(View.VISIBLE);
			hintText.setText(R.string.xlistview_footer_hint_ready);
		} else if (state == STATE_LOADING) {
			progressView.setVisibility(View.VISIBLE);
		} else {
			hintText.setVisibility(View.VISIBLE);
			hintText.setText(R.string.xlistview_footer_hint_normal);
		}
	}
	
	public void setBottomMargin(int height) {
		// Negative values are ignored and leave the margin unchanged, so a shrinking pull never
		// drives the margin below zero.
		if (height < 0) return ;
		LayoutParams lp = (LayoutParams)bottomContainer.getLayoutParams();
		lp.bottomMargin = height;
		bottomContainer.setLayoutParams(lp);
	}

	public int getBottomMargin() {
		LayoutParams lp = (LayoutParams)bottomContainer.getLayoutParams();
		return lp.bottomMargin;
	}

	/** normal status */
	public void showNormal() {
		hintText.setVisibility(View.VISIBLE);
		progressView.setVisibility(View.GONE);
	}

	/** loading status */
	public void showLoading() {
		hintText.setVisibility(View.GONE);
		progressView.setVisibility(View.VISIBLE);
	}

	/**
	 * Collapses the content to zero height without removing the footer from the list; showFooter
	 * restores wrap-content height.
	 */
	public void hideFooter() {
		LayoutParams lp = (LayoutParams)bottomContainer.getLayoutParams();
		lp.height = 0;
		bottomContainer.setLayoutParams(lp);
	}
	
	public void showFooter() {
		LayoutParams lp = (LayoutParams)bottomContainer.getLayoutParams();
		lp.height = LayoutParams.WRAP_CONTENT;
		bottomContainer.setLayoutParams(lp);
	}

	private void initView(Context context) {
		this.context = context;
		LinearLayout moreView = (LinearLayout)LayoutInflater.from(this.context).inflate(R.layout.xlistview_footer, null);
		this.addView(moreView);
		// The inflated row fills the footer's width and wraps its own height.
		moreView.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
		
		bottomContainer = moreView.findViewById(R.id.xlistview_footer_content);
		progressView = moreView.findViewById(R.id.xlistview_footer_progressbar);
		hintText = (TextView)moreView.findViewById(R.id.xlistview_footer_hint_textview);
	}
	


    /**
     * 设置显示文本
     * @param hint 文本
     */
    public void setHintText(String hint)
        {
            hintText.setText(hint);
        }
}
