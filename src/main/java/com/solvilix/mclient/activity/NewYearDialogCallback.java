/*
 * Listener for a two-button tip dialog. Confirming opens NewYearActivity and then dismisses the
 * dialog, while cancelling only dismisses it.
 */
package com.solvilix.mclient.activity;

import com.solvilix.mclient.utils.ActivityNavigator;
import com.solvilix.mclient.view.TwoButtonDialog;

class NewYearDialogCallback implements TwoButtonDialog.TwoButtonListener {
	private final TwoButtonDialog dialog;
	final HomeActivity activity;

	NewYearDialogCallback(HomeActivity homeActivity, TwoButtonDialog tipDialog) {
		this.activity = homeActivity;
		this.dialog = tipDialog;
	}

	@Override
	public void onConfirm() {
		ActivityNavigator.navigateTo(activity,
				NewYearActivity.class);
		dialog.dismiss();
	}

	@Override
	public void onCancel() {
		dialog.dismiss();
	}
}
