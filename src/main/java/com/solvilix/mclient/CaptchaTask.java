/*
 * AsyncTask that fetches a four-digit verification code for InvestFinalYiCunBaoTiYanQiActivity and
 * draws it in the activity's captcha view. The URL arrives as the first execute argument, and the
 * background step returns the parsed map of data and tip. onPostExecute renders the digits,
 * refreshes the login session on NOTLOGGEDIN, or toasts a failure. The progress bar is shown
 * before the request and hidden after the result is handled.
 */
package com.solvilix.mclient;

import android.os.AsyncTask;
import android.util.Log;
import android.view.View;

import com.solvilix.mclient.net.RequestParser;
import com.solvilix.mclient.utils.ActivityNavigator;
import com.solvilix.mclient.utils.LoginSession;
import com.solvilix.mclient.utils.ToastUtils;

import java.util.HashMap;

/** 验证码异步任务 */
class CaptchaTask extends AsyncTask<String, Void, Object> {

	@Override
	protected Object doInBackground(String... params) {
		return fetchCaptcha(params);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		activity.progressBar.setVisibility(View.VISIBLE);
	}

	/**
	 * 获取验证码
	 */
	@SuppressWarnings("unchecked")
	protected Object fetchCaptcha(String... params) {
		HashMap<String, String> paramMap = new HashMap<String, String>();
		// Only params[0] is used, as the URL, and the parameter map is sent empty.
		return RequestParser.getDataAndTip(params[0], paramMap);
	}

	@Override
	protected void onPostExecute(Object result) {
		super.onPostExecute(result);
		if (result != null) {
			activity.params = (HashMap<String, String>) result;
			if(activity.params.get("tip").equals("success")){
				StringBuffer temp = new StringBuffer();
				// Two spaces are appended and trimmed off again below. captchaCode keeps the
				// padded text, while the digits are read from the trimmed copy.
				temp.append(activity.params.get("data")).append("  ");
				activity.captchaCode = temp.toString();
				char[] codes = activity.captchaCode.trim().toCharArray();
				int codeInt[] = new int[4];
				// Exactly the first four characters are parsed as single digits, so data "4821"
				// gives the view {4, 8, 2, 1}. Fewer than four characters, or a non-digit, throws
				// here.
				for(int i = 0; i < 4; i++){
					codeInt[i] = Integer.parseInt(String.valueOf(codes[i]));
				}
				activity.captchaView.setCheckNum(codeInt);
				activity.captchaView.invalidate();
			} else if("NOTLOGGEDIN".equals(activity.params.get("tip"))){
				
				switch(LoginSession.refreshLoginSession(activity)){
				case -1:
					ToastUtils.show(activity, "请检查您的网络或稍后重试");
					break;
				case 1:
					// 重新获取验证码
					activity.loadCaptcha();
					break;
					
				// 跳至登录
				case 2:
					LoginSessionHelper.clearLogin(activity);
					ActivityNavigator.open(activity, LoginActivity.class);
					activity.submitted = true;
					activity.finish();
					break;
				}
			} else {
				ToastUtils.show(activity.getApplicationContext(), "获取验证码失败");
			}
			Log.i("验证码", activity.params + "=============================");
		} else {
			ToastUtils.show(activity.getApplicationContext(), "获取验证码失败");
		}
		// Reached on every path that does not throw, including the refresh branches, so the
		// spinner is hidden whatever the tip was.
		activity.progressBar.setVisibility(View.GONE);
		
	}
	
	final InvestFinalYiCunBaoTiYanQiActivity activity;
	
	CaptchaTask(InvestFinalYiCunBaoTiYanQiActivity investFinalYiCunBaoTiYanQiActivity) {
		super();
		this.activity = investFinalYiCunBaoTiYanQiActivity;
	}
}
