/*
 * Sends the real name and ID number from IdCardAuthenticationActivity to the server off the main
 * thread, then turns the parsed reply into dialog state on the activity or into the next step of
 * the identity flow. onPreExecute shows the activity's contentLayout, doInBackground keeps the
 * arguments and builds the request through submitIdCard, and onPostExecute reads the reply map and
 * writes paramsMap, resultTip, dialogTitle and closeOnlyFlag back onto the activity. A NOTLOGGEDIN
 * reply refreshes the login session and, if that works, runs a new task with the same arguments.
 * On success the ID number and name are saved, and the flow moves on to phone or pay-password
 * verification depending on the activity's flags.
 */
package com.solvilix.mclient.identity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.solvilix.mclient.LoginActivity;
import com.solvilix.mclient.LoginSessionHelper;
import com.solvilix.mclient.net.RequestParser;
import com.solvilix.mclient.utils.ActivityNavigator;
import com.solvilix.mclient.utils.LoginSession;
import com.solvilix.mclient.utils.StringUtils3;
import com.solvilix.mclient.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * The first execute argument goes to RequestParser.getAuthenticationCount as its first parameter.
 * The result is either null or a string map, which onPostExecute casts to HashMap.
 */
class IdCardAuthTask extends AsyncTask<String, Void, Object> {
	
	final IdCardAuthenticationActivity activity;

	IdCardAuthTask(IdCardAuthenticationActivity outer) {
		activity = outer;
	}

	/**
	 * Kept so the NOTLOGGEDIN branch can start a fresh task with the same arguments, because an
	 * AsyncTask instance can only be executed once.
	 */
	private String[] submitParams;

	@Override
	protected Object doInBackground(String... params) {
		submitParams = params;
		return submitIdCard(params);
	}

	protected void onPreExecute() {
		super.onPreExecute();
		// Stays visible while the request runs, and is hidden again at the end of onPostExecute.
		activity.contentLayout.setVisibility(View.VISIBLE);
	}

	protected Object submitIdCard(String... params) {
		Map<String, String> paramsMap = new HashMap<String, String>();
		// When income equals 已, the name comes from activity.realName instead of the name input
		// field.
		if (!TextUtils.equals("已", activity.income))
			paramsMap.put("realname", activity.nameInput.getText().toString().trim());
		else {
			paramsMap.put("realname", activity.realName);
		}
		paramsMap.put("idcard", activity.idNumberInput.getText().toString().trim());
		return RequestParser.getAuthenticationCount(params[0], paramsMap);
	}

