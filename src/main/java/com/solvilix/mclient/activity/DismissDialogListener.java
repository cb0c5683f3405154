/*
 * Button listener for a SingleButtonDialog that only dismisses that dialog when its single button
 * is clicked.
 */
package com.solvilix.mclient.activity;

import com.solvilix.mclient.view.SingleButtonDialog;

class DismissDialogListener implements SingleButtonDialog.ButtonClickListener {
	private final SingleButtonDialog dialog;
	final HomeActivity activity;

	DismissDialogListener(HomeActivity homeActivity, SingleButtonDialog singleBtnDialog) {
		this.activity = homeActivity;
		this.dialog = singleBtnDialog;
	}

	@Override
	public void onButtonClick() {
		dialog.dismiss();
	}
}
