/*
 * Shows the New Year promotion page and its share flow. onResume labels the login button by login
 * state and calls loadInitData, which disables login and share and starts ActivityUseRecordTask
 * with this activity. Taps go to finish, the rule page, the use-record page or LoginActivity, or
 * start a share. A share tap sets captureAllowed, disables the share button and sends message 0 to
 * the NewYearHandler. captureScreenshot consumes that flag, saves the window as newyear.png under
 * ApiEndpoints.sdcardSavePath when external storage is mounted, then shows the mask and the grid
 * share popup. onDestroy dismisses the popup if it is still up.
 */
package com.solvilix.mclient.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.solvilix.mclient.ApiEndpoints;
import com.solvilix.mclient.LoginActivity;
import com.solvilix.mclient.LoginSessionHelper;
import com.solvilix.mclient.R;
import com.solvilix.mclient.bean.ActivityUseRecordP;
import com.solvilix.mclient.view.GridPopupWindow;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 新年活动 (羊年万元大红包): 显示抵扣券总额, 登录、查看使用记录、活动规则,
 * 分享时先截屏保存到 sd卡, 再弹出微信/朋友圈分享框.
 */
public class NewYearActivity extends Activity implements View.OnClickListener {

	private View backLayout;
	private TextView ruleTextView;
	// 抵扣券总额
	TextView titleTextView;
	// 登录 / 使用记录
	View loginLayout;
	private TextView loginTextView;
	// 分享
	TextView shareTextView;
	// 加载中
	View bottomLayout;
	// 分享框弹出时的遮罩
	View popupLayout;

	/**
	 * Square share grid created in onCreate; its ShareDialogCallback and PopupDismissListener both
	 * receive this activity.
	 */
	GridPopupWindow sharePopup;
	UMSocialService umSocialService;
	SHARE_MEDIA shareMedia;
	// %@ 替换为分享者的手机号
	String shareUrl;
	SharedPreferences configPrefs;

	ActivityUseRecordP useRecord;
	// 使用记录加载成功过
	boolean isLoggedIn = false;
	// 等待截屏
	boolean captureAllowed = false;

	/**
	 * NewYearHandler receives this activity, and a share tap sends it message 0. The annotation
	 * silences Android lint's HandlerLeak check for this field.
	 */
	@SuppressLint("HandlerLeak")
	private Handler handler = new NewYearHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_new_year);
		configPrefs = getSharedPreferences("config", MODE_PRIVATE);
		// The query ends with the literal placeholder %@; nothing in onCreate substitutes it.
		shareUrl = ApiEndpoints.apiBaseUrl + ApiEndpoints.activityPath + "?mobile=%@";
		umSocialService = UMServiceFactory.getUMSocialService("com.umeng.share");

		backLayout = findViewById(R.id.new_year_back);
		ruleTextView = (TextView) findViewById(R.id.new_year_rule);
		titleTextView = (TextView) findViewById(R.id.new_year_title);
		loginLayout = findViewById(R.id.new_year_login);
		loginTextView = (TextView) findViewById(R.id.new_year_login_text);
		shareTextView = (TextView) findViewById(R.id.new_year_share);
		bottomLayout = findViewById(R.id.new_year_loading);
		popupLayout = findViewById(R.id.new_year_popup_bg);

		// The popup gets the screen width as both width and height. For example, a 1080 px wide
		// screen gives a 1080 × 1080 popup.
		int width = getResources().getDisplayMetrics().widthPixels;
		sharePopup = new GridPopupWindow(this, width, width);
		sharePopup.setListener(new ShareDialogCallback(this));
		sharePopup.setOnDismissListener(new PopupDismissListener(this));

		backLayout.setOnClickListener(this);
		ruleTextView.setOnClickListener(this);
		loginLayout.setOnClickListener(this);
		shareTextView.setOnClickListener(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Checked on every resume, so coming back from LoginActivity relabels the button, and
		// loadInitData reloads the data each time.
		if (LoginSessionHelper.isLoggedIn(this)) {
			loginTextView.setText("查看使用记录");
		} else {
			loginTextView.setText("登录领取");
		}
		loadInitData();
	}

	/**
	 * 加载活动数据 (抵扣券总额); 加载时登录和分享按钮不可点.
	 */
	final void loadInitData() {
		// Both buttons are disabled before the request, so neither login nor share can be tapped
		// while ActivityUseRecordTask loads the init path.
		loginLayout.setEnabled(false);
		shareTextView.setEnabled(false);
		new ActivityUseRecordTask(this).execute(ApiEndpoints.initActivityPath);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.new_year_back:
			finish();
			break;
		case R.id.new_year_rule:
			startActivity(new Intent(this, ActivityRuleActivity.class));
			break;
		case R.id.new_year_login:
			if (LoginSessionHelper.isLoggedIn(this)) {
				startActivity(new Intent(this, ActivityUseRecordActivity.class));
			} else {
				Intent intent = new Intent(this, LoginActivity.class);
				intent.putExtra("newyearislogin", "0");
				startActivity(intent);
			}
			break;
		case R.id.new_year_share:
			// The flag is set before the message is posted so that captureScreenshot, guarded by
			// it, runs for this tap.
			captureAllowed = true;
			shareTextView.setEnabled(false);
			handler.sendEmptyMessage(0);
			break;
		default:
			break;
		}
	}

	/**
	 * 截取当前界面保存到 sd卡, 然后弹出分享框.
	 */
	final void captureScreenshot() {
		// Without the flag set by a share tap nothing happens. Clearing it at once means a second
		// message for the same tap cannot capture twice, and the share button is usable again.
		if (!captureAllowed) {
			return;
		}
		captureAllowed = false;
		shareTextView.setEnabled(true);
		// When external storage is not mounted, no file is written, but the share popup below
		// still opens.
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			View root = getWindow().getDecorView().getRootView();
			// The drawing cache has to be enabled before getDrawingCache returns a bitmap. It is
			// disabled again after the write so the cached bitmap is released.
			root.setDrawingCacheEnabled(true);
			Bitmap bitmap = root.getDrawingCache();
			if (bitmap != null) {
				// mkdirs creates the folder if it is absent. The file name is appended directly,
				// so sdcardSavePath must end with a separator.
				new File(ApiEndpoints.sdcardSavePath).mkdirs();
				try {
					FileOutputStream out = new FileOutputStream(ApiEndpoints.sdcardSavePath + "newyear.png");
					// PNG is lossless, so the quality value 100 has no effect on the output.
					bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
					out.close();
				} catch (IOException e) {
					// A write failure is only printed; the popup is shown anyway.
					e.printStackTrace();
				}
			}
			root.setDrawingCacheEnabled(false);
		}
		// The dimming layer is made visible before the popup opens over the root view at the
		// bottom.
		popupLayout.setVisibility(View.VISIBLE);
		sharePopup.showAtLocation((View) findViewById(R.id.new_year_root), Gravity.BOTTOM, 0, 0);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Dismissing a popup that is still showing keeps its window from outliving the destroyed
		// activity.
		if (sharePopup.isShowing()) {
			sharePopup.dismiss();
		}
	}
}
