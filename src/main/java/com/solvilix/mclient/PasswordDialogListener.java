/*
 * Button handler for the failed-password ConfirmDialog. The middle button opens
 * FindPasswordFragmentActivity and then dismisses the dialog, the left button only dismisses it,
 * and the right button does nothing.
 */
package com.solvilix.mclient;

import android.content.Intent;

import com.solvilix.mclient.view.ConfirmDialog;

/** 密码失败对话框监听器 */
class PasswordDialogListener implements ConfirmDialog.ConfirmDialogListener {

	@Override
	public void onRightClick() {
		
	}

	@Override
	public void onMiddleClick() {
		Intent intent = new Intent(activity,
				FindPasswordFragmentActivity.class);
		activity.startActivity(intent);
		dialog.dismiss();
	}

	@Override
	public void onLeftClick() {
		dialog.dismiss();
	}
	
	final InvestFinalYiCunBaoTiYanQiActivity activity;
	private final ConfirmDialog dialog;
	
	PasswordDialogListener(InvestFinalYiCunBaoTiYanQiActivity investFinalYiCunBaoTiYanQiActivity, ConfirmDialog dialog) {
		super();
		this.activity = investFinalYiCunBaoTiYanQiActivity;
		this.dialog = dialog;
	}

}
