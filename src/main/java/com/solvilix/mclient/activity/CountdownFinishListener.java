package com.solvilix.mclient.activity;

import android.graphics.Color;
import android.widget.ImageView;
import android.widget.TextView;

import com.solvilix.mclient.R;
import com.veally.timesale.CustomDigitalClock;

/**
 * Countdown of one 翼存宝 row. When the time is up the row takes the closed look that
 * RecordAdapter gives to any status other than 1: icon statuselectco4 and a grey status bar.
 */
class CountdownFinishListener implements CustomDigitalClock.ClockListener {
	private final ImageView statusIcon;
	private final TextView statusBar;

	CountdownFinishListener(YiCunBaoListActivity.RecordAdapter adapter, ImageView statusIcon, TextView statusBar) {
		this.statusIcon = statusIcon;
		this.statusBar = statusBar;
	}

	@Override
	public void onClockEnd() {
		statusIcon.setImageResource(R.drawable.statuselectco4);
		statusBar.setBackgroundColor(Color.parseColor("#C7C7C7"));
	}
}
