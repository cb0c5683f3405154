/*
 * Shows a home screen that loads a list of tenders from a welcome endpoint, shows the first one
 * with its title, split rates, amounts in units of ten thousand and a countdown, and hosts a
 * sliding side menu and an image slideshow. TenderLoadTask.handleResult fills the tender fields
 * that updateTenderView then renders and that AuthTask3 later reads when the invest button is
 * tapped. AuthTask3 posts to an auth-record endpoint and either shows an identity-completion
 * dialog or opens one of two invest screens with the tender's data as extras. The "config"
 * preferences are re-read in onStart, onResume, onNewIntent and after results, so the displayed
 * VIP state follows whatever other screens stored. Both tasks show loadingLayout in onPreExecute
 * and hide it when their result is handled.
 */
package com.solvilix.mclient.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.solvilix.mclient.App;
import com.solvilix.mclient.DebtCessionActivity;
import com.solvilix.mclient.InvestFinalYiCunBaoActivity;
import com.solvilix.mclient.InvestFinalYiCunBaoTiYanQiActivity;
import com.solvilix.mclient.InvestYiCunBaoDetailActivity;
import com.solvilix.mclient.LoginActivity;
import com.solvilix.mclient.MessageNotifyActivity;
import com.solvilix.mclient.MyAccount;
import com.solvilix.mclient.SetActivity;
import com.solvilix.mclient.LoginSessionHelper;
import com.solvilix.mclient.ApiEndpoints;
import com.solvilix.mclient.bean.RechargeNewInfo1;
import com.solvilix.mclient.bean.TenderYiCunBao;
import com.solvilix.mclient.net.JsonExtractor;
import com.solvilix.mclient.net2.SessionHttpClient;
import com.solvilix.mclient.service.DownloadService;
import com.solvilix.mclient.utils.ActivityNavigator;
import com.solvilix.mclient.utils.JsonUtils;
import com.solvilix.mclient.utils.LoginSession;
import com.solvilix.mclient.utils.ToastUtils;
import com.solvilix.mclient.view.ConfirmDialog;
import com.solvilix.mclient.view.SingleButtonDialog;
import com.solvilix.mclient.view.TwoButtonDialog;
import com.example.slideshowdemo.customview.SlideShowView;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.lidroid.xutils.ViewUtils;
import com.umeng.analytics.MobclickAgent;
import com.veally.timesale.CustomDigitalClock;
import com.veally.timesale.RushBuyCountDownTimerView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 首页
 */
public class HomeActivity extends FragmentActivity implements View.OnClickListener {
	protected static final int requestCode6 = 6;
	protected static final int requestCode5 = 5;
	protected static final int requestCode10 = 10;
	protected static final int requestCode11 = 11;
	RechargeNewInfo1 rechargeInfo;
	RelativeLayout loadingLayout;
	private ImageButton menuBtn;
	private ImageButton userCenterBtn;
	private List<TenderYiCunBao> yiCunBaoList;
	private LinearLayout mroot;
	private ViewGroup rootView;
	private TextView invest_title;
	private Button soldOutBtn;
	String isExperienced;
	String isActivity;
	private ImageView anim_iv;
	private FrameLayout face;
	private TextView vipRateed;
	private LinearLayout vipLilvLinearLayout;
	private TextView get_yi_cun_bao_get_rate;
	private TextView investLeixing;
	private TextView wan_ycb_c;
	private TextView wan_ycb_ic;
	private CustomDigitalClock countdownView;
	private TenderYiCunBao tenderYiCunBao;
	private TextView kankan_yuqipihe_ycb;
	private RushBuyCountDownTimerView rushbuy_countdown_times_gv;
	private SlideShowView picSlideShow;
	/**
	 * Set when a menu entry opens another screen; onStop reads it to close the menu without
	 * animation and then clears it.
	 */
	private boolean menuClick;
	private String tenderId;
	private String interestRate;
	String baseRate;
	private String remainingTimeStr;
	private String experienceStatus;
	private String title;
	private AnimationDrawable animationDrawable;
	String strInterestRateStr1;
	private String titile;
	private String activityStatus;
	private String tenderBalance;
	private int[] imageResIDs;
	private ImageView[] imageViews;
	private RadioGroup radioGroup;
	private Runnable slideRunnable;
	private int currentItem;
	private Runnable autoScrollRunnable;
	private ArrayList<View> listViews;
	TextView inviteFriend;
	private int oldPosition;
	private LinearLayout inviteFriend_layout;
	private TextView yi_cun_bao_list_currentSum;
	private String strRemainingTime;
	private String guGong;
	private String yuGouNum;
	private String phases;
	private String amount;
	private String amountWan;
	private String maxAmount;
	private String statusCode;
	private String maxAmountWan;
	private Long remainTime;
	private int tenderStatus;
	private SlidingMenu slidingMenu;
	// 侧滑菜单是否处于关闭状态
	boolean menuClosed;
	int vipLevel;
	// 未登录和已登录状态布局
	private LinearLayout denglu;
	private LinearLayout yijing;
	private DownloadService.DownloadBinder downloadBinder;
	private App app;
	String rechargeFlag1;
	String rechargeLimit;
	String userId;
	String avatarUrl;
	ImageView zuan;
	Button touziBtn;
	ConfirmDialog confirmDialog;
	private String oldVipLilv;
	private int clickNum = 0;
	private int fourClickNum = 0;
	private int sixClickNum = 0;
	private int eightClickNum = 0;
	private int tenClickNum = 0;
	private int count = 0;
	/**
	 * VIP rate text from the "vip_lilv" preference; shown as "+<rate>" only when vipLevel is 2.
	 */
	private String vipRate = "";
	/**
	 * Balance passed to the list, detail and invest screens; an empty value is sent as "-1" at
	 * each use site.
	 */
	String yiCunBaoBalance = "";
	String balance = "-1";
	private boolean isFirstLogData = true;
	String baseRate2 = "0";
	private int five_second = 3000;
	private ArrayList<View> viewList = new ArrayList<View>();
	private int pageIndex = 0;
	private boolean isLogin1 = true;
	/**
	 * Extra interest part of the tender's rate; reset to "" before every parse so a tender without
	 * a "+" shows no bonus.
	 */
	private String extraRate = "";
	double shownRate = 0.0;
	/**
	 * One-shot guard so the new-year screen opens at most once per instance of this activity.
	 */
	private boolean showNewyear = true;
	private boolean dialogShow = true;
	/**
	 * Shared by scheduleRefresh, which posts runnable to this handler 50 ms after each successful
	 * tender load.
	 */
	Handler handler = new HomeHandler(this);
	Runnable runnable = new BalanceCounterRunnable(this);

