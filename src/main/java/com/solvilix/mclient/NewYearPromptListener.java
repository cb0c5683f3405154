/*
 * Handles the two-button new-year dialog shown from InvestYiCunBaoDetailActivity. Confirm opens
 * NewYearActivity through ActivityNavigator and then closes the dialog; cancel only closes it.
 */
package com.solvilix.mclient;

import com.solvilix.mclient.activity.NewYearActivity;
import com.solvilix.mclient.utils.ActivityNavigator;
import com.solvilix.mclient.view.TwoButtonDialog;

/**
 * 新年活动提示对话框监听类
 */
class NewYearPromptListener implements TwoButtonDialog.TwoButtonListener {
    private final TwoButtonDialog dialog;
    final InvestYiCunBaoDetailActivity activity;

    NewYearPromptListener(InvestYiCunBaoDetailActivity activity, TwoButtonDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onConfirm() {
        ActivityNavigator.start(activity, NewYearActivity.class);
        dialog.dismiss();
    }

    @Override
    public void onCancel() {
        dialog.dismiss();
    }
}
