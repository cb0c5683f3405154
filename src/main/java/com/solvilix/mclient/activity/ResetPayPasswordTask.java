/*
 * Background task that submits the pay-password reset form and reacts to the server tip.
 * onPreExecute shows the hint layout, the request carries the stored mobile number plus the four
 * form fields, and onPostExecute closes the screen on success, refreshes the login session on
 * NOTLOGGEDIN, or toasts the tip or a network error. The hint layout is hidden at the end of every
 * path.
 */
package com.solvilix.mclient.activity;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.solvilix.mclient.LoginActivity;
import com.solvilix.mclient.LoginSessionHelper;
import com.solvilix.mclient.net.RequestParser;
import com.solvilix.mclient.utils.ActivityNavigator;
import com.solvilix.mclient.utils.LoginSession;
import com.solvilix.mclient.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

class ResetPayPasswordTask extends AsyncTask<String, Void, Object> {

	final FindBackPayPassWordActivity activity;

	ResetPayPasswordTask(FindBackPayPassWordActivity activity) {
		this.activity = activity;
	}

	@Override
	protected Object doInBackground(String... params) {
		return requestInBackground(params);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		activity.hintLayout.setVisibility(View.VISIBLE);
	}

	protected Object requestInBackground(String... params) {
		Map<String, String> requestParams = new HashMap<String, String>();
		requestParams.put("mobile", activity.mobile);
		// Form fields are read from the views on the background thread; params[0] must hold the
		// request address or the call fails with an index error.
		requestParams.put("mobileCode", activity.codeEdit.getText().toString());
		requestParams.put("idcard", activity.idCardEdit.getText().toString());
		requestParams
				.put("paypassword", activity.payPasswordEdit.getText().toString());
		requestParams.put("confirm_paypassword",
				activity.confirmPasswordEdit.getText().toString());
		return RequestParser.getJsonTip(params[0], requestParams);
	}

	@Override
	protected void onPostExecute(Object result) {
		super.onPostExecute(result);
		if (result != null) {
			activity.resultTip = (String) result;
			if (TextUtils.equals("success", activity.resultTip)) {
				ToastUtils.showToast(activity, "修改成功");
				activity.finish();
			} else if ("NOTLOGGEDIN".equals(activity.resultTip)) {
				Context context = activity.getApplicationContext();
				final int loginState = LoginSession
						.refreshLoginSession(context);
				switch (loginState) {
				case -1:
					// onPostExecute already runs on the UI thread, so runOnUiThread executes the
					// runnable at once.
					activity.runOnUiThread(new ShowNetworkErrorRunnable(this));
					break;
				case 1:
					activity.requestFindPayPwd();
					break;
				case 2:
					LoginSessionHelper.clearLogin(activity.getApplicationContext());
					ActivityNavigator.startActivity(activity, LoginActivity.class);
					activity.finish();
					break;
				}
			} else {
				Toast.makeText(activity.getApplicationContext(),
						activity.resultTip, Toast.LENGTH_SHORT).show();
			}
		} else {
			Toast.makeText(activity.getApplicationContext(),
					"请检查您的网络或稍后重试", Toast.LENGTH_SHORT).show();
		}
		activity.hintLayout.setVisibility(View.GONE);
	}

}
