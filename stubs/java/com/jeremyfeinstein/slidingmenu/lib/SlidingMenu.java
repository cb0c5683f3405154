// Stand-in for jeremyfeinstein's SlidingMenu: a small working sliding menu. attachToActivity moves
// the activity's content view into this FrameLayout, above the menu inflated by setMenu. Opening
// shows the menu and slides the content right, leaving behindOffset of it in view; a tap on that
// strip, toggle() or the back key (through the app) closes it. The open/close listeners are called
// on each change. Shadow, fade and touch mode are accepted and not drawn.
package com.jeremyfeinstein.slidingmenu.lib;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class SlidingMenu extends FrameLayout {
	/** The menu lies on the left, behind the content. */
	public static final int LEFT = 0;
	/** attachToActivity: slide the activity's content view (the title bar stays). */
	public static final int SLIDING_CONTENT = 1;

	public interface OnOpenListener {
		void onOpen();
	}

	public interface OnCloseListener {
		void onClose();
	}

	private View menu;
	private View content;
	private int behindOffset;
	private boolean menuShowing;
	private OnOpenListener openListener;
	private OnCloseListener closeListener;

	public SlidingMenu(Context context) {
		super(context);
	}

	/** Only LEFT is used. */
	public void setMode(int mode) {
	}

	/** No shadow is drawn. */
	public void setShadowDrawable(int resId) {
	}

	/** No shadow is drawn. */
	public void setShadowWidthRes(int resId) {
	}

	/** Width of the content strip left in view while the menu shows. */
	public void setBehindOffsetRes(int resId) {
		behindOffset = getResources().getDimensionPixelSize(resId);
	}

	/** The menu opens by toggle() only; no drag. */
	public void setTouchModeAbove(int mode) {
	}

	/** The menu does not fade. */
	public void setFadeDegree(float degree) {
	}

	public void setMenu(int layoutRes) {
		menu = LayoutInflater.from(getContext()).inflate(layoutRes, this, false);
		menu.setVisibility(View.GONE);
		addView(menu, 0, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
	}

	public void attachToActivity(Activity activity, int slideStyle) {
		ViewGroup parent = (ViewGroup) activity.findViewById(android.R.id.content);
		content = parent.getChildAt(0);
		parent.removeView(content);
		addView(content, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		parent.addView(this, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
	}

	public void setOnOpenListener(OnOpenListener listener) {
		openListener = listener;
	}

	public void setOnCloseListener(OnCloseListener listener) {
		closeListener = listener;
	}

	public void toggle() {
		toggle(true);
	}

	public void toggle(boolean animate) {
		if (menuShowing) {
			slideContentTo(0, animate);
			menu.setVisibility(View.GONE);
			menuShowing = false;
			if (closeListener != null) {
				closeListener.onClose();
			}
		} else {
			int width = getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels;
			((FrameLayout.LayoutParams) menu.getLayoutParams()).rightMargin = behindOffset;
			menu.setVisibility(View.VISIBLE);
			slideContentTo(width - behindOffset, animate);
			menuShowing = true;
			if (openListener != null) {
				openListener.onOpen();
			}
		}
	}

	private void slideContentTo(float x, boolean animate) {
		content.animate().cancel();
		if (animate) {
			content.animate().translationX(x).setDuration(250);
		} else {
			content.setTranslationX(x);
		}
	}

	// While the menu shows, a touch on the content strip is taken here and closes the menu.
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		return menuShowing && ev.getX() >= getWidth() - behindOffset;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (menuShowing && ev.getAction() == MotionEvent.ACTION_UP) {
			toggle();
		}
		return menuShowing;
	}
}
