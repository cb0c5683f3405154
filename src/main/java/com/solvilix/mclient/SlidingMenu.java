/*
 * A two-child container where child 0 fills the width and child 1, the menu, is laid out shifted
 * right by the menuWidthMidified dimension. The menu is revealed by scrolling this view
 * horizontally between 0 and menuWidth. Drags move the scroll directly and clamp it to that range.
 * On release it snaps shut below one third of menuWidth and snaps open otherwise. open() and
 * close() instead animate through the Scroller, which computeScroll advances frame by frame. A
 * horizontal move over 20 px steals the gesture from children.
 */
package com.solvilix.mclient;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Scroller;

/**
 * 实现侧滑功能
 */
public class SlidingMenu extends ViewGroup {

	// 打开的理论状态
	private final int openState = 1;
	// 关闭的理论状态
	private final int closedState = 0;
	// 当前状态
	private int state = 0;
	/**
	 * Kept only to read the menu offset dimension in onLayout.
	 */
	private Context context;
	private Scroller scroller;
	// MENU view的宽度
	private int menuWidth;
	/**
	 * Shared by onInterceptTouchEvent and onTouchEvent. The intercept path records the DOWN
	 * position when a child would otherwise consume that event.
	 */
	private int downX;

	public SlidingMenu(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		scroller = new Scroller(context);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		View view0 = this.getChildAt(0);
		view0.measure(widthMeasureSpec, view0.getLayoutParams().height);
		View view1 = this.getChildAt(1);
		view1.measure(view1.getLayoutParams().width,
				view1.getLayoutParams().height);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		View view0 = this.getChildAt(0);
		view0.layout(l, t, r, view0.getMeasuredHeight() + t);
		View view1 = this.getChildAt(1);
		// menu向右偏移一个尺寸资源的距离
		int px = context.getResources().getDimensionPixelSize(
				R.dimen.menuWidthMidified);
		view1.layout(l + px, t, r + px, view1.getMeasuredHeight()
				+ t);
		// Set only during layout, so it is 0 before the first layout pass, and drags then clamp
		// the scroll to 0.
		menuWidth = view1.getMeasuredWidth();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downX = (int) event.getX();
			break;
		case MotionEvent.ACTION_MOVE: {
			int moveX = (int) event.getX();
			// Positive when the finger moves left, which scrolls toward the menu. For example,
			// downX 300, moveX 260 and scroll 100 give dx 40 and a new scroll of 140, if menuWidth
			// is at least 140.
			int dx = downX - moveX;
			int scrollx = getScrollX();
			if ((scrollx + dx) < 0) {
				scrollTo(0, 0);
			} else if ((scrollx + dx) > menuWidth) {
				scrollTo(menuWidth, 0);
			} else {
				scrollBy(dx, 0);

			}
			// Reset each move so dx is the step since the previous event, not since the press.
			downX = moveX;
		}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL: {
			int scrollx = getScrollX();
			System.out.println("UP:" + scrollx);
			// With menuWidth 300 the threshold is 100: a release at scroll 99 closes, and at 100
			// it opens. The snap jumps immediately rather than animating.
			if (scrollx < (menuWidth / 3)) {
				state = closedState;
				scrollTo(0, 0);
			} else {
				state = openState;
				scrollTo(menuWidth, 0);
			}
		}
			break;
		}
		// Every event is consumed so that MOVE and UP keep arriving after the DOWN.
		return true;
	}

	// 不停的强迫菜单打开或者关闭
	private void animateToState() {
		int sx = this.getScrollX();
		int distX = 0;
		// The literals 0 and 1 match closedState and openState.
		if (state == 0) {
			distX = 0 - sx;
		} else if (state == 1) {
			distX = menuWidth - sx;
		}
		// Duration is 2 ms per pixel: closing from scroll 300 moves -300 over 600 ms.
		scroller.startScroll(sx, 0, distX, 0, 2 * Math.abs(distX));
		this.invalidate();// 强迫调用drawChild（）咱们自定义的slidingMenu的子View的绘制方法.
	}

	@Override
	public void computeScroll() {
		// Called during drawing; each invalidate requests another frame until the Scroller reports
		// it has finished.
		if (scroller.computeScrollOffset()) {
			this.scrollTo(scroller.getCurrX(), 0);
			this.invalidate();
		}
	}

	// 阻截onTouchEvent之前调用该方法，如果return ture说明使用这个方法即可
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downX = (int) ev.getX();
			break;
		case MotionEvent.ACTION_MOVE:
			int moveX = (int) ev.getX();
			int distX = Math.abs(moveX - downX);// 取距离的绝对值
			// Once this returns true, later events of the gesture go to onTouchEvent, which
			// continues from the downX recorded here.
			if (distX > 20) {
				return true;
			}

			break;
		}
		return super.onInterceptTouchEvent(ev);
	}

	public boolean isOpen() {
		return state == openState;
	}

	public void open() {
		state = openState;
		animateToState();
	}

	public void close() {
		state = closedState;
		animateToState();
	}
}
