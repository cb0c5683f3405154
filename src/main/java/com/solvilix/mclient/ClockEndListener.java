/*
 * Countdown listener that holds the detail handler. Both callbacks have empty bodies, so clock
 * ticks and expiry trigger nothing here.
 */
package com.solvilix.mclient;

import com.veally.timesale.CustomDigitalClock;

/** 倒计时结束监听器 */
class ClockEndListener implements CustomDigitalClock.ClockListener {

	@Override
	public void onTimeEnd() {
	}

	@Override
	public void onTimeChange() {
	}
	final DetailMessageHandler handler;
	
	ClockEndListener(DetailMessageHandler handler) {
		super();
		this.handler = handler;
	}

}
