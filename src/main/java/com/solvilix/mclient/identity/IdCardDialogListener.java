package com.solvilix.mclient.identity;

import android.content.Intent;
import android.text.TextUtils;

import com.solvilix.mclient.R;
import com.solvilix.mclient.view.ConfirmDialog;

class IdCardDialogListener implements ConfirmDialog.ConfirmDialogListener {
	
	final IdCardAuthenticationActivity activity;

	IdCardDialogListener(IdCardAuthenticationActivity outer) {
		activity = outer;
	}

	@Override
	public void onLeftClick() {

	}

	@Override
	public void onMiddleClick() {
		// closeOnlyFlag "1" means the error cannot be skipped, so the dialog just closes. Otherwise
		// the flow skips ahead: to phone, then pay password, or it finishes if both are done.
		if(TextUtils.equals("1", activity.closeOnlyFlag)){
			activity.dialog.dismiss();
		}else{
			Intent intent=null;
			if(activity.phoneFlag==1){
				if(activity.payPasswordFlag==1){
					activity.finish();
					activity.overridePendingTransition(R.anim.back_enter, R.anim.activity_close_exit);
				}else{
					intent=new Intent(activity, PayPasswordAuthenticationActivity.class);
				}
			}else{
				intent=new Intent(activity, PhoneIdentityActivity.class);
				intent.putExtra("income", activity.income);
				intent.putExtra("paypasswordflag", activity.payPasswordFlag);
			}
			// Dismissed before finish so the dialog is not left attached to a finished activity.
			activity.dialog.dismiss();
			if(intent!=null){
				activity.startActivity(intent);
			}
			activity.finish();
		}
	}

	@Override
	public void onRightClick() {
		activity.dialog.dismiss();

	}

}
