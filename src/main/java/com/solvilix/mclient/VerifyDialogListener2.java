/*
 * Handles the buttons of tipDialog on InvestFinalYiCunBaoTiYanQiActivity, the dialog that
 * AuthStatusHandler opens. The middle button builds an Intent for IdentityIntroduceActivity whose
 * extras mark which of ID card, mobile and pay password are incomplete. It reads rechargeInfo when
 * pageMode is "1" and verifyInfo otherwise, and sets status to match. When AuthStatusHandler has
 * set defaultRate to "1" for the no-attempts case, the click only dismisses the dialog and resets
 * the flag. The right button shows a toast and the left one dismisses.
 */
package com.solvilix.mclient;

import android.content.Intent;
import android.text.TextUtils;

import com.solvilix.mclient.identity.IdentityIntroduceActivity;
import com.solvilix.mclient.utils.ToastUtils;
import com.solvilix.mclient.view.ConfirmDialog;

class VerifyDialogListener2 implements ConfirmDialog.ConfirmDialogListener {

    final InvestFinalYiCunBaoTiYanQiActivity activity;

    VerifyDialogListener2(InvestFinalYiCunBaoTiYanQiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRightClick() {
        ToastUtils.showToast(activity, "电话");
    }

    @Override
    public void onMiddleClick() {

        Intent intent = new Intent();

        if (TextUtils.equals("1", activity.pageMode)) {
            intent.putExtra("status", "1");
            // 0 marks an incomplete item and 1 a complete one. The ID card is checked first, then
            // mobile, then pay password, and a later branch sets the earlier items to 1 because
            // they already passed. For example, with the ID card present and mobile not "已", the
            // result is idcardflag 1, phoneflag 0, and the pay-password flag follows its own
            // value.
            if ("未".equals(activity.rechargeInfo.getIdcardexist())) {
                intent.putExtra("income", activity.rechargeInfo.getIncome());
                intent.putExtra("idcardflag", 0);
                if (!"已".equals(activity.rechargeInfo.getMobile())) {
                    intent.putExtra("phoneflag", 0);
                } else {
                    intent.putExtra("phoneflag", 1);
                }
                if (!"已".equals(activity.rechargeInfo.getPaypassword())) {
                    intent.putExtra("paypasswordflag", 0);
                } else {
                    intent.putExtra("paypasswordflag", 1);
                }
            } else if (!"已".equals(activity.rechargeInfo.getMobile())) {
                intent.putExtra("idcardflag", 1);
                intent.putExtra("phoneflag", 0);
                intent.putExtra("income", activity.rechargeInfo.getIncome());
                if (!"已".equals(activity.rechargeInfo.getPaypassword())) {
                    intent.putExtra("paypasswordflag", 0);
                } else {
                    intent.putExtra("paypasswordflag", 1);
                }
            } else if (!"已".equals(activity.rechargeInfo.getPaypassword())) {
                intent.putExtra("idcardflag", 1);
                intent.putExtra("phoneflag", 1);
                intent.putExtra("paypasswordflag", 0);
                intent.putExtra("income", activity.rechargeInfo.getIncome());
            }
        } else {
            intent.putExtra("status", "2");
            // Same flag layout as the rechargeInfo path, but verifyInfo is checked with
            // getIdcard() instead of getIdcardexist().
            if ("未".equals(activity.verifyInfo.getIdcard())) {
                intent.putExtra("income", activity.verifyInfo.getIncome());
                intent.putExtra("idcardflag", 0);
                if (!"已".equals(activity.verifyInfo.getMobile())) {
                    intent.putExtra("phoneflag", 0);
                } else {
                    intent.putExtra("phoneflag", 1);
                }
                if (!"已".equals(activity.verifyInfo.getPaypassword())) {
                    intent.putExtra("paypasswordflag", 0);
                } else {
                    intent.putExtra("paypasswordflag", 1);
                }
            } else if (!"已".equals(activity.verifyInfo.getMobile())) {
                intent.putExtra("idcardflag", 1);
                intent.putExtra("phoneflag", 0);
                intent.putExtra("income", activity.verifyInfo.getIncome());
                if (!"已".equals(activity.verifyInfo.getPaypassword())) {
                    intent.putExtra("paypasswordflag", 0);
                } else {
                    intent.putExtra("paypasswordflag", 1);
                }
            } else if (!"已".equals(activity.verifyInfo.getPaypassword())) {
                intent.putExtra("idcardflag", 1);
                intent.putExtra("phoneflag", 1);
                intent.putExtra("paypasswordflag", 0);
                intent.putExtra("income", activity.verifyInfo.getIncome());
            }
        }

        // A "1" is cleared by the first middle click, so a later click opens the identity screen.
        if (TextUtils.equals("1", activity.defaultRate)) {
            activity.tipDialog.dismiss();
            activity.defaultRate = "0";
        } else {

            intent.setClass(activity, IdentityIntroduceActivity.class);
            activity.tipDialog.dismiss();
            activity.startActivity(intent);
            // Called right after startActivity so the slide animation applies to this launch.
            activity.overridePendingTransition(R.anim.slide_in_right,
                    R.anim.slide_out_left);
        }

    }

    @Override
    public void onLeftClick() {
        // Only dismisses the dialog. defaultRate keeps its value, so the next middle click still
        // sees it.
        activity.tipDialog.dismiss();
    }
}
