/*
 * Runs the launch screen. It picks an animation drop height from a screen-size bucket, plays the
 * logo animation, enables or disables push according to a stored setting, shows the version, and
 * starts InitDataThread after recording startTime. Routing goes through checkNetwork:
 * GuideDelayThread if the guide has not been shown, otherwise SplashRouteThread. The activity also
 * holds the download service binding state used by onNewIntent and onDestroy, the update dialog
 * and APK install intent, and a non-cancellable exit dialog. Helper classes built with this
 * activity (connection, callbacks, listeners) share its package-visible fields.
 */
package com.solvilix.mclient;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solvilix.mclient.bean.BannerImageUrl;
import com.solvilix.mclient.net2.NetworkUtils;
import com.solvilix.mclient.service.DownloadService;
import com.solvilix.mclient.view.UpdateDialog;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengRegistrar;

import java.io.File;
import java.util.List;

public class SplashActivity extends Activity {

	/**
	 * After onCreate this holds the bucket from getScreenBucket, not the real pixel width.
	 */
	private float screenWidth = 480.0f;
	/**
	 * getScreenBucket only returns 240, 320, 480, 720 or 1080, and each case below sets a height,
	 * so this default is always replaced in onCreate.
	 */
	private float translateHeight = 170.0f;
	private ImageView logoView;
	TextView versionView;

	String currentVersion = "";

	DownloadService.DownloadBinder downloadBinder;
	/**
	 * Checked in onDestroy to decide whether unbindService is needed.
	 */
	boolean isBound;

	/**
	 * 记录启动的时机
	 */
	long startTime;

	StringBuffer tempBuffer;
	StringBuffer messageBuffer;
	/**
	 * 图片预载路径
	 */
	List<BannerImageUrl> bannerUrls;

	String apkPath;

	/**
	 * Stays true until onStop; onNewIntent starts and binds the download service only while this
	 * is true.
	 */
	boolean isVisible = true;
	App app;
	/**
	 * Created with this activity so the connection can write downloadBinder and isBound back onto
	 * it.
	 */
	ServiceConnection serviceConnection = new DownloadServiceConnection(this);
	ResultCallback callback = new SplashFinishCallback(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.splash);

		screenWidth = getScreenBucket(this);
		if (screenWidth == 240.0f) {
			translateHeight = 60.0f;
		} else if (screenWidth == 320.0f) {
			translateHeight = 110.0f;
		} else if (screenWidth == 720.0f) {
			translateHeight = 200.0f;
		} else if (screenWidth == 1080.0f) {
			translateHeight = 260.0f;
		} else if (screenWidth == 480.0f) {
			translateHeight = 120.0f;
		}
		startAnimation();

		PushAgent pushAgent = PushAgent.getInstance(getApplicationContext());
		// Push is toggled on every launch from the stored preference, so a change takes effect at
		// the next start.
		if (LoginSessionHelper.isPushEnabled(getApplicationContext())) {
			pushAgent.enable();
			String deviceToken = UmengRegistrar.getRegistrationId(this);
			System.out.println("umeng推送device token==" + deviceToken
					+ "==================");

		} else {
			pushAgent.disable();
		}

		((TextView) findViewById(R.id.tv_splash_version)).setText("V"
				+ getVersionName());

