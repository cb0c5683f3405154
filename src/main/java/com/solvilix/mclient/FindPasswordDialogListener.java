/*
 * Button handler for a ConfirmDialog on InvestFinalYiCunBaoActivity. The middle button opens
 * FindPasswordFragmentActivity and then dismisses the dialog. The left button only dismisses it,
 * and the right button does nothing.
 */
package com.solvilix.mclient;

import android.content.Intent;

import com.solvilix.mclient.view.ConfirmDialog;

class FindPasswordDialogListener implements ConfirmDialog.ConfirmDialogListener {

    final InvestFinalYiCunBaoActivity activity;

    /**
     * Kept so both buttons can dismiss the same dialog instance this listener was created for.
     */
    private final ConfirmDialog dialog;

    FindPasswordDialogListener(InvestFinalYiCunBaoActivity activity, ConfirmDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onRightClick() {
    }

    @Override
    public void onMiddleClick() {
        Intent intent = new Intent(activity, FindPasswordFragmentActivity.class);
        activity.startActivity(intent);
        dialog.dismiss();
    }

    @Override
    public void onLeftClick() {
        dialog.dismiss();
    }

}
