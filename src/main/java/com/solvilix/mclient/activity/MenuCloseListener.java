package com.solvilix.mclient.activity;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

class MenuCloseListener implements SlidingMenu.OnCloseListener {
	final HomeActivity activity;

	MenuCloseListener(HomeActivity homeActivity) {
		this.activity = homeActivity;
	}

	@Override
	public void onClose() {
		// Set on close. MenuOpenListener clears it on open.
		activity.menuClosed = true;
	}
}
