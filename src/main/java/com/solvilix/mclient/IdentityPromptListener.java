/*
 * Handles the identity-verification prompt dialog opened from InvestYiCunBaoDetailActivity. The
 * middle button opens IdentityIntroduceActivity carrying the caller's flag and a status of "1".
 * The right button only closes the dialog, and the left button does nothing.
 */
package com.solvilix.mclient;

import android.content.Intent;

import com.solvilix.mclient.identity.IdentityIntroduceActivity;
import com.solvilix.mclient.view.ConfirmDialog;

/**
 * 投资选项的身份认证提示对话框监听类
 */
class IdentityPromptListener implements ConfirmDialog.ConfirmDialogListener {
    private final ConfirmDialog dialog;
    private final int flag;
    final InvestYiCunBaoDetailActivity activity;

    IdentityPromptListener(InvestYiCunBaoDetailActivity activity, int flag, ConfirmDialog dialog) {
        this.activity = activity;
        this.flag = flag;
        this.dialog = dialog;
    }

    @Override
    public void onMiddleClick() {
        Intent intent = new Intent(activity, IdentityIntroduceActivity.class);
        intent.putExtra("flag", flag);
        intent.putExtra("status", "1");
        activity.startActivity(intent);
        // The dialog closes only after the new screen is started; the left button leaves it open.
        dialog.dismiss();
    }

    @Override
    public void onRightClick() {
        dialog.dismiss();
    }

    @Override
    public void onLeftClick() {

    }
}
