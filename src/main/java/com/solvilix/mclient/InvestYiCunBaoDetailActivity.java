/*
 * Shows one tender's detail, the list of its investment records and the entry point to investing
 * in it. onCreate reads the config prefs and the intent extras, builds the help dialog, and starts
 * DetailLoadThread behind a loading overlay. Results come back through handler
 * (DetailMessageHandler), and pulling up the XListView pages through DetailListListener. Tapping
 * invest either shows the already-invested dialog or runs NetworkAuthRecordTask. That task checks
 * that the user's identity record is complete, then either opens the trial or regular invest
 * screen with the tender's figures, or shows messageDialog.
 */
package com.solvilix.mclient;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solvilix.mclient.activity.HomeActivity;
import com.solvilix.mclient.bean.RechargeNewInfo1;
import com.solvilix.mclient.bean.TenderDetailListYiCunBao;
import com.solvilix.mclient.bean.TenderYiCunBao;
import com.solvilix.mclient.net.JsonExtractor;
import com.solvilix.mclient.net2.SessionHttpClient;
import com.solvilix.mclient.utils.ActivityNavigator;
import com.solvilix.mclient.utils.JsonUtils;
import com.solvilix.mclient.utils.LoginSession;
import com.solvilix.mclient.utils.ToastUtils;
import com.solvilix.mclient.view.ConfirmDialog;
import com.solvilix.mclient.view.TwoButtonDialog;
import com.solvilix.mclient.view.XListView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.veally.timesale.CustomDigitalClock;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 翼存宝详情
 */
@SuppressLint("HandlerLeak")
public class InvestYiCunBaoDetailActivity extends Activity implements View.OnClickListener {

    @ViewInject(R.id.loading_layout)
    RelativeLayout loadingLayout;
    @ViewInject(R.id.back_logo_text)
    ImageView logoImage;
    @ViewInject(R.id.back_title_text)
    TextView titleText;
    @ViewInject(R.id.back_back_layout)
    private LinearLayout backLayout;
    @ViewInject(R.id.detail_list)
    XListView listView;
    /**
     * Draws rows from tenderDetailList, so that list must be non-null before the adapter is
     * attached.
     */
    TenderDetailAdapter adapter;

    TenderYiCunBao tender;
    /**
     * Page index for loading more records, starting at 1.
     */
    int currentPage = 1;
    int loadCount = 0;
    int totalRecords;
    String amountLimit = "0";
    private List<TenderYiCunBao> tenderList;
    private View dialogView;
    @ViewInject(R.id.button_yes)
    private Button confirmButton;
    @ViewInject(R.id.info_layout)
    RelativeLayout infoLayout;
    @ViewInject(R.id.arrow_image)
    ImageView arrowImage;
    @ViewInject(R.id.icon_1)
    ImageView iconImage;
    private TextView descriptionText;
    String experience;
    private Dialog tipDialog;
    private String wmpsPrice;
    String vipRate;
    int vipLevel;
    private String userId;
	/**
	 * Source list for TenderDetailAdapter, which reads it directly in getCount and getView.
	 */
	List<TenderDetailListYiCunBao> tenderDetailList;
	@ViewInject(R.id.textview_tender_name)
	TextView amountText;
	@ViewInject(R.id.textview_lilv_jia)
	TextView rateText;
	@ViewInject(R.id.textview_yuji_rate)
	TextView incomeText;
	@ViewInject(R.id.textview_date)
	TextView dateText;
	@ViewInject(R.id.textview_status)
	TextView statusText;
	@ViewInject(R.id.textview_suoqi)
	TextView lockPeriodText;
	@ViewInject(R.id.textview_shengyu)
	TextView remainText;
	@ViewInject(R.id.textview_yue)
	TextView totalText;
	@ViewInject(R.id.clock_view)
	CustomDigitalClock countdownClock;
	@ViewInject(R.id.detail_invest_button)
	TextView investButton;
	String tenderId;

