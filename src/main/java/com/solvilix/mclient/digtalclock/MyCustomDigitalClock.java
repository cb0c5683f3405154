/*
 * A DigitalClock used as a countdown. Attaching it creates a Handler and a ClockTicker that runs
 * at once and then reschedules itself each second. Detaching sets the detached flag, drops the
 * pending tick and unregisters the settings observer. A ContentObserver on system settings keeps
 * timeFormat in step with the 12- or 24-hour preference. endTime and the ClockListener must be set
 * before attaching, since the first tick runs inside onAttachedToWindow.
 */
package com.solvilix.mclient.digtalclock;

import android.content.Context;
import android.database.ContentObserver;
import android.os.Handler;
import android.provider.Settings;
import android.text.format.DateFormat;
import android.util.AttributeSet;
import android.widget.DigitalClock;

import java.util.Calendar;

public class MyCustomDigitalClock extends DigitalClock {
	private static final String PATTERN_12H = "h:mm aa";
	private static final String PATTERN_24H = "k:mm";
	private String timeFormat;
	private SettingsObserver settingsObserver;
	Calendar calendar;
	Handler handler;
	Runnable ticker;
	/**
	 * Epoch milliseconds, compared with System.currentTimeMillis. Left at 0, the remaining time is
	 * negative and the clock shows all zeros.
	 */
	long endTime;// 结束时间
	/**
	 * Set on detach and cleared on attach. The ticker checks it first, and attach uses it to
	 * re-register the observer that detach dropped.
	 */
	boolean detached = false;

	ClockListener clockListener;

	public MyCustomDigitalClock(Context context, AttributeSet atts) {
		super(context, atts);
		init(context);
	}

	public MyCustomDigitalClock(Context context) {
		super(context);
		init(context);
	}

	private void init(Context context) {
		if (calendar == null) {
			calendar = Calendar.getInstance();
		}
		// Registered here and again in onAttachedToWindow after each detach, so every
		// unregistration is matched by a later registration.
		settingsObserver = new SettingsObserver();
		getContext()
				.getContentResolver()
				.registerContentObserver(Settings.System.CONTENT_URI, true,
						settingsObserver);
		updateTimeFormat();
	}

	@Override
	protected void onAttachedToWindow() {
		if (detached) {
			getContext()
					.getContentResolver()
					.registerContentObserver(Settings.System.CONTENT_URI, true,
							settingsObserver);
			updateTimeFormat();
		}
		detached = false;
		super.onAttachedToWindow();
		// A fresh Handler and ticker are made on each attach, and the Handler binds to the calling
		// thread's looper.
		handler = new Handler();
		ticker = new ClockTicker(this);
		ticker.run();
	}

	/**
	 * Formats a number of seconds as days, hours, minutes and seconds.
	 */
	public static String formatDuration(long duration) {
		StringBuffer sb = new StringBuffer();
		// Example: 90061 seconds gives 1 day, 1 hour, 1 minute and 1 second, shown as 1天01时01分01秒.
		// Days are not padded.
		long day = duration / (24 * 60 * 60);
		long hour = (duration % (24 * 60 * 60)) / (60 * 60);
		long minute = (duration % (24 * 60 * 60) % (60 * 60)) / 60;
		long second = duration % (24 * 60 * 60) % (60 * 60) % 60;
		String dayStr = String.valueOf(day);
		String hourStr = String.valueOf(hour);
		String minuteStr = String.valueOf(minute);
		String secondStr = String.valueOf(second);
		hourStr = padTwoDigits(hourStr);
		minuteStr = padTwoDigits(minuteStr);
		secondStr = padTwoDigits(secondStr);
		// 幅整剩余时间
		sb.append(dayStr).append("天").append(hourStr).append("时")
				.append(minuteStr).append("分").append(secondStr).append("秒");
		return sb.toString();
	}

	/**
	 * Prefixes a zero only to one-character strings; longer strings pass through unchanged.
	 */
	private static String padTwoDigits(String time) {
		switch (time.length()) {
		case 1:
			time = "0" + time;
			break;
		default:
			break;
		}
		return time;
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		detached = true;
		// Removes the queued tick so the countdown stops. This must follow an attach, since
		// handler is created there.
		handler.removeCallbacks(ticker);
		getContext().getContentResolver()
				.unregisterContentObserver(settingsObserver);
	}

	private boolean is24HourFormat() {
		return DateFormat.is24HourFormat(getContext());
	}

	private void updateTimeFormat() {
		if (is24HourFormat()) {
			timeFormat = PATTERN_24H;
		} else {
			timeFormat = PATTERN_12H;
		}
	}

	public void setEndTime(long endTime) {
		this.endTime = endTime;
	}

	public void setClockListener_My(ClockListener clockListener) {
		this.clockListener = clockListener;
	}

	public interface ClockListener {
		/** 倒计时结束时的动作 **/
		public void onCountdownFinished();

		/** 五分钟的提示动作 **/
		public void onFiveMinuteWarning();
	}

	private class SettingsObserver extends ContentObserver {
		public SettingsObserver() {
			// The Handler binds to the looper of the thread constructing the clock, so onChange
			// runs there.
			super(new Handler());
		}

		@Override
		public void onChange(boolean selfChange) {
			updateTimeFormat();
		}
	}
}
