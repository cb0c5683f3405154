/*
 * Confirms an investment in one tender. onCreate reads amounts, ids and titles from intent extras,
 * starts an InvestRandCodeLoader, builds the red-bag dialog and its list, then binds the click
 * listeners. The submit tap checks amount, red-bag limit, payment password, verification code and
 * balance in that order, then shows the loading layout and starts a TenderCreateTask given this
 * activity. Red-bag selection runs RedBagLoadTask, which posts to the usable-red-bag endpoint,
 * sorts the returned bags by end date and shows them in redBagDialog.
 */
package com.solvilix.mclient;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.solvilix.mclient.bean.RedBag;
import com.solvilix.mclient.net.JsonExtractor;
import com.solvilix.mclient.net2.SessionHttpClient;
import com.solvilix.mclient.view.XListView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

/*
 * 确认投资页面
 */
public class InvestFinalActivity extends Activity implements OnClickListener {

	protected static final int REDBAG_UNSELECTED = 0;
	protected static final int REDBAG_SELECTED = 1;
	protected static final int REDBAG_USED = 2;
	protected static final int REDBAG_EXPIRED = 3;

	/**
	 * Starts empty, so the adapter reports zero rows until RedBagLoadTask assigns a fetched list.
	 */
	List<RedBag> redBags = new ArrayList<RedBag>();

	private RedBagAdapter redBagAdapter;
	/**
	 * Two alternative dialog contents, inflated once and reused: RedBagLoadTask puts the list
	 * layout or the empty layout into redBagDialog depending on the response.
	 */
	private LinearLayout dialogListLayout, emptyDialogLayout;
	Context context;
	Dialog redBagDialog;
	private XListView redBagListView;
	private ImageView dialogCloseButtonTop, emptyDialogCloseButton;
	@ViewInject(R.id.crl_loading)
	RelativeLayout loadingLayout;
	@ViewInject(R.id.rl_selRed)
	private RelativeLayout redBagSelectPanel;
	@ViewInject(R.id.selectRed)
	private ImageView redBagRefreshButton;
	@ViewInject(R.id.refreshRed)
	private ImageView clearRedBagButton;
	/**
	 * Injected from a literal id rather than an R constant; onClick matches the same literal, and
	 * a tap here opens the red-bag list just as redBagRefreshButton does.
	 */
	@ViewInject(2131034429)
	private ImageView refreshRedBagButton;
	@ViewInject(R.id.value_selRed)
	TextView realRedBagAmountView;
	@ViewInject(R.id.ll_return_back)
	private LinearLayout backButton; 

	@ViewInject(R.id.tv_page_title)
	private TextView titleView;
	@ViewInject(R.id.projectprompt_title)
	private TextView detailsTitleView;
	@ViewInject(R.id.prompt_of_project_rate)
	private TextView interestRateView;
	@ViewInject(R.id.prompt_of_project_borrow_money)
	private TextView needAmountView;
	@ViewInject(R.id.input_investment_amount)
	EditText investAmountInput;
	@ViewInject(R.id.tv_my_balance)
	private TextView balanceView;
	@ViewInject(R.id.tv_balance_button)
	private TextView maxAmountButton;
	@ViewInject(R.id.et_please_enter_tradingpwd)
	private EditText payPasswordInput;
	@ViewInject(R.id.tv_project_investment_immediately)
	private TextView submitButton;
	@ViewInject(R.id.et_please_enter_verifycode)
	private EditText verifyCodeInput;
	@ViewInject(R.id.tv_get_verifycode)
	TextView resendCodeButton;
	@ViewInject(R.id.pb_VerifyCode)
	ProgressBar progressBar;

