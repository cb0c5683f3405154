// Stand-in for veally's timesale CustomDigitalClock: a TextView counting down to an end time
// (epoch ms, setEndTime), shown as "D天HH时MM分SS秒", ticking each second on the main thread.
// When it reaches zero it shows zeros, stops, and tells its ClockListener.
package com.veally.timesale;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.Locale;

public class CustomDigitalClock extends TextView {

	/**
	 * Countdown callbacks. The app's listeners use two sets of names, so every method has an
	 * empty default: onClockStart at the first tick, onTimeChange at every tick, onClockEnd at
	 * zero, which hands on to onTimeEnd (the other name for the end).
	 */
	public interface ClockListener {
		default void onClockStart() {
		}

		default void onTimeChange() {
		}

		default void onClockEnd() {
			onTimeEnd();
		}

		default void onTimeEnd() {
		}
	}

	private final Handler handler = new Handler(Looper.getMainLooper());
	private long endTime;
	private boolean started;
	private boolean ended;
	private ClockListener clockListener;

	private final Runnable ticker = new Runnable() {
		@Override
		public void run() {
			long rest = (endTime - System.currentTimeMillis()) / 1000;
			if (!started) {
				started = true;
				if (clockListener != null) {
					clockListener.onClockStart();
				}
			}
			if (rest <= 0) {
				ended = true;
				setText(format(0));
				if (clockListener != null) {
					clockListener.onClockEnd();
				}
				return;
			}
			setText(format(rest));
			if (clockListener != null) {
				clockListener.onTimeChange();
			}
			handler.postDelayed(this, 1000);
		}
	};

	public CustomDigitalClock(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** Starts (or restarts) the countdown to endTime, in epoch milliseconds. */
	public void setEndTime(long endTime) {
		this.endTime = endTime;
		started = false;
		ended = false;
		handler.removeCallbacks(ticker);
		setText(format(Math.max(0, (endTime - System.currentTimeMillis()) / 1000)));
		// The first tick is posted, so a listener set right after setEndTime hears it.
		handler.post(ticker);
	}

	public void setClockListener(ClockListener clockListener) {
		this.clockListener = clockListener;
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		handler.removeCallbacks(ticker);
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		if (endTime != 0 && !ended) {
			handler.removeCallbacks(ticker);
			handler.post(ticker);
		}
	}

	private static String format(long seconds) {
		return String.format(Locale.US, "%d天%02d时%02d分%02d秒", seconds / 86400, seconds % 86400 / 3600,
				seconds % 3600 / 60, seconds % 60);
	}
}