		startTime = System.currentTimeMillis();
		// startTime is assigned first, so any elapsed-time check against it covers the whole init
		// run.
		startLoading();

	}

	private void startLoading() {
		new InitDataThread(this).start();
	}

	/**
	 * 获取版本名
	 */
	final String getVersionName() {
		try {
			// ---get the package info---
			PackageManager pm = this.getPackageManager();
			PackageInfo pi = pm.getPackageInfo(this.getPackageName(), 0);
			return pi.versionName;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}

	void installApk(File file) {

		Intent intent = new Intent();
		intent.setAction(Intent.ACTION_VIEW);
		intent.addCategory(Intent.CATEGORY_DEFAULT);

		Uri uri = Uri.fromFile(file);
		intent.setDataAndType(uri, "application/vnd.android.package-archive");

		startActivity(intent);

	}

	protected void showUpdateDialog() {

		final UpdateDialog updateDialog = new UpdateDialog(this,
				R.style.dialog_theme);
		WindowManager m = getWindowManager();
		int screenWidth = m.getDefaultDisplay().getWidth();

		Window dialogWindow = updateDialog.getWindow();
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		// The dialog takes 8/9 of the display width: for 1080 px that is 960.
		lp.width = screenWidth * 8 / 9;
		dialogWindow.setAttributes(lp);

		// Only the message changes with network type; the dialog is shown in both cases.
		if (NetworkUtils.isWifi(this)) {
			updateDialog.setMessage("当前网络为wifi状态，建议立即更新");
		} else {
			updateDialog.setMessage("当前网络为非wifi状态，不建议立即更新");
		}
		updateDialog.setCallback(new SplashUpdateDialogCallback(this,
				updateDialog));
		updateDialog.show();
	}

	final void checkNetwork() {
		// Both branches finish routing on a new thread, so this returns immediately.
		if (!LoginSessionHelper.isGuideShown(this)) {
			new GuideDelayThread(this).start();
		} else {
			new SplashRouteThread(this).start();
		}
	}

	private void startAnimation() {
		logoView = (ImageView) findViewById(R.id.ll_splash_logo);

		// The set shares its interpolator across children. Translations add up: a drop by
		// translateHeight over 2000 ms while scaling to 0.8 about the centre and fading in, then
		// bounces of -40, +40, -10, +10, -10, +10. The bounces are timed back to back from 2000 to
		// 2800 ms and cancel out, so the logo rests translateHeight below its start.
		AnimationSet animationSet = new AnimationSet(true);

		ScaleAnimation scaleAnimation = new ScaleAnimation(1, 0.8f, 1, 0.8f,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
				0.5f);
		scaleAnimation.setDuration(2000);
		scaleAnimation.setFillAfter(true);

		AlphaAnimation alphaAnimation = new AlphaAnimation(0, 1);
		alphaAnimation.setDuration(2000);
		alphaAnimation.setFillAfter(true);

		TranslateAnimation translateAnimation1 = new TranslateAnimation(0f, 0f,
				0f, translateHeight);
		translateAnimation1.setDuration(2000);
		translateAnimation1.setFillAfter(true);

		TranslateAnimation translateAnimation2 = new TranslateAnimation(0f, 0f,
				0f, -40f);
		translateAnimation2.setStartOffset(2000);
		translateAnimation2.setDuration(200);
		translateAnimation2.setFillAfter(true);

		TranslateAnimation translateAnimation3 = new TranslateAnimation(0f, 0f,
				0f, 40f);
		translateAnimation3.setStartOffset(2200);
		translateAnimation3.setDuration(200);
		translateAnimation3.setFillAfter(true);

		TranslateAnimation translateAnimation4 = new TranslateAnimation(0f, 0f,
				0f, -10f);
		translateAnimation4.setStartOffset(2400);
		translateAnimation4.setDuration(100);
		translateAnimation4.setFillAfter(true);

		TranslateAnimation translateAnimation5 = new TranslateAnimation(0f, 0f,
				0f, 10f);
		translateAnimation5.setStartOffset(2500);
		translateAnimation5.setDuration(100);
		translateAnimation5.setFillAfter(true);

		TranslateAnimation translateAnimation6 = new TranslateAnimation(0f, 0f,
				0f, -10f);
		translateAnimation6.setStartOffset(2600);
		translateAnimation6.setDuration(100);
		translateAnimation6.setFillAfter(true);

		TranslateAnimation translateAnimation7 = new TranslateAnimation(0f, 0f,
				0f, 10f);
		translateAnimation7.setStartOffset(2700);
		translateAnimation7.setDuration(100);
		translateAnimation7.setFillAfter(true);

		animationSet.addAnimation(scaleAnimation);
		animationSet.addAnimation(alphaAnimation);
		animationSet.addAnimation(translateAnimation1);
		animationSet.addAnimation(translateAnimation2);
		animationSet.addAnimation(translateAnimation3);
		animationSet.addAnimation(translateAnimation4);
		animationSet.addAnimation(translateAnimation5);
		animationSet.addAnimation(translateAnimation6);
		animationSet.addAnimation(translateAnimation7);
		animationSet.setFillAfter(true);

		animationSet
				.setAnimationListener(new SplashAnimationListener(this));
		// The animation listener is attached first, but it only fires if the logo view exists.
		if (logoView != null) {
			logoView.startAnimation(animationSet);
		}

	}

	/**
	 * Buckets the shorter screen side: 320 exactly gives 320, below 320 gives 240, 720–1079 gives
	 * 720, and 1080 or more gives 1080. Everything else, such as 480 or 600, falls to 480. A
	 * 1080x1920 portrait screen gives 1080. Square screens take the second branch, which reads the
	 * height.
	 */
	private int getScreenBucket(Context context) {

		int screenWidth = ((Activity) context).getWindowManager()
				.getDefaultDisplay().getWidth();
		int screenHeight = ((Activity) context).getWindowManager()
				.getDefaultDisplay().getHeight();
		if (screenWidth < screenHeight) {

			if (screenWidth == 320) {

				return 320;

			} else if (screenWidth < 320) {

				return 240;

			} else if (screenWidth >= 720 && screenWidth < 1080) {

				return 720;

			} else if (screenWidth >= 1080) {

				return 1080;

			}

		} else if (screenWidth >= screenHeight) {

			if (screenHeight == 320) {

				return 320;

			} else if (screenHeight < 320) {

				return 240;

			} else if (screenHeight >= 720 && screenHeight < 1080) {

				return 720;

			} else if (screenHeight >= 1080) {

				return 1080;

			}

		}

		return 480;

	}

	@Override
	protected void onNewIntent(Intent intent) {

		super.onNewIntent(intent);
		// On a new intent to the running splash, the service is both started and bound, so it
		// keeps running after unbinding.
		if (isVisible && app.isReady()) {
			Intent serviceIntent = new Intent(this, DownloadService.class);
			startService(serviceIntent);
			bindService(serviceIntent, serviceConnection,
					Context.BIND_AUTO_CREATE);
		}
		System.out.println(" notification  onNewIntent");

	}

	@Override
	protected void onStop() {
		super.onStop();
		isVisible = false;

		System.out.println(" notification  onStop");

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (isBound) {
			System.out.println(" onDestroy   unbindservice");

			unbindService(serviceConnection);
		}
		// The service is stopped only when its binder reports the download cancelled; otherwise it
		// is left running after this activity goes.
		if (downloadBinder != null && downloadBinder.isCancelled()) {
			System.out.println(" onDestroy  stopservice");
			stopService(new Intent(this, DownloadService.class));

		}
	}

	/**
	 * A modal dialog that can't be dismissed with back. Its only handled click finishes the splash
	 * activity.
	 */
	class ExitDialog extends Dialog implements View.OnClickListener {

		private TextView messageView;
		private LinearLayout buttonLayout;

		public ExitDialog(Context context, int theme) {
			super(context, theme);
			setCancelable(false);
		}

		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.dialog_message_title);

			// The message view carries the OK button's id, and that is the view that gets the
			// click listener.
			messageView = (TextView) findViewById(R.id.tv_dialog_message_ok_button);
			buttonLayout = (LinearLayout) findViewById(R.id.ll_dialog_message_button);

			WindowManager m = SplashActivity.this.getWindowManager();

			int screenWidth = m.getDefaultDisplay().getWidth();

			Window dialogWindow = getWindow();
			WindowManager.LayoutParams lp = dialogWindow.getAttributes();
			// The dialog takes 4/5 of the display width: for 1080 px that is 864.
			lp.width = screenWidth * 4 / 5;
			dialogWindow.setAttributes(lp);

			messageView.setOnClickListener(this);
		}

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.tv_dialog_message_ok_button:
				SplashActivity.this.finish();
				break;

			}
		}

	}

	/**
	 * Single-method result hook; the activity's callback field holds a SplashFinishCallback built
	 * with this activity.
	 */
	public interface ResultCallback {
		void onResult(Object data);
	}

}