	/**
	 * Filled by readIntentExtras; investAmount, selectedRedBagAmount, payPassword and verifyCode
	 * are set on submit just before TenderCreateTask starts, and all are package-private.
	 */
	String title;
	String needAmount, tenderBalance;
	String investAmount, selectedRedBagAmount;
	String selectedRedBagId;
	String tenderId, borrowerId;
	String realInterestRate;
	//验证码
	String verifyCode;
	//交易密码
	String payPassword;
	Handler messageHandler = new InvestResultHandler(this);
	String detailsTitle;

	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_loan_invest_final);
		// context must be set before initRedBagDialog, which builds the dialog and inflates its
		// layouts from this.context.
		context = this;
		ViewUtils.inject(this);
		loadAccountInfo();
		// readIntentExtras writes to injected views, so it runs after ViewUtils.inject.
		readIntentExtras();
		// initRedBagDialog must precede initRedBagList and bindClickListeners, which use
		// dialogListLayout and the close buttons it creates.
		initRedBagDialog(context);
		initRedBagList(context);
		bindClickListeners();

	}

	private void loadUsableRedBags() {
		// The URL is the shared base plus a fixed path and is the only parameter the task
		// receives.
		final String redbagApiUrl = ApiEndpoints.apiBaseUrl + "redbag/redPacksUsable.action";
		new RedBagLoadTask().execute(redbagApiUrl);
	}

	//加载红包选择窗口
	private void initRedBagDialog(Context context) {
		try {

			redBagDialog = new Dialog(this.context, R.style.MyDialog);
			dialogListLayout = (LinearLayout) LayoutInflater.from(this.context)
					.inflate(R.layout.dialog_red_activity_list, null);
			dialogCloseButtonTop = (ImageView) dialogListLayout
					.findViewById(R.id.iv_dialog_close);

			emptyDialogLayout = (LinearLayout) LayoutInflater
					.from(this.context).inflate(
							R.layout.dialog_red_activity_list_empty, null);
			emptyDialogCloseButton = (ImageView) emptyDialogLayout
					.findViewById(R.id.iv_dialog_close_top);

			redBagDialog.setContentView(dialogListLayout);
			// 获取对话框所在的窗体
			Window dialogWindow = redBagDialog.getWindow();
			// 获得窗体的属性
			WindowManager.LayoutParams lp = dialogWindow.getAttributes();
			// Integer division runs first: a 1080-pixel-wide display gives 1080 / 10 * 9 = 972,
			// and a 1920-pixel-high one gives 192 * 7 = 1344, about 90% and 70% of the screen.
			lp.width = getWindowManager().getDefaultDisplay().getWidth() / 10 * 9;
			lp.height = getWindowManager().getDefaultDisplay()
					.getHeight() / 10 * 7;
			dialogWindow.setAttributes(lp);

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	//加载红包弹出列表
	private void initRedBagList(Context context) {
		try {

			redBagListView = (XListView) dialogListLayout
					.findViewById(R.id.xlv_red_dialog_list);

			redBagListView.setPullRefreshEnable(false);
			redBagListView.setPullLoadEnable(false);

			redBagAdapter = new RedBagAdapter();
			redBagListView.setAdapter(redBagAdapter);
			redBagListView.setOnItemClickListener(new RedBagItemClickListener(this));

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void loadAccountInfo() {
		// Each call starts a new InvestRandCodeLoader given this activity; onCreate and the
		// resend-code tap both go through here.
		InvestRandCodeLoader loadThread = new InvestRandCodeLoader(this);
		loadThread.start();
	}

	private void showToast(String error) {
		Toast.makeText(getApplicationContext(), error, Toast.LENGTH_SHORT).show();
	}

	private void bindClickListeners() {
		backButton.setOnClickListener(this);
		maxAmountButton.setOnClickListener(this);
		submitButton.setOnClickListener(this);
		resendCodeButton.setOnClickListener(this);
		refreshRedBagButton.setOnClickListener(this);
		redBagRefreshButton.setOnClickListener(this);
		clearRedBagButton.setOnClickListener(this);
		dialogCloseButtonTop.setOnClickListener(this);
		emptyDialogCloseButton.setOnClickListener(this);
	}

	private void readIntentExtras() {
		// Each extra is stored even when absent (null), but a view is only written when its value
		// is non-empty; the balance is read under the key "tenderBanlance", so a sender using any
		// other key leaves tenderBalance null.
		Intent intent = getIntent();
		needAmount = intent.getStringExtra("needAmount");
		borrowerId = intent.getStringExtra("borrowerid");
		tenderId = intent.getStringExtra("tenderid");
		tenderBalance = intent.getStringExtra("tenderBanlance"); //我的账户的余额
		title = intent.getStringExtra("title");
		detailsTitle = intent.getStringExtra("detailsTitle"); //投资项目的标题
		realInterestRate = intent.getStringExtra("strRealinterestrate"); //利率
		//标题
		if (!TextUtils.isEmpty(title)) {
			titleView.setText(title);
		}
		//投资项目标的名称的标题
		if (!TextUtils.isEmpty(detailsTitle)) {
			detailsTitleView.setText(detailsTitle);
		}
		//利率
		if (!TextUtils.isEmpty(realInterestRate)) {
			interestRateView.setText(new StringBuilder(String.valueOf(realInterestRate)).append("%").toString());
		}
		//借入需求金额，标的总额
		if (!TextUtils.isEmpty(needAmount)) {
			needAmountView.setText(needAmount);
		}
		//我的余额
		if (!TextUtils.isEmpty(tenderBalance)) {
			balanceView.setText(tenderBalance);
		}
	}

	@Override
	public void onClick(View v) {//响应各个按钮的逻辑处理
		switch (v.getId()) {
		case R.id.ll_return_back:
			// Reopens InvestDetailActivity with the same tenderid, which that screen uses to load
			// the tender again, then finishes this one.
			Intent backIntent = new Intent(InvestFinalActivity.this,
					InvestDetailActivity.class);
			backIntent.putExtra("tenderid", tenderId);
			startActivity(backIntent);
			finish();
			break;
		case R.id.tv_project_investment_immediately:
			// Parsed before any input check, so tenderBalance must hold a number whenever submit
			// is tapped.
			final double availableBalance = Double.parseDouble(tenderBalance); //从前一个页面穿过来的账户余额
			investAmount = investAmountInput.getText().toString().trim(); //投标金额
			//红包使用金额
			selectedRedBagAmount = realRedBagAmountView.getText().toString().trim();
			// Checks stop at the first failure with a toast and break: empty or non-numeric
			// amount, amount under 50, then the red-bag rule.
			if (TextUtils.isEmpty(investAmount)) {
				showToast("\u8bf7\u8f93\u5165\u6295\u8d44\u91d1\u989d");
				break;
			} else {
				double investAmountDouble;
				try {
					investAmountDouble = Double.parseDouble(investAmount);
				} catch (NumberFormatException e) {
					showToast("\u8bf7\u8f93\u5165\u6295\u8d44\u91d1\u989d");
					break;
				}
				if (investAmountDouble < 50) {
					Toast.makeText(getApplicationContext(), "\u6295\u8d44\u91d1\u989d\u4e0d\u80fd\u5c0f\u4e8e50", Toast.LENGTH_SHORT).show();
					break;
				}
				// The red-bag rule applies only when an amount was chosen: the investment must be
				// at least 500 and the bag at most 1% of it. E.g. 600 with a bag of 5 passes since
				// 5 <= 6.0, 600 with 7 fails, and 400 with any bag fails.
				if (selectedRedBagAmount != null && !selectedRedBagAmount.equals("")) {
					if (investAmountDouble < 500) {
						Toast.makeText(context, "\u4f7f\u7528\u7ea2\u5305\u7684\u91d1\u989d\u5fc5\u987b\u5c0f\u4e8e\u7b49\u4e8e\u6295\u6807\u91d1\u989d\u76841%", Toast.LENGTH_SHORT).show();
						break;
					} else {
						double redbag = Double.parseDouble(selectedRedBagAmount);

						double maxRedBag = (investAmountDouble / 100);
						if (redbag > maxRedBag) {
							Toast.makeText(context, "\u4f7f\u7528\u7ea2\u5305\u7684\u91d1\u989d\u5fc5\u987b\u5c0f\u4e8e\u7b49\u4e8e\u6295\u6807\u91d1\u989d\u76841%", Toast.LENGTH_SHORT).show();
							break;
						}
					}
				}
			}
			payPassword = payPasswordInput.getText().toString().trim();
			if (TextUtils.isEmpty(payPassword)) {
				showToast("\u8bf7\u8f93\u5165\u652f\u4ed8\u5bc6\u7801");
				break;
			}
			verifyCode = verifyCodeInput.getText().toString().trim();
			if (TextUtils.isEmpty(verifyCode)) {
				showToast("\u8bf7\u8f93\u5165\u9a8c\u8bc1\u7801");
				break;
			}
			// An amount equal to the balance passes; only a larger one is refused.
			if (Double.parseDouble(investAmount) > availableBalance) {
				Toast.makeText(context, "\u4f59\u989d\u4e0d\u8db3", Toast.LENGTH_SHORT).show();
			} else {
				// onClick does not hide the loading layout again once the task has started.
				loadingLayout.setVisibility(View.VISIBLE);
				TenderCreateTask task = new TenderCreateTask(this);
				task.start();

			}
			break;
		case R.id.tv_balance_button:
			// Fills the input with the smaller of balance and needed amount, rounded down to a
			// whole number: balance 1234.56 with need 1000 gives "1000", balance 800.9 with need
			// 1000 gives "800"; both texts must parse as numbers.
			String maxamounttrim = balanceView.getText().toString().trim();
			String needAmountvaltrim = needAmountView.getText().toString().trim();
			double maxamount = Double.parseDouble(maxamounttrim);
			double needamoutval = Double.parseDouble(needAmountvaltrim);
			if (maxamount > needamoutval) {
				investAmountInput.setText(String.valueOf((int) Math
						.floor(Double.parseDouble(needAmountvaltrim))));
			} else {
				investAmountInput.setText(String.valueOf((int) Math
						.floor(Double.parseDouble(maxamounttrim))));
			}
			break;
		case R.id.tv_get_verifycode:
			// Swaps the resend button for the progress bar and starts another
			// InvestRandCodeLoader.
			resendCodeButton.setVisibility(View.GONE);
			progressBar.setVisibility(View.VISIBLE);
			loadAccountInfo();
			break;
		case 2131034429:
			// Both red-bag open actions only need the untrimmed input to be non-empty, so a blank
			// of spaces passes; return ends onClick just as break would.
			String amount = investAmountInput.getText().toString();
			if (amount == null || "".equals(amount)) {
				Toast.makeText(context, "\u8bf7\u8f93\u5165\u91d1\u989d", Toast.LENGTH_SHORT)
						.show();
				return;
			}
			loadUsableRedBags();
			break;
		case R.id.selectRed:
			String amount_2 = investAmountInput.getText().toString();
			if (amount_2 == null || "".equals(amount_2)) {
				Toast.makeText(context, "\u8bf7\u8f93\u5165\u91d1\u989d", Toast.LENGTH_SHORT)
						.show();
				return;
			}
			loadUsableRedBags();
			break;
		case R.id.refreshRed:
			// Emptying the chosen amount makes submit skip the red-bag rule, which runs only for
			// non-empty text.
			String redbagamount = realRedBagAmountView.getText().toString().trim();
			if (redbagamount != null && !redbagamount.equals("")) {
				realRedBagAmountView.setText(null);
			}
			break;
		case R.id.iv_dialog_close:
			// Both close icons dismiss the dialog whichever content layout it currently shows.
			if (redBagDialog != null && redBagDialog.isShowing()) {
				redBagDialog.dismiss();
			}
			break;
		case R.id.iv_dialog_close_top:
			if (redBagDialog != null && redBagDialog.isShowing()) {
				redBagDialog.dismiss();
			}
			break;
		}

	}

	@SuppressLint("SimpleDateFormat")
	private class RedBagDateComparator implements Comparator {

		@Override
		public int compare(Object lhs, Object rhs) {
			RedBag red1 = (RedBag) lhs;
			RedBag red2 = (RedBag) rhs;
			return compareEndDate(red1, red2);
		}

		/**
		 * Compares the parsed times directly rather than casting their difference to int, which
		 * overflows for gaps beyond about 24.8 days of milliseconds; a date that fails to parse
		 * leaves result 0, so that bag counts as equal to the other. A new SimpleDateFormat is
		 * built per call, so no formatter is shared.
		 */
		public int compareEndDate(RedBag red1, RedBag red2) {
			int result = 0;
			try {

				SimpleDateFormat dateFormat = new SimpleDateFormat(
						"yyyy-MM-dd HH:mm:ss");

				Date redDate1 = dateFormat.parse(red1.getEdateString());
				Date redDate2 = dateFormat.parse(red2.getEdateString());
				long timeDifference = redDate1.getTime() - redDate2.getTime();
				if (timeDifference == 0) {
					result = 0;
				} else {
					result = (redDate1.getTime() > redDate2.getTime()) ? 1 : -1;
				}

			} catch (Exception e) {
				e.printStackTrace();
			}
			return result;
		}
	}


	@SuppressLint("InflateParams")
	private class RedBagAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return redBags.size();
		}

		@Override
		public Object getItem(int position) {
			return redBags.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, final ViewGroup parent) {
			View view = convertView;
			RedBagViewHolder holder = null;
			if (view == null) {
				view = LayoutInflater.from(context).inflate(
						R.layout.dialog_red_activity_list_item, null);
				holder = new RedBagViewHolder();
				holder.moneyView = (TextView) view
						.findViewById(R.id.tv_item_red_money);
				holder.dateView = (TextView) view
						.findViewById(R.id.tv_item_red_date);
				view.setTag(holder);
			} else {
				holder = (RedBagViewHolder) view.getTag();
			}

			if (holder.moneyView != null) {
				holder.moneyView.setText(new StringBuilder(String.valueOf(redBags.get(position)
						.getMoney())).append("\u5143").toString());
			}
			if (holder.dateView != null) {
				holder.dateView.setText("\u5230\u671f\u65e5:" + redBags
						.get(position).getEdateString());
			}
			return view;
		}
	}

	private class RedBagViewHolder {
		private TextView moneyView, dateView;
	}

	private class RedBagLoadTask extends AsyncTask<String, Void, String> {

		/**
		 * Runs on the background thread, calls postUrl with only the URL and returns the raw
		 * response; handleRedBagResponse treats null as a network failure.
		 */
		protected String requestRedBags(String... params) {
			String url = params[0];

			SessionHttpClient httpClient = new SessionHttpClient();
			String response = httpClient.postUrl(url);

			return response;
		}

		/**
		 * Runs on the UI thread via onPostExecute. The loading layout is hidden first; then null
		 * data gives a network-error toast, a tip other than "success" is toasted as is, data "{}"
		 * shows the empty layout, and other data is parsed into RedBag objects for the list
		 * layout. A null data section shows nothing.
		 */
		protected void handleRedBagResponse(String data) {
			try {

				if (loadingLayout != null) {
					loadingLayout.setVisibility(View.GONE);
				}

				List<RedBag> redBagList = new ArrayList<RedBag>();
				if (data != null) {
					String tip = JsonExtractor.getTip(data);
					if (tip.equals("success")) {

						String redData = JsonExtractor.getData(data);

						//空数据
						if (redData != null) {
							if (redData.equals("{}")) {
								redBagDialog.setContentView(emptyDialogLayout);
								redBagDialog.show();
							} else {
								redBagList = JSON.parseArray(redData, RedBag.class);

								// Reversing before the sort decides the order of bags with equal
								// end dates, because Collections.sort is stable: ties come out in
								// the reverse of server order.
								Collections.reverse(redBagList);
								Collections.sort(redBagList,
										new RedBagDateComparator());
								// Replacing the reference works because RedBagAdapter reads
								// redBags on each call, so notifyDataSetChanged shows the new
								// list.
								redBags = redBagList;
								redBagAdapter.notifyDataSetChanged();
								redBagDialog.setContentView(dialogListLayout);
								redBagDialog.show();
							}
						}
					} else {
						Toast.makeText(context, tip, Toast.LENGTH_SHORT)
								.show();
					}
				} else {
					Toast.makeText(context, "\u83b7\u53d6\u6570\u636e\u5931\u8d25\uff0c\u8bf7\u68c0\u67e5\u7f51\u7edc", Toast.LENGTH_SHORT)
							.show();
				}
			} catch (Exception e) {
				// Any exception, such as malformed JSON, is only printed; the loading layout has
				// already been hidden by then.
				e.printStackTrace();
			}
		}

		@Override
		protected String doInBackground(String... params) {
			return requestRedBags(params);
		}

		@Override
		protected void onPostExecute(String result) {
			handleRedBagResponse(result);
			super.onPostExecute(result);
		}

		@Override
		protected void onPreExecute() {
			// Shown on the UI thread before the request starts and hidden again at the start of
			// handleRedBagResponse.
			if (loadingLayout != null) {
				loadingLayout.setVisibility(View.VISIBLE);
			}
			super.onPreExecute();
		}

	}

}
