/*
 * Shows the signed-in member's account summary and routes each account action to its own screen.
 * onCreate injects the views, reads the VIP flag from the "config" preferences and registers this
 * activity as the click listener for every action view. Each onStart shows the loading overlay and
 * starts a StatInfoThread. showMember takes a Member and fills the summary fields, caching a few
 * values. The recharge and verify rows set tabType before starting their record threads, and the
 * back key and the VIP dialog finish with different result codes.
 */
package com.solvilix.mclient;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solvilix.mclient.activity.HomeActivity;
import com.solvilix.mclient.bean.Member;
import com.solvilix.mclient.bean.RechargeNewInfo1;
import com.solvilix.mclient.bean.VerifyNewInfo;
import com.solvilix.mclient.bean.WithdrawBankDetail;
import com.solvilix.mclient.fragment.AccountMyDebtFragmentActivity;
import com.solvilix.mclient.fragment.AccountTenderFragmentActivity;
import com.solvilix.mclient.fragment.MyYiCunBaoFragmentActivity;
import com.solvilix.mclient.utils.ActivityNavigator;
import com.solvilix.mclient.utils.DensityUtils;
import com.solvilix.mclient.view.ConfirmDialog;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MyAccount extends Activity implements View.OnClickListener {

	private static final int MAX_COUNT = 10;
	private static final int TYPE_ONE = 1;
	private static final int TYPE_TWO = 2;

	@ViewInject(R.id.yicunbao_layout)
	private RelativeLayout yiCunBaoLayout;

	HashMap<String, String> params;
	RechargeNewInfo1 rechargeInfo;
	VerifyNewInfo verifyInfo;
	ConfirmDialog loadingDialog;
	/**
	 * Holds "1" after the recharge row is tapped and "2" after the verify row, so later code can
	 * tell which record list was requested.
	 */
	String tabType;

	@ViewInject(R.id.txt_my_account_name)
	private TextView welcomeText;
	ImageView avatarImage;
	@ViewInject(R.id.img_my_account_vip)
	private ImageView vipBadge;

	@ViewInject(R.id.txt_my_account_title)
	private TextView greetingText;
	@ViewInject(R.id.txt_total_to_collect_money)
	private TextView collectAllText;
	@ViewInject(R.id.txt_my_account_month_read)
	private TextView monthReadyText;

	@ViewInject(R.id.txt_my_account_total)
	private TextView totalText;
	@ViewInject(R.id.txt_my_account_freezing)
	private TextView freezingText;
	@ViewInject(R.id.txt_my_account_balance)
	private TextView balanceText;
	private String balance;
	@ViewInject(R.id.txt_my_account_interest)
	private TextView interestText;

	@ViewInject(R.id.txt_total_lending_money)
	private TextView lendingText;

	@ViewInject(R.id.layout_my_ready_this_month)
	private LinearLayout thisMonthLayout;

	@ViewInject(R.id.txt_record_btn_type_one)
	private LinearLayout backLayout;

	@ViewInject(R.id.rl_recharge)
	private RelativeLayout rechargeLayout;

	@ViewInject(R.id.rl_verify)
	private RelativeLayout verifyLayout;

	@ViewInject(R.id.loading_global)
	RelativeLayout loadingLayout;

	private String totalWithdraws;
	String realName;
	String withdrawState = "0";
	/**
	 * Starts as an empty list, so it is never null even before any bank data is set.
	 */
	List<WithdrawBankDetail.PersonalAccountList> personalAccounts = new ArrayList<WithdrawBankDetail.PersonalAccountList>();

	protected static final String TAG = "MyAccount";
	protected static final int REQUEST_SELECT = 1;
	protected static final int REQUEST_EDIT = 2;
	protected static final int REQUEST_DETAIL = 3;
	protected static final int REQUEST_BANK = 4;

	/**
	 * Created during field initialisation, so it already exists when onCreate sends its first
	 * message.
	 */
	@SuppressLint("HandlerLeak")
	Handler handler = new MyAccountHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView, or Android throws at runtime.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.my_account);

		// sendEmptyMessage only queues the message rather than handling it inline.
		handler.sendEmptyMessage(5);

		// Every @ViewInject field stays null until this call, so the preference check and listener
		// setup below must come after it.
		ViewUtils.inject(this);

		// This view has no @ViewInject annotation, so it is looked up by hand.
		avatarImage = (ImageView) findViewById(R.id.img_account_photo);

		SharedPreferences sharedPreferences = getSharedPreferences("config", MODE_PRIVATE);
		// -1 is returned when no value was ever stored; only 2 shows the badge and the VIP welcome
		// text, and every other value hides the badge.
		int vipState = sharedPreferences.getInt("vip", -1);
		if (vipState == 2) {
			vipBadge.setVisibility(View.VISIBLE);
			welcomeText.setText("您好，尊贵的VIP用户");
		} else {
			vipBadge.setVisibility(View.GONE);
		}
		findViewById(R.id.account_hongbao_btn).setOnClickListener(this);
		findViewById(R.id.withdraw_btn).setOnClickListener(this);
		findViewById(R.id.trade_record_btn).setOnClickListener(this);
		findViewById(R.id.trade_btn).setOnClickListener(this);
		findViewById(R.id.account_debt_btn).setOnClickListener(this);
		findViewById(R.id.check_comparison_btn).setOnClickListener(this);
		findViewById(R.id.txt_account_more).setOnClickListener(this);
		thisMonthLayout.setOnClickListener(this);
		backLayout.setOnClickListener(this);
		rechargeLayout.setOnClickListener(this);
		verifyLayout.setOnClickListener(this);
		loadingLayout.setOnClickListener(this);
		yiCunBaoLayout.setOnClickListener(this);

		vipBadge.setOnClickListener(this);

		// The activity is passed as the click listener, and AccountDialogCallback receives the
		// dialog's own callbacks.
		loadingDialog = new ConfirmDialog(this, R.style.confirm_dialog, this);
		loadingDialog.setListener(new AccountDialogCallback(this));
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first press is handled; a held key's repeats fall through to the default
		// handling. Instead of a plain back, it opens HomeActivity and finishes this screen.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) {
			ActivityNavigator.startActivity(MyAccount.this, HomeActivity.class);
			MyAccount.this.finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onStart() {
		// Runs on every start, so the summary is reloaded each time the user comes back from a
		// child screen.
		loadMemberData();
		super.onStart();
	}

	final void loadMemberData() {
		// The overlay has this activity as its click listener but no case in onClick, so taps on
		// it while loading do nothing.
		loadingLayout.setVisibility(View.VISIBLE);
		new StatInfoThread(this).start();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.layout_my_ready_this_month:
			ActivityNavigator.startActivity(this, AccoutThisMonthActivity.class);
			break;
		case R.id.img_my_account_vip:
			new ExitDialog(this).show();
			break;
		// 我的红包
		case R.id.account_hongbao_btn:
			startActivity(new Intent(this, MyRedBagActivity.class));
			break;

		// 我的投资
		case R.id.trade_btn:
			ActivityNavigator.startActivity(MyAccount.this,
					AccountTenderFragmentActivity.class);
			break;

		// 充值提现
		case R.id.withdraw_btn:
			ActivityNavigator
					.startActivity(MyAccount.this, Money_Record.class);
			break;

		case R.id.account_debt_btn:
			ActivityNavigator.startActivity(MyAccount.this,
					AccountMyDebtFragmentActivity.class);
			break;
		// Finishes with result code 200, unlike the 100 sent from the VIP dialog.
		case R.id.txt_record_btn_type_one:
			this.setResult(200, new Intent(this, HomeActivity.class));
			this.finish();
			break;

		case R.id.rl_recharge:
			tabType = "1";
			loadingLayout.setVisibility(View.VISIBLE);
			loadRechargeRecords();
			break;

		case R.id.rl_verify:
			tabType = "2";
			loadingLayout.setVisibility(View.VISIBLE);
			loadVerifyRecords();
			break;
		case R.id.check_comparison_btn:
			checkAccountComparison();
			break;
		case R.id.trade_record_btn:
			ActivityNavigator.startActivity(MyAccount.this,
					AccountTradeRecordActivity.class);
			break;
		case R.id.yicunbao_layout:
			ActivityNavigator.startActivity(MyAccount.this, MyYiCunBaoFragmentActivity.class);
			break;
		default:
			break;
		}
	}

	/**
	 * 获得验证记录
	 */
	final void loadVerifyRecords() {
		new VerifyRecordThread(this).start();
	}

	/**
	 * 获得充值记录
	 */
	final void loadRechargeRecords() {
		new RechargeRecordThread(this).start();
	}

	void showMember(Member member) {
		// A name longer than 6 characters becomes its first 6 plus "...". Because the dots fail
		// the check below, any such name ends up as the generic greeting. For example, a
		// 7-character Chinese name becomes 6 characters plus "..." and is then replaced. An empty
		// name passes the check and shows "你好," alone.
		if (member.getRealname().length() > 6) {
			member.setRealname(member.getRealname().substring(0, 6) + "...");
		}
		boolean isAllChinese = isAllChinese(member.getRealname());
		if (isAllChinese == false) {
			member.setRealname("亲爱的用户");
		}
		totalWithdraws = member.getTotalWithdrawsCash();
		realName = member.getRealname();

		greetingText.setText("你好," + member.getRealname());
		collectAllText.setText("￥" + member.getTotalToCollectAllMoney());
		monthReadyText
				.setText("本月待收(待收" + member.getReadyNowMonth() + "笔)");

		balance = member.getBalance();
		totalText.setText("￥" + member.getTotal());
		freezingText.setText("￥" + member.getFreezingMoney());

		// With grouping off, 12345.6 prints as "12345.6" rather than "12,345.6". The default
		// format keeps at most three fraction digits, so "0.12345" shows as "0.123".
		NumberFormat nf = NumberFormat.getInstance();
		nf.setGroupingUsed(false);
		// The raw string is stored before parsing, so it is set even if parseDouble then throws on
		// a non-numeric balance.
		LoginSessionHelper.balance = member.getBalance();
		balanceText.setText("￥"
				+ nf.format(Double.parseDouble(member.getBalance())));

		interestText.setText("￥" + member.getTotalInterest());
		lendingText.setText("￥" + member.getTotalLendingMoney());

		String photo = member.getPhoto();
		// With no photo, the bundled placeholder is shown. Otherwise the download URL and a 65dp
		// size, converted to pixels for the screen, go to a background loader thread.
		if (photo == null) {
			avatarImage.setImageDrawable(getResources().getDrawable(
					R.drawable.no_head));
		} else {
			String picPath = "http://upload2.appserver.example/downLoadImg.action?imgPath="
					+ photo;
			int imageSize = DensityUtils.dip2px(getApplicationContext(), 65.0F);
			AvatarLoadThread thread = new AvatarLoadThread(this, picPath,
					imageSize);
			thread.start();

		}
	}

	/**
	 * 判断全部是否是汉字
	 */
	public static boolean isAllChinese(String checkStr) {
		// Each char is checked on its own against 0x4e00–0x9fa5. Any letter, digit, space or
		// surrogate half makes the result false. The loop still runs to the end, and an empty
		// string returns true.
		boolean allChinese = true;
		for (int c = 0; c < checkStr.length(); c++) {

			char charAt = checkStr.charAt(c);
			if (charAt >= 0x4e00 && charAt <= 0x9fa5) {
			} else {
				allChinese = false;
			}
		}
		return allChinese;
	}

	/**
	 * 图片处理为圆形
	 */
	public static Bitmap toCircleBitmap(Bitmap bitmap) {
		// The ARGB_8888 output starts fully transparent, so pixels outside the circle stay clear.
		Bitmap output = Bitmap.createBitmap(bitmap.getWidth(),
				bitmap.getHeight(), Bitmap.Config.ARGB_8888);
		Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
		final Paint paint = new Paint();
		Canvas canvas = new Canvas(output);
		paint.setAntiAlias(true);
		int x = bitmap.getWidth() / 2;
		int y = bitmap.getHeight() / 2;
		// The radius is the larger half-side. For a 100×60 bitmap, the centre is (50,30) and the
		// radius is 50, so the circle spans the full height and only the corners are cut away.
		canvas.drawCircle(x, y, Math.max(x, y), paint);
		// SRC_IN keeps source pixels only where the circle was already drawn.
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(bitmap, rect, rect, paint);
		return output;
	}

	public void checkAccountComparison() {
		LoadAccountTask loadAccountTask = new LoadAccountTask(this);
		// The task receives a relative action path, not a full URL.
		loadAccountTask.execute("account/comparisonAccount.action");
	}

	/**
	 * The two-argument constructor makes the dialog non-cancelable. The one-argument form, used
	 * from onClick, keeps the default and stores the context.
	 */
	private class ExitDialog extends Dialog implements
			android.view.View.OnClickListener {

		private Context context;

		public ExitDialog(Context context) {
			super(context);
			this.context = context;
		}

		public ExitDialog(Context context, int flags) {
			super(context, flags);
			setCancelable(false);
		}

		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			// Must precede setContentView, for the same reason as in the activity.
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			setContentView(R.layout.vip_diag_layout);
			ImageView cloasImageView = (ImageView) findViewById(R.id.img_account_vip_bg_close);
			TextView btn = (TextView) findViewById(R.id.txt_account_logout_vip);

			cloasImageView.setOnClickListener(this);
			btn.setOnClickListener(this);
		}

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.txt_account_logout_vip:
				Intent returnIntent = new Intent(MyAccount.this,
						HomeActivity.class);
				// Result code 100 lets the caller tell this exit apart from the back row's 200.
				MyAccount.this.setResult(100, returnIntent);
				MyAccount.this.finish();
				break;
			case R.id.img_account_vip_bg_close:
				dismiss();
				break;
			default:
				break;
			}
		}
	}
}
