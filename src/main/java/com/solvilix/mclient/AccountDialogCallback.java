/*
 * Handles the three buttons of the account screen's confirm dialog. The left button closes it, and
 * the right button shows a toast. The middle button builds an Intent of completion flags from
 * either the recharge record or the verify record, then opens the identity introduction page. It
 * relies on MyAccount's tabType, rechargeInfo or verifyInfo, and withdrawState, which
 * MyAccountHandler sets before it shows the dialog.
 */
package com.solvilix.mclient;

import android.content.Intent;
import android.text.TextUtils;

import com.solvilix.mclient.identity.IdentityIntroduceActivity;
import com.solvilix.mclient.utils.ToastUtils;
import com.solvilix.mclient.view.ConfirmDialog;

class AccountDialogCallback implements ConfirmDialog.ConfirmDialogListener {
	/**
	 * Owning activity: the dialog, tab type, parsed records and withdrawState read or reset here
	 * all live on it.
	 */
	final MyAccount account;

	AccountDialogCallback(MyAccount myaccount) {
		account = myaccount;
	}

	// 取消按钮的监听事件
	public void onLeftClick() {
		
		account.loadingDialog.dismiss();
	}

	// 去认证按钮的监听事件
	public void onMiddleClick() {
		Intent inte = new Intent();

		// Tab type "1" reads rechargeInfo and sends status "1"; any other value reads verifyInfo
		// and sends status "2". In both branches a flag is 1 only when its item equals "已", and
		// idcardflag is 0 when the ID card is "未".
		if (TextUtils.equals("1", account.tabType)) {
			inte.putExtra("status", "1");
			if ("未".equals(account.rechargeInfo.getIdcardexist())) {
				inte.putExtra("income", account.rechargeInfo.getIncome());
				inte.putExtra("idcardflag", 0);
				if (!"已".equals(account.rechargeInfo.getMobile())) {
					inte.putExtra("phoneflag", 0);
				} else {
					inte.putExtra("phoneflag", 1);
				}

				if (!"已".equals(account.rechargeInfo.getPaypassword())) {
					inte.putExtra("paypasswordflag", 0);
				} else {
					inte.putExtra("paypasswordflag", 1);
				}
			} else if (!"已".equals(account.rechargeInfo.getMobile())) {
				inte.putExtra("idcardflag", 1);
				inte.putExtra("phoneflag", 0);
				inte.putExtra("income", account.rechargeInfo.getIncome());
				if (!"已".equals(account.rechargeInfo.getPaypassword())) {
					inte.putExtra("paypasswordflag", 0);
				} else {
					inte.putExtra("paypasswordflag", 1);
				}
			} else if (!"已".equals(account.rechargeInfo.getPaypassword())) {
				inte.putExtra("idcardflag", 1);
				inte.putExtra("phoneflag", 1);
				inte.putExtra("paypasswordflag", 0);
				inte.putExtra("income", account.rechargeInfo.getIncome());
			}
		} else {

			inte.putExtra("status", "2");
			if ("未".equals(account.verifyInfo.getIdcard())) {
				inte.putExtra("income", account.verifyInfo.getIncome());
				inte.putExtra("idcardflag", 0);
				if (!"已".equals(account.verifyInfo.getMobile())) {
					inte.putExtra("phoneflag", 0);
				} else {
					inte.putExtra("phoneflag", 1);
				}

				if (!"已".equals(account.verifyInfo.getPaypassword())) {
					inte.putExtra("paypasswordflag", 0);
				} else {
					inte.putExtra("paypasswordflag", 1);
				}
			} else if (!"已".equals(account.verifyInfo.getMobile())) {
				inte.putExtra("idcardflag", 1);
				inte.putExtra("phoneflag", 0);
				inte.putExtra("income", account.verifyInfo.getIncome());
				if (!"已".equals(account.verifyInfo.getPaypassword())) {
					inte.putExtra("paypasswordflag", 0);
				} else {
					inte.putExtra("paypasswordflag", 1);
				}
			} else if (!"已".equals(account.verifyInfo.getPaypassword())) {
				inte.putExtra("idcardflag", 1);
				inte.putExtra("phoneflag", 1);
				inte.putExtra("paypasswordflag", 0);
				inte.putExtra("income", account.verifyInfo.getIncome());
			}
		}

		// withdrawState "1" means the handler found idCardAuthCount "0". The button then only
		// closes the dialog and resets the state to "0", so a later dialog with attempts left
		// navigates again.
		if (TextUtils.equals("1", account.withdrawState)) {

			account.loadingDialog.dismiss();
			account.withdrawState = "0";
		} else {
			inte.setClass(account, IdentityIntroduceActivity.class);
			account.loadingDialog.dismiss();
			account.startActivity(inte);
			account.overridePendingTransition(R.anim.in_translate_from_right_anim, R.anim.out_translate_to_left_anim);
		}

	}

	public void onRightClick() {
		ToastUtils.show(account, "电话");
	}

}
