/*
 * A LinearLayout whose first three children are taken as TextViews, rotating their texts by one
 * place on each vertical swipe.
 */
package com.solvilix.mclient.traderecord;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 上下滚动的TextView控件
 */
public class VerticalScrollView extends LinearLayout {

	private TextView topView;
	private TextView middleView;
	private TextView bottomView;
	
	private String topText;// 顶部TextView的文字
	private String middleText;// 中间TextView的文字
	private String bottomText;// 底部TextView的文字
	
	private int downY;
	
	public VerticalScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		
		// Needs at least three children, each a TextView, in top, middle, bottom order; otherwise
		// these casts or the getText calls fail.
		topView = (TextView) this.getChildAt(0);
		middleView = (TextView) this.getChildAt(1);
		bottomView = (TextView) this.getChildAt(2);
		
		topText = topView.getText().toString().trim();
		System.out.println("top_text:" + topText);
		middleText = middleView.getText().toString().trim();
		bottomText = bottomView.getText().toString().trim();
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {

		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downY = (int) event.getY();
			break;
		case MotionEvent.ACTION_MOVE:
			break;
		case MotionEvent.ACTION_UP:
			int upY = (int) event.getY();// 结束的坐标

			// A release more than 5 px below the press shifts the texts down, so A, B, C become C,
			// A, B; a release more than 5 px above shifts them up to B, C, A. Moves of 5 px or
			// less change nothing.
			int changeValue = upY - downY;
			// 括号里面的值是用来判断手指滑动距离的 越小滑动越灵敏
			// 向下滑动
			if (changeValue > 5) {
				topView.setText(bottomText);
				middleView.setText(topText);
				bottomView.setText(middleText);
				String temp = topText;
				topText = bottomText;
				bottomText = middleText;
				middleText = temp;
			} else if (changeValue < -5) {
				topView.setText(middleText);
				middleView.setText(bottomText);
				bottomView.setText(topText);
				String temp = topText;
				topText = middleText;
				middleText = bottomText;
				bottomText = temp;
			}
			break;
		default:
			break;
		}
		// Returning true for every event, including ACTION_DOWN, is what makes the ACTION_UP
		// arrive here.
		return true;
	}
}
