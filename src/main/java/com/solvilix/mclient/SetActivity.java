/*
 * Settings screen that routes each row tap to its own action: it opens sub-screens, starts
 * background threads for the update check, cache clearing and logout, and toggles push. Rows that
 * need a login are hidden when the intent's "login_state" is "unlogin". Logout first clears values
 * in the "USERID", "config" and "bank_info" preference files, then starts the logout request. The
 * update dialog reads isWifi, which onStart samples, and apkUrl, a package-visible field that must
 * already hold a URL when the user confirms. It downloads "temp.apk" to external storage, and
 * installApk hands a file to the system installer.
 */
package com.solvilix.mclient;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solvilix.mclient.activity.FindBackPayPassWordActivity;
import com.solvilix.mclient.activity.HomeActivity;
import com.solvilix.mclient.net2.NetworkUtils;
import com.solvilix.mclient.utils.ActivityNavigator;
import com.solvilix.mclient.utils.ToastUtils;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.umeng.message.PushAgent;

import java.io.File;

/**
 * 设置界面
 * 
 */
public class SetActivity extends Activity implements View.OnClickListener {

	private static final String setActivityTag = "SetActivity";

	// 修改登录密码
	@ViewInject(R.id.rLayout_change_login_password)
	private RelativeLayout changeLoginPasswordLayout;

	@ViewInject(R.id.h)
	private View loginPasswordDivider;

	// 检查更新
	@ViewInject(R.id.rLayout_check_update)
	RelativeLayout checkUpdateLayout;

	@ViewInject(R.id.h1)
	private View updateDivider;

	// 修改手势密码
	@ViewInject(R.id.rLayout_change_gesture_password)
	private RelativeLayout changeGesturePasswordLayout;

	// 意见反馈
	@ViewInject(R.id.rLayout_feedback)
	private RelativeLayout feedbackLayout;

	@ViewInject(R.id.h1)
	private View feedbackDivider;

	// 关于我们
	@ViewInject(R.id.rLayout_about)
	private RelativeLayout aboutLayout;

	// 版本号
	@ViewInject(R.id.tv_app_version)
	private TextView versionText;

	// 退出登录
	@ViewInject(R.id.tv_logout)
	private TextView logoutButton;

	// 清除缓存
	@ViewInject(R.id.rLayout_clear_cache)
	RelativeLayout clearCacheLayout;

	// 返回
	@ViewInject(R.id.lLayout_back)
	private LinearLayout backLayout;

	// 版本更新状态
	@ViewInject(R.id.tv_update_status)
	TextView updateStatusText;
	// 加载布局
	@ViewInject(R.id.rl_loading)
	RelativeLayout loadingLayout;

	// 消息推送按钮
	@ViewInject(R.id.rLayout_push)
	private RelativeLayout pushLayout;
	/**
	 * Local copy of the persisted push flag; the push row flips it and writes it back through
	 * LoginSessionHelper.
	 */
	private boolean pushEnabled;
	/**
	 * Looked up by hand with findViewById rather than injected, so it is ready before
	 * ViewUtils.inject runs.
	 */
	private ImageView pushSwitchImage;

	// 找回支付密码
	@ViewInject(R.id.rLayout_find_pay_password)
	private RelativeLayout findPayPasswordLayout;

	// 更新版本无更新状态
	protected static final int UPDATE_STATE_NONE = 0;

	// 更新版本检查状态
	protected static final int UPDATE_STATE_CHECKING = 1;

	// 更新版本需要下载状态
	protected static final int UPDATE_STATE_READY = 2;

	/**
	 * Value written to the "USERID" preferences on logout in place of the real user id.
	 */
	private String userId = "-1";

	SharedPreferences preferences;

	/**
	 * Handler given this activity so it can update the screen for results from the background
	 * threads.
	 */
	@SuppressLint("HandlerLeak")
	Handler handler = new SettingsMessageHandler(this);

	// 是否是wifi状态
	private boolean isWifi;