	/**
	 * 将bitmap裁剪成圆形，借助PorterDuff.Mode.SRC_IN
	 * 
	 * @param bitmap
	 * @return
	 */
	public static Bitmap toCircleBitmap(Bitmap bitmap) {
		// 创建一个指定参数的bitmap
		Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
		// Used as both source and destination rectangle, so the bitmap is copied at its own size
		// with no scaling.
		Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
		// 将这个bitmap放入画布
		Canvas canvas = new Canvas(output);

		Paint paint = new Paint();
		paint.setAntiAlias(true);

		int x = bitmap.getWidth();
		int y = bitmap.getHeight();

		// 找出宽高最大的
		int max = Math.max(x, y);
		// 算出圆的半径
		int centercircle = max / 2;
		// The radius is half the larger side: a 100x100 bitmap gets an inscribed circle of radius
		// 50, while a 100x60 bitmap gets radius 50 centred at (50,30), which the canvas clips at
		// top and bottom.
		canvas.drawCircle(x / 2, y / 2, centercircle, paint);
		// The circle is drawn first as the destination; with SRC_IN the bitmap drawn next keeps
		// only the pixels where the circle is opaque.
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		// 把原来的图像用我创建的圆形bitmap画入
		canvas.drawBitmap(bitmap, rect, rect, paint);
		return output;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before any content is set, so this comes ahead of
		// setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(2130903214);
		ViewUtils.inject(this);

		// The sliding menu is attached first so the menu's views are in the hierarchy when
		// bindView and setListeners look up their ids.
		initSlidingMenu();
		bindView();
		setListeners();

		// A "have" value of 1 under "flag_activity" shows the red-bag dialog once and is reset to
		// -1 at once, so the check in onResume does not show it again.
		SharedPreferences sp1 = getSharedPreferences("flag_activity", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp1.edit();
		int flag1 = sp1.getInt("have", -1);
		if (flag1 == 1) {
			new RedBagDialog(this, 2131427479).show();
			editor.putInt("have", -1);
			editor.commit();
		}

		SharedPreferences sharedPreferences = getSharedPreferences("config", Context.MODE_PRIVATE);
		vipRate = sharedPreferences.getString("vip_lilv", "");
		vipLevel = sharedPreferences.getInt("vip", 0);
		isActivity = sharedPreferences.getString("isActivity", "");
		isExperienced = sharedPreferences.getString("isExperienced", "");
		activityStatus = sharedPreferences.getString("activity_status", null);

		// Only the exact value "true" in isActivity selects welcome2.action; any other value,
		// including empty, uses welcome.action.
		TenderLoadTask task = new TenderLoadTask();

		if (!TextUtils.isEmpty(isActivity) && !isActivity.equals("") && isActivity.equals("true")) {
			task.execute(new String[] { ApiEndpoints.apiBaseUrl + "welcome2.action" });
		} else {
			task.execute(new String[] { ApiEndpoints.apiBaseUrl + "welcome.action" });
		}
		// The slideshow is appended to mroot after the load task has started; the task's results
		// arrive later on the UI thread.
		initSlideShow();

		// One confirm dialog is built here and reused by AuthTask3, which only changes its texts
		// before each show.
		confirmDialog = new ConfirmDialog(HomeActivity.this, 2131427466, this);
		confirmDialog.setListener(new IdentityDialogCallback(this));
		// Returning true consumes every touch on the loading overlay, so taps cannot reach the
		// views beneath while a request runs.
		loadingLayout.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return true;
			}
		});
	}

	/**
	 * 初始化广告轮播
	 */
	private void initSlideShow() {
		picSlideShow = new SlideShowView(this);
		DisplayMetrics displayMetrics = new DisplayMetrics();
		this.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		int screenW = displayMetrics.widthPixels;
		// Height is 7/18 of the screen width: on a 1080 px wide screen the slideshow is 1080 x
		// 420.
		ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(screenW, screenW * 7 / 18);
		picSlideShow.setLayoutParams(layoutParams);
		mroot.addView(picSlideShow);
	}

	/**
	 * 页面找控件的方法
	 */
	private void bindView() {
		// Each cast assumes the view type behind that id; the lookups cover both the content
		// layout and the attached menu.
		soldOutBtn = (Button) this.findViewById(2131034845);
		invest_title = (TextView) findViewById(2131034438);
		mroot = (LinearLayout) findViewById(2131034846);
		yi_cun_bao_list_currentSum = (TextView) findViewById(2131034848);
		inviteFriend_layout = (LinearLayout) findViewById(2131034859);
		denglu = (LinearLayout) findViewById(2131034392);
		yijing = (LinearLayout) findViewById(2131034378);
		zuan = (ImageView) findViewById(2131034382);
		touziBtn = (Button) this.findViewById(2131034844);
		loadingLayout = (RelativeLayout) findViewById(2131034861);
		userCenterBtn = (ImageButton) findViewById(2131034842);
		menuBtn = (ImageButton) findViewById(2131034841);
		inviteFriend = (TextView) findViewById(2131034853);
		anim_iv = (ImageView) findViewById(2131034852);
		face = (FrameLayout) findViewById(2131034851);
		vipRateed = (TextView) findViewById(2131034856);
		vipLilvLinearLayout = (LinearLayout) findViewById(2131034855);
		get_yi_cun_bao_get_rate = (TextView) findViewById(2131034673);
		investLeixing = (TextView) findViewById(2131034676);
		wan_ycb_c = (TextView) findViewById(2131034857);
		wan_ycb_ic = (TextView) findViewById(2131034858);
		countdownView = (CustomDigitalClock) findViewById(2131558400);
		rushbuy_countdown_times_gv = (RushBuyCountDownTimerView) findViewById(2131034849);
		kankan_yuqipihe_ycb = (TextView) findViewById(2131034850);
	}

	private void setListeners() {
		touziBtn.setOnClickListener(this);
		yi_cun_bao_list_currentSum.setOnClickListener(this);
		inviteFriend_layout.setOnClickListener(this);
		// Every menu entry and button below is routed to the single onClick switch on this
		// activity.
		findViewById(2131034387).setOnClickListener(this);
		findViewById(2131034384).setOnClickListener(this);
		findViewById(2131034391).setOnClickListener(this);
		findViewById(2131034400).setOnClickListener(this);
		findViewById(2131034394).setOnClickListener(this);
		findViewById(2131034395).setOnClickListener(this);
		findViewById(2131034385).setOnClickListener(this);
		findViewById(2131034396).setOnClickListener(this);
		findViewById(2131034399).setOnClickListener(this);
		findViewById(2131034390).setOnClickListener(this);
		findViewById(2131034388).setOnClickListener(this);
		findViewById(2131034398).setOnClickListener(this);
		findViewById(2131034389).setOnClickListener(this);
		userCenterBtn.setOnClickListener(this);
		menuBtn.setOnClickListener(this);
		face.setOnClickListener(this);
	}

	private void initSlidingMenu() {
		// configure the SlidingMenu
		slidingMenu = new SlidingMenu(HomeActivity.this);
		slidingMenu.setMode(SlidingMenu.LEFT);
		slidingMenu.setShadowDrawable(2130837879);
		slidingMenu.setShadowWidthRes(2131230756);
		slidingMenu.setBehindOffsetRes(2131230754);
		slidingMenu.setTouchModeAbove(0);
		slidingMenu.setFadeDegree(0.35f); // 设置渐入渐出效果的值
		slidingMenu.setMenu(2130903099);
		// SLIDING_CONTENT slides only the content area, leaving the window's title and decor in
		// place.
		slidingMenu.attachToActivity(HomeActivity.this, SlidingMenu.SLIDING_CONTENT);
		// Starts as closed; onKeyDown reads this flag to decide whether Back should close the
		// menu.
		menuClosed = true;
		slidingMenu.setOnOpenListener(new MenuOpenListener(this));
		slidingMenu.setOnCloseListener(new MenuCloseListener(this));
	}

	/**
	 * Requires a prior successful TenderLoadTask, which sets title, tenderYiCunBao, the amount
	 * strings and tenderStatus that are read here.
	 */
	public void updateTenderView() {
		// Appends the "期" suffix only when the title lacks it, so "第3期" stays as is and "第3"
		// becomes "第3期".
		if (title.endsWith("期")) {
			invest_title.setText(title);
		} else {
			titile = title + "期";
			invest_title.setText(titile);
		}

		// Shows the bonus as "+x%": an extraRate of "1" or "1%" both display as "+1%", and an
		// empty one clears the label.
		if (!TextUtils.isEmpty(extraRate) && !extraRate.equals("")) {
			if (extraRate.contains("%")) {
				get_yi_cun_bao_get_rate.setText("+" + extraRate.replace("%", "") + "%");
			} else {
				get_yi_cun_bao_get_rate.setText("+" + extraRate);
			}
		} else {
			get_yi_cun_bao_get_rate.setText("");
		}
		investLeixing.setText(phases);

		// Displays invested and total amounts in ten-thousand units, e.g. "12.5/150万".
		wan_ycb_c.setText(amountWan + "/" + maxAmountWan + "万");
		wan_ycb_ic.setText(yuGouNum);
		// 设置抢购时间
		remainTime = Long.parseLong(tenderYiCunBao.getStrDongTime());
		// 显示剩余时间的计时器

		if (tenderStatus == 1) {
			// remainTime holds seconds; status 1 with time left shows the invest button and the
			// countdown, while zero time or any other status shows the sold-out state.
			if (remainTime != 0) {
				touziBtn.setVisibility(View.VISIBLE);
				soldOutBtn.setVisibility(View.GONE);
				rushbuy_countdown_times_gv.setVisibility(View.VISIBLE);
				kankan_yuqipihe_ycb.setVisibility(View.GONE);

				// 3725 seconds splits into 1 hour, 2 minutes and 5 seconds before it is passed to
				// the countdown view.
				int hour = (int) (remainTime / 3600);
				int minute = (int) (remainTime % 3600 / 60);
				int second = (int) (remainTime % 3600 % 60);
				rushbuy_countdown_times_gv.setTime(hour, minute, second);
				rushbuy_countdown_times_gv.start();
			} else {
				touziBtn.setVisibility(View.GONE);
				soldOutBtn.setVisibility(View.VISIBLE);
				rushbuy_countdown_times_gv.setVisibility(View.GONE);
				kankan_yuqipihe_ycb.setVisibility(View.VISIBLE);
			}
		} else {
			touziBtn.setVisibility(View.GONE);
			soldOutBtn.setVisibility(View.VISIBLE);
			rushbuy_countdown_times_gv.setVisibility(View.GONE);
			kankan_yuqipihe_ycb.setVisibility(View.VISIBLE);
		}

		// The VIP row shows only for level 2 with a stored rate; on an experience tender ("1") the
		// row stays but the extra rate text is hidden.
		if (!TextUtils.isEmpty(vipRate) && vipLevel == 2) {

			if (!TextUtils.isEmpty(experienceStatus) && experienceStatus.equals("1")) {
				vipLilvLinearLayout.setVisibility(View.VISIBLE);
				vipRateed.setVisibility(View.GONE);
			} else {
				vipLilvLinearLayout.setVisibility(View.VISIBLE);
				vipRateed.setVisibility(View.VISIBLE);
				vipRateed.setText("+" + vipRate);
			}

		} else {
			vipLilvLinearLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * Posts the shared runnable to the handler after a 50 ms delay.
	 */
	private void scheduleRefresh() {
		handler.postDelayed(runnable, 50L);
	}

	private void startFrameAnimation() {
		// Assumes anim_iv's drawable is an AnimationDrawable; it is only started when not already
		// running, so repeated loads do not restart it.
		animationDrawable = (AnimationDrawable) anim_iv.getDrawable();
		if (!animationDrawable.isRunning()) {
			animationDrawable.start();
		}
	}

	/**
	 * Does nothing until startFrameAnimation has stored the drawable; otherwise it stops any
	 * running cycle, applies the one-shot flag and starts from the first frame.
	 */
	private void restartAnim(boolean isOneshot) {
		if (animationDrawable != null) {
			if (animationDrawable.isRunning()) {
				animationDrawable.stop();
			}
			animationDrawable.setOneShot(isOneshot);
			animationDrawable.start();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Runs for every returned result, whatever the request code, before the switch handles
		// code 66.
		identifyLogin();
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		// Code 66 comes back from the settings screen; preferences are re-read and the tender
		// reloaded, since settings may have changed VIP or activity state.
		case 66: {
			SharedPreferences sharedPreferences = getSharedPreferences("config", Context.MODE_PRIVATE);
			vipRate = sharedPreferences.getString("vip_lilv", "");
			vipLevel = sharedPreferences.getInt("vip", 0);
			isActivity = sharedPreferences.getString("isActivity", "");
			isExperienced = sharedPreferences.getString("isExperienced", "");
			if (vipLevel == 2) {
				zuan.setVisibility(View.VISIBLE);
			}
			TenderLoadTask task = new TenderLoadTask();
			if (!TextUtils.isEmpty(isActivity) && !isActivity.equals("") && isActivity.equals("true")) {
				task.execute(new String[] { ApiEndpoints.apiBaseUrl + "welcome2.action" });
			} else {
				task.execute(new String[] { ApiEndpoints.apiBaseUrl + "welcome.action" });
			}
			break;
		}
		default:
			break;
		}
	}

	@Override
	protected void onStart() {
		// Re-reads the preference values before the login check so later handlers see the current
		// VIP and activity flags.
		SharedPreferences sharedPreferences = getSharedPreferences("config", Context.MODE_PRIVATE);
		vipRate = sharedPreferences.getString("vip_lilv", "");
		vipLevel = sharedPreferences.getInt("vip", 0);
		isActivity = sharedPreferences.getString("isActivity", "");
		isExperienced = sharedPreferences.getString("isExperienced", "");
		if (LoginSessionHelper.isLoggedIn(this)) {
			// INVISIBLE rather than GONE keeps the hidden panel's space, so the menu layout does
			// not shift between login states.
			denglu.setVisibility(View.INVISIBLE);
			yijing.setVisibility(View.VISIBLE);
			// 已登陆状态时获取用户信息
			identifyLogin();
		} else {
			// 未登录状态时
			yijing.setVisibility(View.INVISIBLE);
			denglu.setVisibility(View.VISIBLE);
		}

		super.onStart();

	}

	final void identifyLogin() {
		// Each call starts a new StatInfoThread; calls are not deduplicated.
		new StatInfoThread(this).start();
	}

	private void openCommunity() {
		// Opens the community page in whatever app handles ACTION_VIEW for the URI.
		Intent intent = new Intent();
		intent.setAction(Intent.ACTION_VIEW);
		intent.setData(Uri.parse("http://m.wsq.qq.com/YOUR_COMMUNITY_ID"));
		startActivity(intent);
	}

	@Override
	public void onClick(View v) {
		// Menu ids and screen buttons share one switch; several menu entries also set menuClick so
		// onStop closes the menu after the new screen covers this one.
		switch (v.getId()) {
		case 2131034384:
			slidingMenu.toggle();
			break;
		case 2131034385: {// 债权转让
			Intent intent1 = new Intent(this, DebtCessionActivity.class);
			intent1.putExtra("canbeused", yiCunBaoBalance);
			startActivity(intent1);
			break;
		}
		case 2131034387:
			// Request code 200 has no case in onActivityResult, so only identifyLogin runs when
			// the account screen returns.
			startActivityForResult(new Intent(this, MyAccount.class), 200);
			menuClick = true;
			break;
		case 2131034388:// 消息通知
			startActivityForResult(new Intent(this, MessageNotifyActivity.class), 200);
			menuClick = true;
			break;
		case 2131034389:
			openCommunity();
			menuClick = true;
			break;
		case 2131034390: {// 设置
			Intent intent5 = new Intent(this, SetActivity.class);
			intent5.putExtra("login_state", "login");
			// Code 66 makes onActivityResult reload preferences and the tender when settings
			// close.
			startActivityForResult(intent5, 66);
			menuClick = true;
			break;
		}
		case 2131034391: {// 客服电话
			Intent intent3 = new Intent();
			intent3.setAction(Intent.ACTION_DIAL);
			intent3.setData(Uri.parse("tel:4000000000"));
			startActivity(intent3);
			menuClick = true;
			break;
		}
		case 2131034394:
			startActivityForResult(new Intent(this, LoginActivity.class), 200);
			menuClick = true;
			break;
		case 2131034395:
			slidingMenu.toggle();
			break;
		case 2131034396:// 债权转让
			ActivityNavigator.start(this, DebtCessionActivity.class);
			break;
		case 2131034398:
			openCommunity();
			menuClick = true;
			break;
		case 2131034399: {// 设置
			Intent intent6 = new Intent(this, SetActivity.class);
			intent6.putExtra("login_state", "unlogin");
			startActivityForResult(intent6, 66);
			menuClick = true;
			break;
		}
		case 2131034400: {// 客服电话
			Intent intent4 = new Intent();
			intent4.setAction(Intent.ACTION_DIAL);
			intent4.setData(Uri.parse("tel:4000000000"));
			startActivity(intent4);
			menuClick = true;
			break;
		}
		case 2131034841:
			slidingMenu.toggle();
			break;
		case 2131034842:
			if (LoginSessionHelper.isLoggedIn(this)) {
				Intent myAccountIntent = new Intent(this, MyAccount.class);
				startActivityForResult(myAccountIntent, 300);
			} else {
				Intent intent1 = new Intent(this, LoginActivity.class);
				startActivityForResult(intent1, 300);
			}
			break;
		case 2131034844:
			// The button is disabled until a result is handled, so a second tap cannot start a
			// parallel request; each branch that skips AuthTask3 re-enables it directly.
			touziBtn.setClickable(false);
			if (LoginSessionHelper.isLoggedIn(this)) {
				// Only an experience tender ("1") in an active campaign with isExperienced "true"
				// shows the already-used dialog; every other logged-in case runs the auth check.
				if (!TextUtils.isEmpty(experienceStatus) && !experienceStatus.equals("")
						&& experienceStatus.equals("1")) {
					if (!TextUtils.isEmpty(isActivity) && !isActivity.equals("") && isActivity.equals("true")) {
						if (!TextUtils.isEmpty(isExperienced) && !isExperienced.equals("")
								&& isExperienced.equals("true")) {
							showTrialUsedDialog();
							touziBtn.setClickable(true);
						} else {
							AuthTask3 task3 = new AuthTask3();
							task3.execute(new String[] { ApiEndpoints.apiBaseUrl + "recharge/networkAuthRecord.action" });
						}

					} else {
						AuthTask3 task3 = new AuthTask3();
						task3.execute(new String[] { ApiEndpoints.apiBaseUrl + "recharge/networkAuthRecord.action" });
					}
				} else {
					AuthTask3 task3 = new AuthTask3();
					task3.execute(new String[] { ApiEndpoints.apiBaseUrl + "recharge/networkAuthRecord.action" });
				}

			} else {
				// Not logged in: the login screen opens instead, and the button is re-enabled at
				// once since no request was started.
				Intent intent3 = new Intent(HomeActivity.this, LoginActivity.class);
				startActivityForResult(intent3, 200);
				touziBtn.setClickable(true);
			}

			break;
		case 2131034848: {// 一存宝
			Intent intentflag = new Intent(HomeActivity.this, YiCunBaoListActivity.class);
			intentflag.putExtra("account_balance", yiCunBaoBalance);
			startActivityForResult(intentflag, 300);
			break;
		}
		case 2131034851: {
			Intent intent5YiCunBao = new Intent(HomeActivity.this, InvestYiCunBaoDetailActivity.class);
			intent5YiCunBao.putExtra("tenderid_yicunbao", tenderId);
			// The detail screen receives "-1" when no balance is known, the same rule AuthTask3
			// uses.
			if (TextUtils.isEmpty(yiCunBaoBalance)) {
				tenderBalance = "-1";
			} else {
				tenderBalance = yiCunBaoBalance;
			}
			intent5YiCunBao.putExtra("balance", tenderBalance);
			intent5YiCunBao.putExtra("vip", vipLevel);
			intent5YiCunBao.putExtra("vip_lilv", vipRate);
			intent5YiCunBao.putExtra("experience", experienceStatus);
			intent5YiCunBao.putExtra("isExperienced", isExperienced);
			startActivity(intent5YiCunBao);
			break;
		}
		case 2131034859: {
			Intent intent7 = new Intent(HomeActivity.this, ActivityForWebView.class);
			intent7.putExtra("url_path", "http://m.lender.example/page/wexin/yicunbaoshare.html");
			startActivity(intent7);
			break;
		}
		default:
			break;
		}

	}

	/**
	 * Divides by 10000 and floors to a whole number: "1500000" gives "150" and "1234567" gives
	 * "123".
	 */
	private String formatWanAmount(String amount) {
		int wan = 10000;
		BigDecimal bigDecimal1 = new BigDecimal(amount);
		BigDecimal bigDecimal2 = new BigDecimal(wan);
		return bigDecimal1.divide(bigDecimal2, 0, java.math.BigDecimal.ROUND_FLOOR).toString();
	}

	/**
	 * Divides by 10000, floors to two decimals, then trims trailing zeros: "123456" gives "12.34",
	 * "125000" gives "12.5" and "120000" gives "12".
	 */
	private String formatWanWithDecimals(String amount) {

		int wan = 10000;
		BigDecimal amount1 = new BigDecimal(amount);
		BigDecimal tenThousand = new BigDecimal(wan);
		BigDecimal amountInWan = amount1.divide(tenThousand, 2, BigDecimal.ROUND_FLOOR);
		// Two zero decimals are dropped together, so 12.00 becomes "12" rather than "12.0".
		if (amountInWan.toString().endsWith(".00")) {
			return amountInWan.toString().replace(".00", "");
		}
		// One trailing zero is cut, so 0.50 from "5000" becomes "0.5".
		if (amountInWan.toString().endsWith("0")) {
			return amountInWan.toString().substring(0, amountInWan.toString().length() - 1);
		}

		return amountInWan.toString();
	}

	private void showConfirmDialog() {
		final SingleButtonDialog dialog = new SingleButtonDialog(this, 2131427466);
		// 获取当前Activity所在的窗体
		WindowManager display = this.getWindowManager();
		int screenWidth = display.getDefaultDisplay().getWidth();
		Window dialogWindow = dialog.getWindow();
		// 获取对话框当前的参数值
		android.view.WindowManager.LayoutParams params = dialogWindow.getAttributes();
		// The dialog takes 8/9 of the screen width: 1080 px gives a 960 px wide dialog.
		params.width = screenWidth * 8 / 9;
		dialogWindow.setAttributes(params);
		dialog.setListener(new DismissDialogListener(this, dialog));
		dialog.show();
	}

	protected void showTrialUsedDialog() {
		// Same 8/9 width sizing as showConfirmDialog; its callback receives the dialog so it can
		// dismiss it.
		final TwoButtonDialog dialog = new TwoButtonDialog(this, 2131427466);
		// 获取当前Activity所在的窗体
		WindowManager dp = HomeActivity.this.getWindowManager();
		int screenWidth = dp.getDefaultDisplay().getWidth();
		Window window = dialog.getWindow();
		// 获取对话框当前的参数值
		android.view.WindowManager.LayoutParams lp = window.getAttributes();
		lp.width = screenWidth * 8 / 9;
		window.setAttributes(lp);
		dialog.setMessage("您已经投资过体验期，每位用户只可投资一次，去邀请新用户还可获取大奖呦！");
		dialog.setListener(new NewYearDialogCallback(this, dialog));
		dialog.show();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back with the menu open closes the menu and skips the default handling, so the activity
		// stays; only the first key event counts, not repeats.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0 && !menuClosed) {
			slidingMenu.toggle();
			return false;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Same one-time red-bag check as onCreate, so a flag set by another screen is caught on
		// return.
		SharedPreferences sp1 = getSharedPreferences("flag_activity", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp1.edit();
		int flag1 = sp1.getInt("have", -1);
		if (flag1 == 1) {
			new RedBagDialog(HomeActivity.this, 2131427479).show();
			editor.putInt("have", -1);
			editor.commit();
		}

		SharedPreferences sharedPreferences = getSharedPreferences("config", Context.MODE_PRIVATE);
		vipRate = sharedPreferences.getString("vip_lilv", "");
		vipLevel = sharedPreferences.getInt("vip", 0);
		isActivity = sharedPreferences.getString("isActivity", "");
		isExperienced = sharedPreferences.getString("isExperienced", "");
		// The level-2 badge is only made visible here, never hidden again.
		if (vipLevel == 2) {
			zuan.setVisibility(View.VISIBLE);
		}
		// The tender is reloaded on every resume, so the list and countdown reflect the server
		// state after returning from any screen.
		TenderLoadTask task = new TenderLoadTask();
		if (!TextUtils.isEmpty(isActivity) && !isActivity.equals("") && isActivity.equals("true")) {
			task.execute(new String[] { ApiEndpoints.apiBaseUrl + "welcome2.action" });
		} else {
			task.execute(new String[] { ApiEndpoints.apiBaseUrl + "welcome.action" });
		}
		// Paired with onPause to record the session for the analytics agent.
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Only refreshes preferences and the badge; unlike onResume it does not start a tender
		// load itself.
		SharedPreferences sharedPreferences = getSharedPreferences("config", Context.MODE_PRIVATE);
		vipRate = sharedPreferences.getString("vip_lilv", "");
		vipLevel = sharedPreferences.getInt("vip", 0);
		isActivity = sharedPreferences.getString("isActivity", "");
		isExperienced = sharedPreferences.getString("isExperienced", "");
		if (vipLevel == 2) {
			zuan.setVisibility(View.VISIBLE);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Any exception here is swallowed, including a null download service, so a failed cancel
		// never disrupts teardown.
		try {
			app = (App) getApplication();
			downloadBinder = app.downloadService;
			downloadBinder.cancelDownload();
			downloadBinder.cancelNotification();
		} catch (Exception e) {
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		if (menuClick) {
			// toggle(false) closes the menu without animation while this screen is hidden, so it
			// reappears showing content.
			slidingMenu.toggle(false);
			menuClick = false;
		}
	}

	/**
	 * Checks the user's verification record before investing; it reads tenderYiCunBao, so a tender
	 * must already have been loaded.
	 */
	private class AuthTask3 extends AsyncTask<Object, Integer, Object> {
		@Override
		protected Object doInBackground(Object... params) {
			return postRequest((String[]) params);
		}

		@Override
		protected void onPostExecute(Object result) {
			handleResult((String) result);
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			loadingLayout.setVisibility(View.VISIBLE);
		}

		/**
		 * Posts with an empty parameter map; the session client carries the login state.
		 */
		protected String postRequest(String... para) {
			HashMap<String, String> params = new HashMap<String, String>();
			return new SessionHttpClient().postForm(para[0], params);
		}

		protected void handleResult(String result) {
			// Calls AsyncTask's own onPostExecute directly, not this task's override, so
			// handleResult is not run twice.
			super.onPostExecute(result);
			if (result != null) {
				String code = JsonExtractor.getTip(result.toString());
				if ("success".equals(code)) {
					// 获取数据
					String dataJsonStr = JsonExtractor.getData(result);
					if (!TextUtils.isEmpty(dataJsonStr)) {
						rechargeInfo = JsonUtils.fromJson(dataJsonStr, RechargeNewInfo1.class);// 数据
						// An income value other than "已" together with a missing mobile, missing
						// ID card or missing pay password counts as unverified and opens the
						// dialog instead of the invest screen.
						if (!TextUtils.equals("已", rechargeInfo.getIncome().toString().trim())
								&& (!"已".equals(rechargeInfo.getMobile()) || "未".equals(rechargeInfo.getIdcardexist())
										|| !"已".equals(rechargeInfo.getPaypassword()))) {// 身份认证没做
							try {
								// An idCardAuthCount of "0" means no verification attempts are
								// left, so the dialog points to customer service; a missing key
								// leaves the previous texts and still shows the dialog.
								if (TextUtils.equals("0",
										new JSONObject(dataJsonStr).getString("idCardAuthCount").toString().trim())) {
									confirmDialog.setMessage("您已经没有认证机会");
									confirmDialog.setContent("请联系客服人员");
									confirmDialog.setMiddleButtonText("确定");
								} else {
									confirmDialog.setMessage("您的信息不完整是否去完善信息？");
									confirmDialog.setMiddleButtonText("去认证");
								}
							} catch (JSONException e) {
								e.printStackTrace();
							}
							confirmDialog.show();
							loadingLayout.setVisibility(View.GONE);
						} else {

							// Remaining capacity is max minus invested, truncated to a whole
							// number: 100000 - 35000.5 gives 64999.
							long mbalance = (long) (Double.parseDouble(tenderYiCunBao.getMaxAmount())
									- Double.parseDouble(tenderYiCunBao.getAmount()));
							/** yes : 购买一存宝收益中按钮 **/
							Intent intent = null;
							// Experience tenders ("1") open the trial-phase invest screen; all
							// others open the regular one.
							if (TextUtils.equals(tenderYiCunBao.getExperience(), "1")) {
								intent = new Intent(HomeActivity.this, InvestFinalYiCunBaoTiYanQiActivity.class);
							} else {
								intent = new Intent(HomeActivity.this, InvestFinalYiCunBaoActivity.class);
							}

							intent.putExtra("needAmount", String.valueOf(mbalance));
							intent.putExtra("title", tenderYiCunBao.getTitle());
							intent.putExtra("strInterestrate", tenderYiCunBao.getStrInterestrate());
							intent.putExtra("vip", vipLevel);
							intent.putExtra("vip_lilv", vipRate);
							intent.putExtra("tenderid_yicunbao", tenderYiCunBao.getId());
							intent.putExtra("experience", tenderYiCunBao.getExperience());
							// Account balance
							if (TextUtils.isEmpty(yiCunBaoBalance)) {
								tenderBalance = "-1";
							} else {
								tenderBalance = yiCunBaoBalance;
							}
							intent.putExtra("tenderBanlance", tenderBalance);
							startActivity(intent);
							loadingLayout.setVisibility(View.GONE);
						}
					}
				} else if ("NOTLOGGEDIN".equals(code)) { // 后台返回未登录状态
					// On a not-logged-in reply the session is refreshed: -1 shows a network hint,
					// 2 clears the login and replaces this screen with login, other results do
					// nothing more.
					switch (LoginSession.refreshLoginSession(HomeActivity.this)) {
					case -1:// 网络链接异常
						ToastUtils.show(HomeActivity.this, "请检查您的网络或稍后重试");
						break;
					case 2:// 登陆超时跳转到登陆页面
						LoginSessionHelper.clearLogin(HomeActivity.this);
						ActivityNavigator.start(HomeActivity.this, LoginActivity.class);
						finish();
						break;
					default:
						break;
					}
				} else {
					// Any other tip is shown directly to the user as a toast.
					ToastUtils.show(getApplicationContext(), code);
				}
			} else {
				ToastUtils.show(getApplicationContext(), "请检查您的网络或稍后重试!");
			}
			// Every path ends here, so the overlay is hidden and the invest button re-enabled
			// whatever the outcome.
			loadingLayout.setVisibility(View.GONE);
			touziBtn.setClickable(true);
		}

	}

	/**
	 * Loads the tender list; it is started from onCreate, onResume and after settings return, so
	 * several loads can overlap and the last to finish wins.
	 */
	private class TenderLoadTask extends AsyncTask<Object, Integer, Object> {

		@Override
		protected Object doInBackground(Object... params) {
			return postRequest((String[]) params);

		}

		@Override
		protected void onPostExecute(Object result) {
			handleResult((String) result);
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			loadingLayout.setVisibility(View.VISIBLE);

		}

		protected String postRequest(String... para) {

			HashMap<String, String> params = new HashMap<String, String>();
			return new SessionHttpClient().postForm(para[0], params);
		}

		protected void handleResult(String result) {
			super.onPostExecute(result);
			if (result != null) {
				String code = JsonExtractor.getTip(result.toString());
				if ("success".equals(code)) {
					// 获取数据
					String dataJsonStr = JsonExtractor.getData(result);
					if (!TextUtils.isEmpty(dataJsonStr)) {
						// Only the first tender in the list is used; an empty or null list leaves
						// the previous tender and its views unchanged.
						yiCunBaoList = JSON.parseArray(dataJsonStr, TenderYiCunBao.class);
						SharedPreferences sharedPreferences = getSharedPreferences("account_balance",
								Context.MODE_PRIVATE);
						SharedPreferences.Editor editor = sharedPreferences.edit();
						if (null != yiCunBaoList && !yiCunBaoList.isEmpty()) {
							tenderYiCunBao = yiCunBaoList.get(0);
							com.umeng.socialize.utils.h.a("==yiucnbao=====", yiCunBaoList.get(0).toString());
							tenderId = tenderYiCunBao.getId();
							remainingTimeStr = tenderYiCunBao.getStrDongTime();
							com.umeng.socialize.utils.h.a("==weilai_time====", remainingTimeStr);
							experienceStatus = tenderYiCunBao.getExperience();
							// 获取利率--->是否加息
							interestRate = tenderYiCunBao.getStrInterestrate();
							// extraRate is cleared before parsing, but baseRate keeps its old
							// value when the rate has neither "+" nor "%".
							extraRate = "";
							// "8%+1%" and "8+1" both give base "8" and extra "1"; "8%" gives base
							// "8" and no extra.
							if (interestRate.contains("+")) {
								if (interestRate.contains("%")) {
									String[] rateArrays = interestRate.replace("%", "").split("\\+");
									if (rateArrays.length > 1) {
										baseRate = rateArrays[0];
										extraRate = rateArrays[1];
									} else {
										extraRate = "";
										baseRate = rateArrays[0];
									}
								} else {
									String[] rateArrays = interestRate.split("\\+");
									if (rateArrays.length > 1) {
										baseRate = rateArrays[0];
										extraRate = rateArrays[1];
									} else {
										extraRate = "";
										baseRate = rateArrays[0];
									}
								}
							} else {
								if (interestRate.contains("%")) {
									String string = interestRate.replace("%", "");
									baseRate = string;
								}
							}
							yuGouNum = tenderYiCunBao.getYuGouNum();
							phases = tenderYiCunBao.getStrPhases();
							amount = tenderYiCunBao.getAmount();// 已投
							// Invested amounts always keep up to two decimals, e.g. "125000" shows
							// as "12.5".
							amountWan = formatWanWithDecimals(amount);

							maxAmount = tenderYiCunBao.getMaxAmount();// 标的总金额
							title = tenderYiCunBao.getTitle();
							// Totals shorter than five characters keep decimals ("5000" shows as
							// "0.5"); longer ones are floored to whole units ("1500000" shows as
							// "150").
							if (maxAmount.length() < 5) {
								maxAmountWan = formatWanWithDecimals(maxAmount);
							} else {
								maxAmountWan = formatWanAmount(maxAmount);
							}
							statusCode = tenderYiCunBao.getStatus();
							// The status string must be numeric for parseInt; updateTenderView
							// compares the result against 1.
							tenderStatus = Integer.parseInt(statusCode);

							// Views are refreshed before the timer and animation start, since both
							// depend on the fields just set.
							updateTenderView();
							// 开启计时器
							scheduleRefresh();
							// 开启gift动画
							startFrameAnimation();
							// activityStatus is read only in onCreate, so this launch reflects the
							// preference as it was when the activity was created.
							if (showNewyear && TextUtils.equals(activityStatus, "1")) {
								ActivityNavigator.start(HomeActivity.this, NewYearActivity.class);
								showNewyear = false;
							}
						}

						loadingLayout.setVisibility(View.GONE);
					}
				}
			} else {
				loadingLayout.setVisibility(View.GONE);
				ToastUtils.show(HomeActivity.this.getApplicationContext(), "请检查您的网络或稍后重试!");
			}
			// Reached on every path, so a non-success reply or empty data still hides the overlay
			// without any message.
			loadingLayout.setVisibility(View.GONE);
		}

	}
}
