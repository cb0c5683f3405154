/*
 * Takes the results of the account screen's background threads on the handler's thread and turns
 * them into UI. Messages 1 and 2 carry the recharge or verify record JSON: they either open the
 * next page, or set up and show the confirm dialog. Message 3 carries the withdraw account list
 * and chooses between the two withdraw pages. Message 4 stores the member in the login session and
 * preferences. Message 10 starts WithdrawPageThread, whose reply returns as 3, and only messages 1
 * to 4 hide the loading layout.
 */
package com.solvilix.mclient;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.solvilix.mclient.bean.Member;
import com.solvilix.mclient.bean.RechargeNewInfo1;
import com.solvilix.mclient.bean.VerifyNewInfo;
import com.solvilix.mclient.utils.ActivityNavigator;
import com.solvilix.mclient.utils.JsonUtils;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

class MyAccountHandler extends Handler {
	final MyAccount account;
	/**
	 * Assigned only in case 4, from the "config" preferences file.
	 */
	private SharedPreferences prefs;

	MyAccountHandler(MyAccount myaccount) {
		super();
		account = myaccount;
	}

	public void handleMessage(Message paramMessage) {
		String mobilestr = "";
		switch (paramMessage.what) {
		case 1:
			mobilestr = (String) paramMessage.obj;
			// The parsed record stays on the activity so AccountDialogCallback can build its flags
			// from it when the middle button is pressed.
			account.rechargeInfo = JsonUtils.parse(mobilestr, RechargeNewInfo1.class);
			// 如果用户信息都完善好的话 就跳转到充值界面 不完善就弹出提示框
			if (!"已".equals(account.rechargeInfo.getMobile()) || "未".equals(account.rechargeInfo.getIdcardexist())
					|| !"已".equals(account.rechargeInfo.getPaypassword())) {
				JSONObject jsonObject;
				try {
					jsonObject = new JSONObject(mobilestr);
					// A trimmed idCardAuthCount of "0" switches to the no-attempts text and sets
					// withdrawState "1", so the middle button only closes the dialog. A missing
					// key throws JSONException, and the dialog is then shown with whatever texts
					// it already had.
					if (TextUtils.equals("0", jsonObject.getString("idCardAuthCount").toString().trim())) {
						account.loadingDialog.setTitle("您已经没有认证机会");
						account.loadingDialog.setContent("请联系客服人员");
						account.loadingDialog.setMiddleButtonText("确定");
						account.withdrawState = "1";
					} else {
						account.loadingDialog.setTitle("您的信息不完整是否去完善信息？");
						account.loadingDialog.setMiddleButtonText("去认证");
					}

				} catch (JSONException e) {
					e.printStackTrace();
				}

				account.loadingDialog.show();
			} else {
				ActivityNavigator.open(account, RechargeActivity.class);
			}
			account.loadingLayout.setVisibility(View.INVISIBLE);
			break;

		case 2:
			mobilestr = (String) paramMessage.obj;
			account.verifyInfo = JsonUtils.parse(mobilestr, VerifyNewInfo.class);
			if (!"已".equals(account.verifyInfo.getMobile()) || !"已".equals(account.verifyInfo.getPaypassword())
					|| !account.verifyInfo.getMobile().equals("已") || "未".equals(account.verifyInfo.getIdcard())) {
				JSONObject jsonObject;
				try {
					jsonObject = new JSONObject(mobilestr);
					// Same attempt-count check as case 1, and it shares withdrawState with that
					// path.
					if (TextUtils.equals("0", jsonObject.getString("idCardAuthCount").toString().trim())) {
						account.loadingDialog.setTitle("您已经没有认证机会");
						account.loadingDialog.setContent("请联系客服人员");
						account.loadingDialog.setMiddleButtonText("确定");
						account.withdrawState = "1";
					} else {
						account.loadingDialog.setTitle("您的信息不完整是否去完善信息？");
						account.loadingDialog.setMiddleButtonText("去认证");
					}

				} catch (JSONException e) {

					e.printStackTrace();
				}

				account.loadingDialog.show();
			} else {
				// When everything is complete, this message is reused as what=10 and handled
				// inline to start the withdraw page thread. With no stored member id, nothing opens.
				if (LoginSessionHelper.memberId != null) {
					paramMessage.what = 10;
					paramMessage.obj = LoginSessionHelper.memberId;
					// The nested call runs synchronously, so the thread is started before the
					// loading layout is hidden below.
					handleMessage(paramMessage);
				}
			}
			account.loadingLayout.setVisibility(View.INVISIBLE);
			break;

		case 3:
			// WithdrawPageThread has already stored this same list on the activity; an empty list
			// leads to the page for adding a withdraw account.
			account.personalAccounts = (List) paramMessage.obj;
			// 判断是否有提现帐号绑定 如果没有就直接去添加提现帐号界面 如果有就去提现设置页面
			if (account.personalAccounts.size() != 0) {
				ActivityNavigator.open(account, AccountWithdrawSetActivity.class);
			} else {
				ActivityNavigator.open(account, AccountWithdrawActivity.class);
			}
			account.loadingLayout.setVisibility(View.INVISIBLE);
			break;

		case 4:
			Member member = (Member) paramMessage.obj;
			LoginSessionHelper.realName = member.getRealname();
			LoginSessionHelper.idCardNumber = member.getIdcard();
			LoginSessionHelper.mobile = member.getMobile();
			// The member id stored here is the value that case 2 later passes to
			// WithdrawPageThread.
			LoginSessionHelper.memberId = member.getId();

			prefs = account.getSharedPreferences("config", Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = prefs.edit();
			editor.putString("mobile", member.getMobile());
			editor.putString("realname", member.getRealname().toString());
			// commit writes the mobile and real name synchronously before the member is shown.
			editor.commit();
			account.loadingLayout.setVisibility(View.INVISIBLE);
			account.showMember(member);
			break;
		case 10:
			// The thread's reply comes back to account.handler as what 3.
			new WithdrawPageThread(this, (String) paramMessage.obj).start();
			break;
		default:
			break;
		}
	}
}
