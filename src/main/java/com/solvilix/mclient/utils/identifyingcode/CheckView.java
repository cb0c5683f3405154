/*
 * Draws a digit-code image on a fixed background, with four coloured digits at random heights,
 * four random lines and noise dots. Positions are recomputed on every draw. Callers store digits
 * through setCheckNum and call refresh, which invalidates the view so the next onDraw shows them.
 * getCheckNum returns the same array, which can then be compared with user input.
 */
package com.solvilix.mclient.utils.identifyingcode;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 验证码展示控件
 * 
 */
public class CheckView extends View implements CheckCodeViewContract{

	/**
	 * Starts as four zeros. onDraw reads indices 0 to 3, so any array passed to setCheckNum needs
	 * at least four entries.
	 */
	int checkNums[] = new int[4];
	Paint paint = new Paint();
	Context context;
	
	String colors[] = {"#67695C","#38DB98","#39ECCE","#749CA6"};
	
	public CheckView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		paint.setAntiAlias(true);
		paint.setTextSize(50);
		paint.setStrokeWidth(3);
	}
	
	/**
	 * 生成验证码图片
	 */
	@Override
	public void onDraw(Canvas canvas) {
		canvas.drawColor(Color.parseColor("#CDC8E8"));
		int h = this.getHeight();
		int w = this.getWidth();
		// Digits start 40 px in and step by a fifth of the width; for example, w=500 gives x at
		// 40, 140, 240 and 340.
		int x = 40;
		for (int i = 0; i < 4; i++) {
			paint.setColor(Color.parseColor(colors[i]));
			canvas.drawText("" + checkNums[i], x, CheckCodeUtils.randomCoordinate(h), paint);
			x += w / 5;
		}

		// Lines and dots keep the last digit colour, colors[3], since paint is not reset.
		for (int i = 0; i < 4; i++) {
			int pos[] = CheckCodeUtils.randomLine(h, w);
			canvas.drawLine(pos[0], pos[1], pos[2], pos[3], paint);
		}

		for (int i = 0; i < CheckCodeConfig.NOISE_DOT_COUNT; i++) {
			int pos[] = CheckCodeUtils.randomPoint(h, w);
			canvas.drawCircle(pos[0], pos[1], 1, paint);
		}
	}
	
	@Override
	public void setCheckNum(int[] checkNums){
		this.checkNums = checkNums;
	}
	
	@Override
	public int[] getCheckNum() {
		return checkNums;
	}

	@Override
	public void refresh() {
		invalidate();
	}

}