	protected void onPostExecute(Object result) {
		super.onPostExecute(result);
		if (result != null) {
			// The reply carries the result text under result and the remaining attempt count under
			// authencationcount. Both are stored on the activity before any branch reads them.
			activity.paramsMap=(HashMap) result;
			activity.resultTip = activity.paramsMap.get("result");
			String msg = activity.paramsMap.get("authencationcount");

			if ("NOTLOGGEDIN".equals(activity.resultTip)) {
				// A successful refresh resubmits with the same params. The contentLayout is
				// hidden here because every return in this branch skips the hide at the end.
				activity.contentLayout.setVisibility(View.GONE);
				// Any code other than -1, 2 or 1 falls through to the bare return below, so
				// nothing is shown and the task simply stops.
				switch (LoginSession.refreshLoginSession(activity)) {
					case -1:
						// 网络错误
						ToastUtils.showToast(activity, "请检查您的网络或稍后重试");
						return;
					case 2:
						// 密码失效
						LoginSessionHelper.clearLogin(activity);
						ActivityNavigator.navigate(activity, LoginActivity.class);
						activity.finish();
						return;
					case 1:
						new IdCardAuthTask(activity).execute(submitParams);
						return;
				}
				return;
			}
			// A remaining count of "0" is checked before any result text, so the no-chances dialog
			// wins even if resultTip also matches a later branch.
			if (TextUtils.equals("0",msg) && !TextUtils.equals("{}",msg)) {
				activity.dialog.setMiddleButtonText("确定");
				// With closeOnlyFlag "1" the middle button only dismisses. With "0" it skips ahead,
				// as handled in IdCardDialogListener.
				activity.closeOnlyFlag = "1";
				activity.dialogTitle = "您已经没有认证机会\n请联系客服人员解决";
			} else if (activity.resultTip.indexOf("此身份证号已经被注册") != -1) {
				activity.dialog.setMiddleButtonText("确定");
				activity.closeOnlyFlag = "1";
				activity.dialogTitle = activity.resultTip;
			} else if (activity.resultTip.indexOf("此身份证号已经被使用") != -1) {
				activity.dialog.setMiddleButtonText("确定");
				activity.closeOnlyFlag = "1";
				activity.dialogTitle = activity.resultTip;
			} else if (activity.resultTip.indexOf("您已经认证过身份证，如需修改，请联系客服") != -1) {
				activity.dialog.setMiddleButtonText("确定");
				activity.closeOnlyFlag = "1";
				activity.dialogTitle = "您已经认证过身份证，\n如需修改，请联系客服！";
			}else if (activity.resultTip
					.indexOf("您输入的身份证号与设置的不一致,请到账户设置里面更改") != -1) {
				activity.dialog.setMiddleButtonText("确定");
				activity.closeOnlyFlag = "1";
				// Example: when msg is "2", the title ends with 您还有2次机会, so the remaining count
				// appears inside the message.
				activity.dialogTitle = StringUtils3.join(new String[]{"您输入的身份证号与设置的不一致,\n请到账户设置里面更改！\n您还有",msg,"次机会"});
			} else if (activity.resultTip.indexOf("身份证号码不正确") != -1) {
				activity.dialog.setMiddleButtonText("确定");
				activity.closeOnlyFlag = "1";
				activity.dialogTitle = activity.resultTip;
			} else if (activity.resultTip.indexOf("认证失败实名信息不一致") != -1) {
				activity.dialog.setMiddleButtonText("确定");
				activity.closeOnlyFlag = "1";
				activity.dialogTitle = activity.resultTip;
			} else if (activity.resultTip.indexOf("余额不足") != -1) {
				activity.dialog.setMiddleButtonText("确定");
				activity.closeOnlyFlag = "1";
				activity.dialogTitle = activity.resultTip;
			} else if (activity.resultTip.indexOf("您年龄未满18周岁") != -1) {
				activity.dialog.setMiddleButtonText("确定");
				activity.closeOnlyFlag = "1";
				activity.dialogTitle = "您年龄未满18周岁，\n不能通过身份认证";
			} else if (activity.resultTip.indexOf("错误代码") != -1) {
				// For this error and the next three, status "1" makes the middle button 跳过 with
				// closeOnlyFlag "0", so the user can skip ahead. Any other status only lets the
				// dialog close.
				if (TextUtils.equals("1", activity.status)) {
					activity.dialog.setMiddleButtonText("跳过");
					activity.closeOnlyFlag = "0";
				} else {
					activity.dialog.setMiddleButtonText("确定");
					activity.closeOnlyFlag = "1";
				}
				activity.dialogTitle = activity.resultTip;
			} else if (activity.resultTip.indexOf("未知错误") != -1) {
				if (TextUtils.equals("1", activity.status)) {
					activity.dialog.setMiddleButtonText("跳过");
					activity.closeOnlyFlag = "0";
				} else {
					activity.dialog.setMiddleButtonText("确定");
					activity.closeOnlyFlag = "1";
				}
				activity.dialogTitle="未知错误：\n未知原因出现错误请稍候再试!";
			} else if (activity.resultTip.indexOf("库中无此号") != -1) {
				if (TextUtils.equals("1", activity.status)) {
					activity.dialog.setMiddleButtonText("跳过");
					activity.closeOnlyFlag = "0";
				} else {
					activity.dialog.setMiddleButtonText("确定");
					activity.closeOnlyFlag = "1";
				}
				activity.dialogTitle = activity.resultTip;
			} else if (activity.resultTip.indexOf("其余情况") != -1) {
				if (TextUtils.equals("1", activity.status)) {
					activity.dialog.setMiddleButtonText("跳过");
					activity.closeOnlyFlag = "0";
				} else {
					activity.dialog.setMiddleButtonText("确定");
					activity.closeOnlyFlag = "1";
				}
				activity.dialogTitle = activity.resultTip;
			} else if (TextUtils.equals("success", activity.resultTip)) {
				// The ID number is stored in a static field on LoginSessionHelper. The name is
				// read from realNameView, not from the nameInput used in the request, and is saved
				// both in the config preferences and on LoginSessionHelper.
				LoginSessionHelper.idCardNumber = activity.idNumberInput.getText().toString().trim();
				SharedPreferences.Editor editor = activity.getSharedPreferences("config",
						Activity.MODE_PRIVATE).edit();
				editor.putString("realname",
						activity.realNameView.getText().toString().trim());
				editor.commit();
				LoginSessionHelper.realName = activity.realNameView.getText().toString().trim();
				// If the phone is verified (phoneFlag 1) and the pay password is set
				// (payPasswordFlag 1), the flow ends. If only the phone is verified, pay-password
				// setup opens. Otherwise phone verification opens and receives the pay-password
				// flag.
				if (activity.phoneFlag == 1) {
					if (activity.payPasswordFlag == 1) {
						activity.finish();
						ToastUtils.showToast(activity, "身份证认证成功");
					} else {
						Intent intent = new Intent(activity,
								PayPasswordAuthenticationActivity.class);
						intent.putExtra("income", activity.income);
						activity.dialog.dismiss();
						activity.startActivity(intent);
					}

				} else {
					Intent intent = new Intent(activity, PhoneIdentityActivity.class);
					intent.putExtra("paypasswordflag", activity.payPasswordFlag);
					intent.putExtra("income", activity.income);
					activity.dialog.dismiss();
					activity.startActivity(intent);
				}
				// Runs for every success path, so this screen always closes after a successful
				// submission.
				activity.finish();

			} else {
				activity.dialog.setMiddleButtonText("确定");
				activity.dialogTitle = "未知错误：\n未知原因出现错误请稍候再试";
				activity.closeOnlyFlag = "1";
			}
			// Success has already finished the activity, so the dialog is shown only for the error
			// outcomes.
			activity.dialog.setTitle(activity.dialogTitle);
			if (!TextUtils.equals("success", activity.resultTip)
					&& !TextUtils.equals("NOTLOGGEDIN", activity.resultTip)) {
				activity.dialog.show();
			}
		} else {
			// A null result means the request failed, so only a network toast is shown and the
			// activity's dialog fields stay unchanged.
			Toast.makeText(activity.getApplicationContext(),
					"请检查您的网络或稍后重试", Toast.LENGTH_SHORT).show();
		}
		activity.contentLayout.setVisibility(View.GONE);

	}

}
