/*
 * Handles the three buttons of HomeActivity's identity confirm dialog. The right one shows a toast
 * and the left one closes the dialog. The middle one builds an Intent of verification flags from
 * rechargeInfo and opens IdentityIntroduceActivity unless rechargeLimit is "1".
 */
package com.solvilix.mclient.activity;

import android.content.Intent;
import android.text.TextUtils;

import com.solvilix.mclient.R;
import com.solvilix.mclient.identity.IdentityIntroduceActivity;
import com.solvilix.mclient.utils.ToastUtils;
import com.solvilix.mclient.view.ConfirmDialog;

/**
 * Left and middle buttons both dismiss confirmDialog and make touziBtn clickable again.
 */
class IdentityDialogCallback implements
		ConfirmDialog.ConfirmDialogListener {
	final HomeActivity activity;

	IdentityDialogCallback(HomeActivity homeActivity) {
		this.activity = homeActivity;
	}

	@Override
	public void onRightClick() {
		ToastUtils.showToast(activity,
				"电话");
	}

	@Override
	public void onMiddleClick() {
		Intent intent = new Intent();
		intent.putExtra("status", "1");

		// Each flag is 1 when the matching rechargeInfo field equals "已" and 0 otherwise; a null
		// field compares unequal. Example: id card present, mobile "已", paypassword not "已" gives
		// idcardflag 1, phoneflag 1, paypasswordflag 0.
		if ("未"
				.equals(activity.rechargeInfo.getIdcardexist())) {
			intent.putExtra("income", "0");
			intent.putExtra("idcardflag", 0);
			if (!"已"
					.equals(activity.rechargeInfo
							.getMobile())) {
				intent.putExtra("phoneflag", 0);
			} else {
				intent.putExtra("phoneflag", 1);
			}
			if (!"已"
					.equals(activity.rechargeInfo
							.getPaypassword())) {
				intent.putExtra("paypasswordflag", 0);
			} else {
				intent.putExtra("paypasswordflag",
						1);
			}
		} else {
			if (!"已"
					.equals(activity.rechargeInfo
							.getMobile())) {
				intent.putExtra("idcardflag", 1);
				intent.putExtra("phoneflag", 0);
				if (!"已"
						.equals(activity.rechargeInfo
								.getPaypassword())) {
					intent.putExtra("paypasswordflag",
							0);
				} else {
					intent.putExtra("paypasswordflag",
							1);
				}
			} else {
				// When id card, mobile and pay password are all done, no flags are added and only
				// status is set.
				if (!"已"
						.equals(activity.rechargeInfo
								.getPaypassword())) {
					intent.putExtra("idcardflag", 1);
					intent.putExtra("phoneflag", 1);
					intent.putExtra("paypasswordflag",
							0);
				}
			}
		}

		// When rechargeLimit is "1", the built intent is dropped: the dialog closes and the limit
		// resets to "0", so the next middle click opens the activity.
		if (TextUtils.equals("1",
				activity.rechargeLimit)) {
			activity.confirmDialog.dismiss();
			activity.rechargeLimit = "0";
		} else {
			intent.setClass(
					activity,
					IdentityIntroduceActivity.class);
			activity.confirmDialog.dismiss();
			activity.startActivity(intent);
			// 左滑进入
			activity.overridePendingTransition(
					R.anim.push_left_in,
					R.anim.alpha_out00);
		}
		activity.touziBtn
				.setClickable(true);
	}

	@Override
	public void onLeftClick() {
		activity.confirmDialog.dismiss();
		activity.touziBtn.setClickable(true);
	}
}
