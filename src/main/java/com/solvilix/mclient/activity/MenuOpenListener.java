package com.solvilix.mclient.activity;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

class MenuOpenListener implements SlidingMenu.OnOpenListener {
	final HomeActivity activity;

	MenuOpenListener(HomeActivity homeActivity) {
		this.activity = homeActivity;
	}

	@Override
	public void onOpen() {
		// Cleared while the sliding menu is open. MenuCloseListener sets it.
		activity.menuClosed = false;
	}
}
