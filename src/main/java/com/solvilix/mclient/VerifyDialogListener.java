/*
 * Button handler for the identity-verification dialog on the detail screen. The middle button
 * reads the user info and builds status flags for ID card, phone and pay password, where 0 means
 * not done and 1 means done. It then opens IdentityIntroduceActivity, unless amountLimit is "1",
 * in which case it only closes the dialog. Both the middle and left buttons re-enable the invest
 * button.
 */
package com.solvilix.mclient;

import android.content.Intent;
import android.text.TextUtils;

import com.solvilix.mclient.identity.IdentityIntroduceActivity;
import com.solvilix.mclient.utils.ToastUtils;
import com.solvilix.mclient.view.ConfirmDialog;

/** 实名认证提示框监听器 */
class VerifyDialogListener implements ConfirmDialog.ConfirmDialogListener {

	@Override
	public void onRightClick() {
		ToastUtils.show(activity, "电话");
	}

	@Override
	public void onMiddleClick() {
		Intent intent = new Intent();
		intent.putExtra("status", "1");
		// 身份证认证状态：未、已
		if ("未".equals(activity.userInfo.getIdcardexist())) {
			intent.putExtra("income", activity.userInfo.getIncome().toString()
					.trim());
			intent.putExtra("idcardflag", 0);
			// 判断手机认证的状态
			if (!"已".equals(activity.userInfo.getMobile())) {
				intent.putExtra("phoneflag", 0);
			} else {
				intent.putExtra("phoneflag", 1);
			}
			// 判断支付密码设置的状态
			if (!"已".equals(activity.userInfo.getPaypassword())) {
				intent.putExtra("paypasswordflag", 0);
			} else {
				intent.putExtra("paypasswordflag", 1);
			}
		} else {
			// 身份已认证，记录手机认证状态
			if (!"已".equals(activity.userInfo.getMobile())) {
				intent.putExtra("idcardflag", 1);
				intent.putExtra("phoneflag", 0);
				// 判断支付密码设置的状态
				if (!"已".equals(activity.userInfo.getPaypassword())) {
					intent.putExtra("paypasswordflag", 0);
				} else {
					intent.putExtra("paypasswordflag", 1);
				}
			} else {
				// When ID card, phone and pay password are all done, no flags are added and only
				// status travels in the intent.
				if (!"已".equals(activity.userInfo.getPaypassword())) {
					// 手机已认证，记录支付密码状态
					intent.putExtra("idcardflag", 1);
					intent.putExtra("phoneflag", 1);
					intent.putExtra("paypasswordflag", 0);
				}
			}
		}
		// With amountLimit "1", the intent built above is dropped and the flag is reset to "0", so
		// a later click reaches the verification screen.
		if (TextUtils.equals("1", activity.amountLimit)) {
			activity.messageDialog.dismiss();
			activity.amountLimit = "0";
		} else {
			intent.setClass(activity, IdentityIntroduceActivity.class);
			activity.messageDialog.dismiss();
			activity.startActivity(intent);
			activity.overridePendingTransition(R.anim.activity_open,
					R.anim.alpha_disappear);
		}
		activity.investButton.setClickable(true);
	}

	@Override
	public void onLeftClick() {
		activity.messageDialog.dismiss();
		activity.investButton.setClickable(true);
	}
	
	final InvestYiCunBaoDetailActivity activity;
	
	VerifyDialogListener(InvestYiCunBaoDetailActivity investYiCunBaoDetailActivity) {
		super();
		this.activity = investYiCunBaoDetailActivity;
	}

}
