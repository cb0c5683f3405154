/*
 * Handles the buttons of a ConfirmDialog for PayPasswordAuthenticationActivity. The middle button
 * opens FindPasswordFragmentActivity and then dismisses the dialog, the right button only
 * dismisses it, and the left button does nothing.
 */
package com.solvilix.mclient.identity;

import android.content.Intent;

import com.solvilix.mclient.FindPasswordFragmentActivity;
import com.solvilix.mclient.view.ConfirmDialog;

class PayPasswordDialogListener implements ConfirmDialog.ConfirmDialogListener {
	
	final PayPasswordAuthenticationActivity activity;
	private final ConfirmDialog dialog;

	PayPasswordDialogListener(
			PayPasswordAuthenticationActivity activity,
			ConfirmDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onLeftClick() {

	}

	@Override
	public void onMiddleClick() {
		Intent intent = new Intent(activity, FindPasswordFragmentActivity.class);
		activity.startActivity(intent);
		dialog.dismiss();
	}

	@Override
	public void onRightClick() {
		dialog.dismiss();
	}

}
