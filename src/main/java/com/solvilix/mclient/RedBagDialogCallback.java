/*
 * Button callbacks for a confirm dialog on the red-bag screen. The middle button opens
 * HomeActivity and closes the dialog, the left button only closes it, and the right button does
 * nothing.
 */
package com.solvilix.mclient;

import android.content.Intent;

import com.solvilix.mclient.activity.HomeActivity;
import com.solvilix.mclient.view.ConfirmDialog;

class RedBagDialogCallback implements ConfirmDialog.ConfirmDialogListener {
    final MyRedBagActivity activity;

	private final ConfirmDialog dialog;

	RedBagDialogCallback(MyRedBagActivity activity, ConfirmDialog dialog) {
        this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onRightClick() {
	}

	@Override
	public void onMiddleClick() {
		Intent intent = new Intent(activity, HomeActivity.class);
		activity.startActivity(intent);
		dialog.dismiss();
	}

	@Override
	public void onLeftClick() {
		dialog.dismiss();
	}
}