	private static final int MSG_LOAD_TENDERS = 101;
	private static final int MSG_REFRESH_DETAIL = 102;
	private static final int MSG_ERROR = 103;
	boolean isRefreshing;
	@ViewInject(R.id.textview_more_tender)
	private TextView moreText;
	@ViewInject(R.id.textview_hint)
	TextView hintText;
	@ViewInject(R.id.detail_help_button)
	private ImageButton helpButton;
	private String balance;
	private String activityFlag;
	private String experiencedFlag;
	private String experienceSecond;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_investment_final_yicunbao_detail);
		ViewUtils.inject(this);

		// Must be read before initDialogView, which picks the help text by this value.
		experience = getIntent().getExtras().getString("experience");
		SharedPreferences preferences = getSharedPreferences("config", MODE_PRIVATE);
		vipRate = preferences.getString("vip_lilv", "");
		// Also needed before initDialogView, where it is joined into the non-trial help text.
		wmpsPrice = preferences.getString("wmps_price", "");
		vipLevel = preferences.getInt("vip", 0);
		activityFlag = preferences.getString("isActivity", "");
		experiencedFlag = preferences.getString("isExperienced", "");
		initDialogView();
		// Runs after initDialogView, which replaces confirmButton with the dialog's own button, so
		// the click listener lands on the dialog button.
		bindClickListeners();
		loadTenderDetail();
		// 添加向上拉动刷新的View
		// 设置XListView的监听事件
		listView.setPullLoadEnable(true);
		// Only pull-up loading is active; the pull-down header is turned off.
		listView.setPullRefreshEnable(false);
		listView.setXListViewListener(new DetailListListener(this));
		// Built once here and reused by NetworkAuthRecordTask for both the "no attempts left"
		// prompt and the "incomplete info" prompt.
		this.messageDialog = new ConfirmDialog(this, R.style.TipDialog, this);
		messageDialog.setListener(new VerifyDialogListener(this));
	}
	// 换算成万元（取整）
	String formatLargeAmount(String string) {
		// Divides by 10000 and keeps only the whole part, rounding toward negative infinity:
		// "125000" gives "12" and "-15000" gives "-2". A non-numeric string throws
		// NumberFormatException.
		String str = new BigDecimal(string).divide(new BigDecimal(10000), 0,
				RoundingMode.FLOOR).toString();
		return str;
	}

	// 换算成万元，保留两位小数并去掉末尾多余的零
	final String formatAmount(String string) {
		// Always produces exactly two decimals: "120000" becomes 12.00, "125000" becomes 12.50 and
		// "123456" becomes 12.34.
		BigDecimal amount = new BigDecimal(string).divide(
				new BigDecimal(10000), 2, RoundingMode.FLOOR);
		String strTail = ".00";
    	// When both decimals are zero, the fraction is removed: 12.00 becomes "12".
    	if (amount.toString().endsWith(strTail)) {
			String replace = amount.toString().replace(strTail, "");
			return replace;
		}
    	strTail = "0";
		// When only the last decimal is zero, that zero is cut: 12.50 becomes "12.5". Values such
		// as 12.34 pass through unchanged.
		if (amount.toString().endsWith(strTail)) {
			int length = amount.toString().length() - 1;
			String substring = amount.toString().substring(0, length);
			return substring;
		}
		return amount.toString();
	}
	private void bindClickListeners() {
		investButton.setOnClickListener(this);
		backLayout.setOnClickListener(this);
		confirmButton.setOnClickListener(this);
		helpButton.setOnClickListener(this);
	}
	private void initDialogView() {
		dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_info_lianxifangshi, null);
		tipDialog = new Dialog(this, R.style.TipDialog);
		confirmButton = (Button) dialogView.findViewById(R.id.button_yes);
		descriptionText = (TextView) dialogView.findViewById(R.id.textview_message);
		tipDialog.setContentView(dialogView);
		tipDialog.setCancelable(false);
		// Trial tenders (experience "1") get a fixed help text; all other tenders get the minimum
		// amount taken from the wmps_price pref.
		if (!TextUtils.isEmpty(experience) && experience.equals("1")) {
    		descriptionText.setText("体验期翼存宝起投金额为10000元，且每位体验期用户仅可投资一次。计息开始后，次日起每日付息，到期还本。");
    	} else {
    		descriptionText.setText("起投金额为" + wmpsPrice +"元，并以正整数倍递增。计息开始后，次日起每日付息，到期还本。");
    	}
	}
	private void loadTenderDetail() {
		tenderId = getIntent().getStringExtra("tenderid_yicunbao");
		balance = getIntent().getStringExtra("balance");
		// These intent extras overwrite the vip values read from prefs in onCreate, so when both
		// are present the caller's values win.
		vipLevel = getIntent().getIntExtra("vip", 0);
		vipRate = getIntent().getStringExtra("vip_lilv");
		loadingLayout.setVisibility(View.VISIBLE);
		// The loading overlay stays visible until the thread's result reaches the handler.
		new DetailLoadThread(this).start();
	}
	/**
	 * Re-reads the tender id and shows the info layout, then fetches with YiCunBaoDetailLoader
	 * instead of DetailLoadThread.
	 */
	final void reloadTenderDetail() {
		tenderId = getIntent().getStringExtra("tenderid_yicunbao");
		infoLayout.setVisibility(View.VISIBLE);
		new YiCunBaoDetailLoader(this).start();
	}

	/**
	 * A field initializer, so the handler exists before onCreate starts any loader thread.
	 */
	Handler handler = new DetailMessageHandler(this);
	
	// 点击事件监听器（翼存宝详情界面）
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.image_homepage:
			String stringExtra = getIntent().getStringExtra("AccoutThisMonthActivity");
			// Goes back to the month screen only when the caller passed that marker extra;
			// otherwise it goes to the home screen.
			if ("AccoutThisMonthActivity".equals(stringExtra)) {
				ActivityNavigator.open(this, AccoutThisMonthActivity.class);
				finish();
			} else {
				ActivityNavigator.open(this, HomeActivity.class);
				finish();
			}
			break;
		/** 返回图标 */
		case R.id.back_back_layout:
			finish();
			break;
		case R.id.detail_help_button:
			if (tipDialog != null) {
				tipDialog.show();
			}
			break;
		case R.id.button_yes:
			if (tipDialog.isShowing()) {
				tipDialog.dismiss();
			}
			break;
		case R.id.detail_invest_button:
			//experience:1为体验标
			experience = tender.getExperience();
			// Blocks repeat taps while a request is pending. Every branch below turns the button
			// back on, either directly or at the end of onPostExecute.
			investButton.setClickable(false);
			if (LoginSessionHelper.isLoggedIn(this)) {
				if (!TextUtils.isEmpty(experience)
						&& !"".equals(experience)
						&& experience.equals("1")) {//体验期
					// Only a trial tender, where both the activity flag and the experienced flag
					// are "true", stops at the already-invested dialog. Every other case goes on
					// to the auth-record check.
					if (!TextUtils.isEmpty(activityFlag)
							&& !"".equals(activityFlag)
							&& activityFlag.equals("true")) {//参加过活动
						if (!TextUtils.isEmpty(experiencedFlag)
								&& !"".equals(experiencedFlag)
								&& experiencedFlag.equals("true")) {//参加过体验期
							showExperiencedDialog();
							investButton.setClickable(true);
						} else {
							new NetworkAuthRecordTask()
									.execute(new String[] { ApiEndpoints.apiBaseUrl
											+ "recharge/networkAuthRecord.action" });
						}
					} else {
						new NetworkAuthRecordTask()
								.execute(new String[] { ApiEndpoints.apiBaseUrl
										+ "recharge/networkAuthRecord.action" });
					}
				} else {//正式期
					new NetworkAuthRecordTask()
							.execute(new String[] { ApiEndpoints.apiBaseUrl
									+ "recharge/networkAuthRecord.action" });
				}
			} else {
				// Unlogged users are sent to the login screen with request code 200.
				startActivityForResult(new Intent(this, LoginActivity.class),
						200);
				investButton.setClickable(true);
			}
			break;

		default:
			break;
		}
	}
	
	ConfirmDialog messageDialog;
	private String userId2;
	RechargeNewInfo1 userInfo;

	public void showAuthDialog(int playType) {
		// Builds a new dialog on each call instead of reusing messageDialog, and hides the info
		// layout while it is shown.
		ConfirmDialog authDialog = new ConfirmDialog(this, R.style.TipDialog, this);
		authDialog.setListener(new IdentityPromptListener(this, playType, authDialog));
		authDialog.setTitle("您的信息不完整是否去网上信息？");
		authDialog.setMiddleButtonText("去认证");
		authDialog.show();
		infoLayout.setVisibility(View.GONE);
	}

	private class NetworkAuthRecordTask extends
			AsyncTask<String, Integer, String> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			loadingLayout.setVisibility(View.VISIBLE);
		}

		@Override
		protected String doInBackground(String... params) {
			String content = requestAuthRecord(params);
			return content;
		}

		/**
		 * Posts an empty form to the first URL only; the session client supplies the login state.
		 */
		protected String requestAuthRecord(String... args) {
			Map<String, String> params = new HashMap<String, String>();
			SessionHttpClient httpClient = new SessionHttpClient();
			String content = httpClient.postForm(args[0], params);
			return content;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			if (result != null) {
				String tip = JsonExtractor.getTip(result.toString());
				if ("success".equals(tip)) {
					String str = JsonExtractor.getData(result);
					if (!TextUtils.isEmpty(str)) {
						userInfo = JsonUtils.parseObject(str,
								RechargeNewInfo1.class);
						// Info counts as complete when income reads "已". It also counts as
						// complete when mobile and paypassword read "已" and idcardexist is not
						// "未".
						if (TextUtils.equals("已", userInfo.getIncome()
								.toString().trim())
								|| ("已".equals(userInfo.getMobile())
								&& !"未".equals(userInfo.getIdcardexist())
								&& "已".equals(userInfo.getPaypassword()))) {
							// 如果信息完整
							loadingLayout.setVisibility(View.INVISIBLE);
							Intent intent;
							// Trial tenders go to the trial invest screen and all others to the
							// regular one; both get the same extras.
							if (TextUtils.equals(tender.getExperience(), "1")) {
								intent = new Intent(InvestYiCunBaoDetailActivity.this,
										InvestFinalYiCunBaoTiYanQiActivity.class);
							} else {
								intent = new Intent(InvestYiCunBaoDetailActivity.this,
										InvestFinalYiCunBaoActivity.class);
							}
							// The room left in the tender is maxAmount minus amount, truncated to
							// a whole number. With max "50000" and amount "12345.6", 37654.4
							// becomes "37654".
							intent.putExtra("needAmount", 
									String.valueOf((long) (
											Double.parseDouble(tender.getMaxAmount())
											- Double.parseDouble(tender.getAmount()))));
							intent.putExtra("title", tender.getTitle());
							intent.putExtra("strInterestrate",
									tender.getStrInterestrate());
							intent.putExtra("vip", vipLevel);
							intent.putExtra("vip_lilv", vipRate);
							intent.putExtra("tenderid_yicunbao", tenderId);
							intent.putExtra("tenderBanlance", balance);
							intent.putExtra("experience", experience);
							intent.putExtra("experience1", experienceSecond);
							startActivity(intent);
							finish();
						} else {
							try {
								// 认证次数已用完
								if (TextUtils.equals("0", new JSONObject(str)
										.getString("idCardAuthCount").toString().trim())) {
									messageDialog.setTitle("您已经没有认证机会");
									messageDialog.setMessage("请联系客服人员");
									messageDialog.setMiddleButtonText("确定");
								} else {
									messageDialog.setTitle("您的信息不完整是否去完善信息？");
									messageDialog.setMiddleButtonText("去认证");
								}
							} catch (JSONException e) {
								e.printStackTrace();
							}
							messageDialog.show();
							loadingLayout.setVisibility(View.INVISIBLE);
						}
					}
				} else if ("NOTLOGGEDIN".equals(tip)) {
					// Code -1 shows a network toast. Code 2 clears the stored login, opens the
					// login screen and closes this one. Codes 1 and 3 do nothing further here.
					int i = LoginSession.refreshLoginSession(InvestYiCunBaoDetailActivity.this);
					switch (i) {
					/** 请检查您的网络或稍后重试 */
					case -1:
						ToastUtils.show(InvestYiCunBaoDetailActivity.this, "请检查您的网络或稍后重试");
						break;
					case 1:
						break;
					case 2:
						LoginSessionHelper
								.clearLogin(InvestYiCunBaoDetailActivity.this);
						ActivityNavigator.open(InvestYiCunBaoDetailActivity.this,
								LoginActivity.class);
						InvestYiCunBaoDetailActivity.this.finish();
						break;
					case 3:
						break;
					default:
						break;
					}
				} else {
					ToastUtils.show(getApplicationContext(), tip);
				}
			} else {
				ToastUtils.show(getApplicationContext(), "请检查您的网络或稍后重试!");
			}
			// Runs on every path, including after finish, so the overlay is hidden and the invest
			// button is usable again.
			loadingLayout.setVisibility(View.INVISIBLE);
			investButton.setClickable(true);
		}

	}
	
	class TenderDetailAdapter extends BaseAdapter {

		ViewHolder holder;

		@Override
		public int getCount() {
			// Item count is the size of tenderDetailList, which must be non-null by the time the
			// list first draws.
			return tenderDetailList.size();
		}

		@Override
		public Object getItem(int position) {
			// Returns the position itself rather than the record.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			TenderDetailListYiCunBao item = tenderDetailList.get(position);
			if (convertView == null) {
				convertView = View.inflate(getApplicationContext(),
						R.layout.view_tender_detail_item_list, null);
				holder = new ViewHolder();
				holder.nameView = (TextView) convertView
						.findViewById(R.id.textview_invest_name);
				holder.amountView = (TextView) convertView
						.findViewById(R.id.textview_amount);
				holder.typeView = (TextView) convertView
						.findViewById(R.id.textview_guiji);
				holder.dateView = (TextView) convertView
						.findViewById(R.id.textview_time);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			holder.nameView.setText(item.getRealname2());
			holder.amountView.setText(item.getEffectiveamount() + "元");
			holder.typeView.setText(item.getStrType());
			// Keeps the first 10 characters of the creation string; a shorter string throws
			// StringIndexOutOfBoundsException.
			holder.dateView.setText(item.getStrCdate().substring(0, 10));
			return convertView;
		}

		class ViewHolder {
			TextView nameView;
			TextView dateView;
			TextView amountView;
			TextView typeView;
		}

	}
	/**
	 * 已投资过体验期的提示
	 */
	private void showExperiencedDialog() {
		TwoButtonDialog dialog = new TwoButtonDialog(this, R.style.TipDialog);
		WindowManager wm = this.getWindowManager();
		int width = wm.getDefaultDisplay().getWidth();
		Window dialogWindow = dialog.getWindow();
		WindowManager.LayoutParams p = dialogWindow.getAttributes();
		p.width = width*8/9;
		dialogWindow.setAttributes(p);
		dialog.setMessage("您已经投资过体验期，每位用户只可投资一次，去邀请新用户还可获取大奖呦。");
		dialog.setListener(new NewYearPromptListener(this, dialog));
		dialog.show();
	}

	/**
	 * 停止XListView的刷新
	 */
	final void stopListViewRefresh() {
		listView.stopRefresh();
		listView.stopLoadMore();
	}
}
