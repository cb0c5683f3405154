/*
 * Counts down to the clock's endTime once per second on the clock's handler. It shows the
 * remaining time, fires the five-minute warning and the finish callback, and stops once the clock
 * is marked detached.
 */
package com.solvilix.mclient.digtalclock;

import android.os.SystemClock;

class ClockTicker implements Runnable {
	final MyCustomDigitalClock clock;

	ClockTicker(MyCustomDigitalClock clock) {
		this.clock = clock;
	}

	@Override
	public void run() {
		if (clock.detached) {
			return;
		}

		long now = System.currentTimeMillis();
		// 五分钟的友情提示
		if (now / 1000 == (clock.endTime / 1000 - 5 * 60)) {
			clock.clockListener.onFiveMinuteWarning();
		}
		// 剩余秒数
		long rest_second = (clock.endTime - now) / 1000;

		// Integer division truncates toward zero, so anything from -999 to 999 ms left counts as
		// finished.
		if (rest_second == 0) {
			clock.setText("00天00时00分00秒");
			clock.onDetachedFromWindow();
			clock.clockListener.onCountdownFinished();
		} else if (rest_second < 0) {
			clock.setText("00天00时00分00秒");
		} else {
			clock.setText(MyCustomDigitalClock.formatDuration(rest_second));
		}

		clock.invalidate();

		// Aligns the next tick to a whole uptime second, e.g. 12345 ms becomes 13000.
		long nextTick = SystemClock.uptimeMillis() + 1000;
		nextTick -= nextTick % 1000;
		clock.handler.postAtTime(clock.ticker, nextTick);
	}
}