	// 版本更新链接地址
	String apkUrl;
	// 最新版本
	String latestVersion;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.set_activity);
		preferences = getSharedPreferences("config", MODE_PRIVATE);
		// 初始化push状态
		pushEnabled = LoginSessionHelper.isPushEnabled(getApplicationContext());

		// findViewById already works here because setContentView has run, even though injection
		// happens later.
		pushSwitchImage = (ImageView) SetActivity.this
				.findViewById(R.id.iv_push_switch);
		if (pushEnabled) {
			pushSwitchImage
					.setBackgroundResource(R.drawable.account_on_img_btn_n);
		} else {
			pushSwitchImage
					.setBackgroundResource(R.drawable.account_off_img_btn_n);
		}

		// Every injected field is null until this call, so the visibility changes and
		// initListeners must come after it.
		ViewUtils.inject(this);
		String loginState = getIntent().getStringExtra("login_state");
		// Only the exact value "unlogin" hides the login-only rows; a missing value, "login" or
		// any other string shows every row.
		if (!TextUtils.isEmpty(loginState) && !"login".equals(loginState)) {
			if ("unlogin".equals(loginState)) {
				// 当前未登录状态
				changeLoginPasswordLayout.setVisibility(View.GONE);
				loginPasswordDivider.setVisibility(View.GONE);
				checkUpdateLayout.setVisibility(View.GONE);
				updateDivider.setVisibility(View.GONE);
				changeGesturePasswordLayout.setVisibility(View.GONE);
				feedbackDivider.setVisibility(View.GONE);
				logoutButton.setVisibility(View.GONE);
				findPayPasswordLayout.setVisibility(View.GONE);
			}
		}
		showVersionText();
		initListeners();
	}

	private void showVersionText() {
		String version = getVersionName();
		// If the version lookup fails, getVersionName returns "" and the label reads just "V".
		versionText.setText("V" + version);
	}

	/**
	 * 监听事件
	 */
	private void initListeners() {
		// 加载界面
		loadingLayout.setOnClickListener(this);
		// 修改登录密码
		changeLoginPasswordLayout.setOnClickListener(this);
		// 检查更新
		checkUpdateLayout.setOnClickListener(this);
		// 设置手势密码
		changeGesturePasswordLayout.setOnClickListener(this);
		// 退出登录
		logoutButton.setOnClickListener(this);
		// 意见反馈
		feedbackLayout.setOnClickListener(this);
		// 关于我们
		aboutLayout.setOnClickListener(this);
		// 清除缓存
		clearCacheLayout.setOnClickListener(this);
		// 返回
		backLayout.setOnClickListener(this);
		// 推送服务
		pushLayout.setOnClickListener(this);

		findPayPasswordLayout.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// 修改登录密码
		case R.id.rLayout_change_login_password:
			Intent changePasswordIntent = new Intent(this,
					SetChangeLoginPasswordActivity.class);
			startActivity(changePasswordIntent);
			break;
		// 检查更新
		case R.id.rLayout_check_update:
			// The row is made unclickable before the thread starts so that repeated taps cannot
			// start overlapping checks.
			checkUpdateLayout.setClickable(false);
			new AccountStatThread(this).start();
			break;
		// 设置手势密码
		case R.id.rLayout_change_gesture_password:
			Intent changeGesturePasswordIntent = new Intent(this,
					SetChangeGesturePasswordActivity.class);
			startActivity(changeGesturePasswordIntent);
			break;
		// 退出登录
		case R.id.tv_logout:
			// 禁止快速点击
			logoutButton.setClickable(false);

			// Local session data is cleared first, in three commits: the user id becomes "-1", vip
			// becomes -1, the activity and experience flags become empty, and the saved bank
			// fields become empty. Only then is the logout request sent.
			SharedPreferences pref1 = this.getSharedPreferences("USERID",
					Context.MODE_PRIVATE);
			SharedPreferences.Editor edit1 = pref1.edit();
			edit1.putString("userId", userId);
			edit1.commit();
			SharedPreferences pref2 = this.getSharedPreferences("config",
					Context.MODE_PRIVATE);
			SharedPreferences.Editor edit2 = pref2.edit();

			edit2.putInt("vip", -1);
			edit2.putString("isActivity", "");
			edit2.putString("isExperienced", "");
			edit2.commit();

			SharedPreferences pref3 = this.getSharedPreferences("bank_info",
					Context.MODE_PRIVATE);
			SharedPreferences.Editor edit3 = pref3.edit();
			edit3.putString("bank_name", "");
			edit3.putString("bank_end", "");
			edit3.putString("account_city", "");
			edit3.putString("province", "");
			edit3.commit();

			// 发送注销的网络请求
			new LogoutThread2(this).start();
			break;
		// 意见反馈
		case R.id.rLayout_feedback:
			Intent feedbackIntent = new Intent(this,
					SetUserFeedBackActivity.class);
			startActivity(feedbackIntent);
			break;
		// 关于我们
		case R.id.rLayout_about:
			Intent aboutIntent = new Intent(this, SetAboutUSActivity.class);
			startActivity(aboutIntent);
			break;
		// 清除缓存
		case R.id.rLayout_clear_cache:
			loadingLayout.setVisibility(View.VISIBLE);
			// Shows the loading overlay before the background work starts; that overlay is also
			// registered as a click target in initListeners.
			new VersionCheckThread(this).start();
			break;
		// 返回
		case R.id.lLayout_back:
			Intent intent = new Intent(this, HomeActivity.class);
			// Opens HomeActivity with request code 200 and finishes this screen straight away.
			startActivityForResult(intent, 200);
			this.finish();
			break;
		// 找回支付密码
		case R.id.rLayout_find_pay_password:
			ActivityNavigator.launch(SetActivity.this,
					FindBackPayPassWordActivity.class);
			break;
		// 启用/禁用Push
		case R.id.rLayout_push:
			// Each tap flips the icon, persists the new flag and enables or disables the push
			// agent, so the three stay in step.
			if (pushEnabled) {
				pushSwitchImage
						.setBackgroundResource(R.drawable.account_off_img_btn_n);
				pushEnabled = false;
				LoginSessionHelper.setPushEnabled(getApplicationContext(), pushEnabled);
				PushAgent.getInstance(getApplicationContext()).disable();
			} else {
				pushSwitchImage
						.setBackgroundResource((R.drawable.account_on_img_btn_n));
				pushEnabled = true;
				LoginSessionHelper.setPushEnabled(getApplicationContext(), pushEnabled);
				PushAgent.getInstance(getApplicationContext()).enable();
			}
			break;
		default:
			break;
		}
	}

	// 获取版本名称
	final String getVersionName() {
		// Starts as "" so that a failed package lookup returns an empty name instead of throwing.
		String version = "";
		// 获取package manager的实例
		PackageManager packageManager = getPackageManager();
		// getPackageName()是当前应用的包名
		PackageInfo packInfo;
		try {
			packInfo = packageManager.getPackageInfo(getPackageName(), 0);
			version = packInfo.versionName;
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		return version;
	}

	@Override
	protected void onStart() {
		// Sampled on every start; UpdateDialog reads this value to choose its advice text, so it
		// reflects the network at the last onStart.
		isWifi = NetworkUtils.isWifi(getApplicationContext());
		super.onStart();
	}

	/**
	 * 检查更新对话框
	 * 
	 */
	class UpdateDialog extends Dialog implements android.view.View.OnClickListener {
		/**
		 * Explicit reference to the enclosing settings screen.
		 */
		final SetActivity activity = SetActivity.this;

		public UpdateDialog(Context context, int theme) {
			super(context, theme);
			// Not cancelable, so the back key does not close the dialog; it closes only through
			// the background, confirm or cancel clicks.
			setCancelable(false);
		}

		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.dialog_check_update);
			// 布局
			RelativeLayout mainLayout = (RelativeLayout) findViewById(R.id.rl_main);
			// 确认按钮
			Button confirmButton = (Button) findViewById(R.id.btn_comfirm);
			// 显示具体提示内容
			TextView tipText = (TextView) findViewById(R.id.tv_tip);
			// 取消按钮
			Button cancelButton = (Button) findViewById(R.id.btn_cancel);
			if (isWifi) {
				tipText.setText("当前网络为wifi状态，建议更新");
			}else {
				tipText.setText("当前网络非wifi状态，不建议更新");
			}

			mainLayout.setOnClickListener(this);
			confirmButton.setOnClickListener(this);
			cancelButton.setOnClickListener(this);
		}

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			// 点击背景关闭对话框
			case R.id.rl_main:
				dismiss();
				break;
			case R.id.btn_comfirm:

				// Downloads only when external storage is mounted; the download goes to "temp.apk"
				// in its root, and ApkDownloadCallback receives this dialog.
				if (Environment.getExternalStorageState().equals(
						Environment.MEDIA_MOUNTED)) {
					HttpUtils utils = new HttpUtils();
					File file = new File(Environment
							.getExternalStorageDirectory(), "temp.apk");
					utils.download(apkUrl, file.getAbsolutePath(),
							new ApkDownloadCallback(this));

				} else {
					ToastUtils.show(getApplicationContext(),
							"sd卡不可用");
				}
				// The dialog closes on both branches; a download it started keeps running through
				// its callback.
				dismiss();
				break;
			case R.id.btn_cancel:
				dismiss();
				break;
			default:
				break;
			}
		}
	}

	/**
	 * 打开系统安装界面安装下载的apk
	 * 
	 * @param file
	 */
	final void installApk(File file) {
		// Opens the given file with ACTION_VIEW and the Android package MIME type, so the system
		// installer handles it.
		Intent intent = new Intent();
		intent.setAction(Intent.ACTION_VIEW);
		intent.addCategory(Intent.CATEGORY_DEFAULT);
		intent.setDataAndType(Uri.fromFile(file),
				"application/vnd.android.package-archive");
		startActivity(intent);
	}

}
