// Stand-in for veally's timesale RushBuyCountDownTimerView: a TextView showing a countdown as
// HH:MM:SS. setTime sets the time left, start() ticks it down each second on the main thread
// until 00:00:00.
package com.veally.timesale;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.Locale;

public class RushBuyCountDownTimerView extends TextView {
	private final Handler handler = new Handler(Looper.getMainLooper());
	private long secondsLeft;
	private boolean running;

	private final Runnable ticker = new Runnable() {
		@Override
		public void run() {
			if (secondsLeft > 0) {
				secondsLeft--;
				show();
				if (secondsLeft > 0) {
					handler.postDelayed(this, 1000);
				}
			}
		}
	};

	public RushBuyCountDownTimerView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setTime(int hour, int minute, int second) {
		handler.removeCallbacks(ticker);
		secondsLeft = hour * 3600L + minute * 60L + second;
		show();
	}

	public void start() {
		running = true;
		handler.removeCallbacks(ticker);
		handler.postDelayed(ticker, 1000);
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		handler.removeCallbacks(ticker);
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		if (running) {
			start();
		}
	}

	private void show() {
		setText(String.format(Locale.US, "%02d:%02d:%02d", secondsLeft / 3600, secondsLeft % 3600 / 60, secondsLeft % 60));
	}
}
