/*
 * Shows the detail page of one debt transfer. onCreate reads the stored login id and the debt id
 * from the intent, and loadDetail starts a DebtCessionDetailLoader thread. bindDetail fills every
 * view from a DebtDetail and from the repaymentJson and recordJson strings held in fields. The
 * mode value picks the layout: "1" shows bid records and uses the first record's price, "4" uses
 * the time-sale clock, and other values swap which action buttons show. onClick switches between
 * the record and repayment tabs, goes back by source, opens the publish detail, or passes
 * formatted amounts to BuyClaimAcitivity.
 */
package com.solvilix.mclient;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.solvilix.mclient.adapter.RecordListAdapter;
import com.solvilix.mclient.bean.DebtDetail;
import com.solvilix.mclient.bean.RecordList;
import com.solvilix.mclient.bean.Repayment;
import com.solvilix.mclient.digtalclock.MyCustomDigitalClock;
import com.solvilix.mclient.fragment.AccountMyDebtFragmentActivity;
import com.solvilix.mclient.utils.ActivityNavigator;
import com.solvilix.mclient.utils.ListViewUtil;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.veally.timesale.CustomDigitalClock;

import java.text.DecimalFormat;
import java.util.List;

/**
 * 债权转让详情页面
 */
public class DebtCessionDetailActivity extends Activity implements OnClickListener {
	@ViewInject(R.id.scrollView)
	private ScrollView scrollView;
	@ViewInject(R.id.ceding_detail_titleView)
	private TextView titleView;
	@ViewInject(R.id.auction_layout)
	private LinearLayout auctionLayout;
	@ViewInject(R.id.countdown_clock)
	private MyCustomDigitalClock countdownClock;
	@ViewInject(R.id.time_sale_clock)
	private CustomDigitalClock timeSaleClock;
	@ViewInject(R.id.principal)
	private TextView principalView;
	@ViewInject(R.id.to_collect)
	private TextView toCollectView;
	@ViewInject(R.id.upset_price)
	private TextView upsetPriceView;
	@ViewInject(R.id.interest_rate)
	private TextView interestRateView;
	@ViewInject(R.id.remaining_instalment)
	private TextView remainingInstalmentView;
	@ViewInject(R.id.ceding_name)
	private TextView nameView;
	@ViewInject(R.id.detail_link)
	private TextView detailLink;
	@ViewInject(R.id.description)
	private TextView descriptionView;
	@ViewInject(R.id.tender_amount)
	private TextView amountView;
	@ViewInject(R.id.tender_interest)
	private TextView tenderInterestView;
	@ViewInject(R.id.phases)
	private TextView phasesView;
	@ViewInject(R.id.final_level)
	private TextView finalLevelView;
	@ViewInject(R.id.repayment_type)
	private TextView repaymentTypeView;
	@ViewInject(R.id.overdue)
	private TextView overdueView;
	@ViewInject(R.id.record_assethistory_nodata)
	ImageView emptyImage;
	@ViewInject(R.id.loadingLayout)
	private RelativeLayout loadingLayout;
	@ViewInject(R.id.archive_button)
	private ImageButton favoriteButton;
	@ViewInject(R.id.second_action_button)
	private TextView secondActionButton;
	@ViewInject(R.id.buy_button)
	private TextView buyButton;
	@ViewInject(R.id.first_action_button)
	private TextView firstActionButton;
	@ViewInject(R.id.primary_icon_button)
	private ImageButton primaryIconButton;
	@ViewInject(R.id.secondary_icon_button)
	private ImageButton secondaryIconButton;
	@ViewInject(R.id.title_back_image)
	private ImageView backImage;
	@ViewInject(R.id.title_back_text)
	private TextView backText;
	@ViewInject(R.id.repayment_list_white)
	private ListView repaymentListView;
	@ViewInject(R.id.record_list_white)
	private ListView recordListView;
	@ViewInject(R.id.record_tab)
	private TextView recordTab;
	@ViewInject(R.id.repayment_tab)
	private TextView repaymentTab;
	@ViewInject(R.id.recordLayout)
	private LinearLayout recordLayout;
	@ViewInject(R.id.repaymentLayout)
	private LinearLayout repaymentLayout;

	/**
	 * Debt id checked by loadDetail and sent as "tid" to the purchase screen; onCreate replaces it
	 * with the "bid" extra when that extra is non-empty.
	 */
	String debtId;
	private String tenderId;
	private String mode;
	String detailJson;
	private String source;
	private String userId;
	/**
	 * Fallback for the stored userId; onClick treats a userId equal to this value as not logged in
	 * and opens LoginActivity.
	 */
	private String defaultUserId = "-1";
	private String principal;
	private String toCollectMoney;
	private String canBeUsed;
	private String nextCollectDate;
	private String bidId;
	private String ownerUid;
	private static final int TYPE_ONE = 1;
	private static final int TYPE_TWO = 2;
	private static final int TYPE_THREE = 3;
	private static final int TYPE_FOUR = 4;
	/**
	 * Raw JSON for the repayment plan and the bid records. bindDetail calls equals on both, so
	 * they must be non-null before it runs, and it treats "null" or "" as no data.
	 */
	String repaymentJson;
	String recordJson;
	/**
	 * Set by RepaymentAdapter.getView to the row being drawn, so it only means something during
	 * that call.
	 */
	private Repayment currentRepayment;
	private List<Repayment> repaymentList = null;
	private List<RecordList> recordList;
	DebtDetail debtDetail;
	Handler handler = new DebtCessionDetailHandler(this);

	/** 设置loader Handler操作后的UI显示 */
	void bindDetail(DebtDetail detail) {
		// Owner uid, tender id, mode, principal, amount to collect and next date are kept in
		// fields because onClick reads them later for the detail link and the purchase intent.
		ownerUid = detail.getUid();
		tenderId = detail.getTid();
		mode = detail.getMode();
		principal = detail.getFormatDsbj();
		toCollectMoney = detail.getFormatToCollectMoney();
		// 起拍价
		detail.getFormatUpsetprice();
		nextCollectDate = detail.getNextCollectDate();
		String mode = detail.getMode();

		// Titles over 10 characters are cut to their first 9 plus "....": a 12-character title
		// shows 9 characters and the dots, while a 10-character title is shown whole.
		String title = detail.getDetailsTitleNew();
		if (title.length() > 10) {
			titleView.setText(title.substring(0, 9) + "....");
		} else {
			titleView.setText(title);
		}

		// The remaining time is read as seconds and turned into an absolute end time in
		// milliseconds: 90 seconds left with the clock at T gives T + 90000. A non-numeric value
		// throws NumberFormatException.
		long endTime = Long.parseLong(detail.getRemainingTime());
		long nowTime = System.currentTimeMillis();
		// Mode "4" hides the countdown clock and runs the time-sale clock instead; every other
		// mode keeps the countdown clock and its listener.
		if (mode.equals("4")) {
			countdownClock.setVisibility(View.GONE);
			timeSaleClock.setVisibility(View.VISIBLE);
			timeSaleClock.setEndTime(endTime * 1000 + nowTime);// 单位毫秒
			timeSaleClock.setClockListener(new DebtCessionDetailTimeSaleListener(this));
		} else {
			countdownClock.setEndTime(endTime * 1000 + nowTime);// 单位毫秒
			countdownClock.setClockListener_My(new DebtCessionDetailClockListener(this));
		}

		// The button label from the detail decides the buy button: "已结束" disables it and greys it
		// out, "立刻出价" becomes "立刻购买" in mode "4", "立刻购买" is shown as is, and any other label
		// leaves the text unchanged.
		if (detail.getButton().equals("已结束")) {
			buyButton.setText(detail.getButton());
			buyButton.setClickable(false);
			buyButton.setBackgroundColor(getResources().getColor(
					R.color.color_f4f5f6));
		} else if (detail.getButton().equals("立刻出价")) {
			if (mode.equals("4")) {
				buyButton.setText("立刻购买");
			} else {
				buyButton.setText("立刻出价");

			}
		} else if (detail.getButton().equals("立刻购买")) {
			buyButton.setText(detail.getButton());

		}

		// Every money value goes through formatMoney, so each getter must return a number,
		// optionally with thousands commas.
		principalView.setText(formatMoney(detail.getFormatDsbj()));
		toCollectView.setText(formatMoney(detail.getFormatToCollectMoney()));
		upsetPriceView.setText(formatMoney(detail.getFormatUpsetprice()));
		interestRateView.setText(detail.getStrTenderInter() + "%");
		remainingInstalmentView.setText(detail.getRemainingInstalment());
		nameView.setText(maskName(detail.getRealname()));
		descriptionView.setText(detail.getDescription());
		amountView.setText(formatMoney(detail.getFormatAmount()));
		tenderInterestView.setText(detail.getStrTenderInter() + "%");
		phasesView.setText(detail.getPhases());
		finalLevelView.setText(detail.getTenderfinalLevel());
		repaymentTypeView.setText(detail.getRepaymenttypeString());
		overdueView.setText(detail.getYqs());

		// Mode "3" shows only the secondary icon and the second action button, mode "1" shows the
		// primary icon and hides the favorite button, and every other mode hides the first action
		// button and shows the second.
		if (mode.equals("3")) {
			primaryIconButton.setVisibility(View.GONE);
			secondaryIconButton.setVisibility(View.VISIBLE);
			favoriteButton.setVisibility(View.GONE);
			firstActionButton.setVisibility(View.GONE);
			secondActionButton.setVisibility(View.VISIBLE);
		} else if (mode.equals("1")) {
			primaryIconButton.setVisibility(View.VISIBLE);
			secondaryIconButton.setVisibility(View.GONE);
			favoriteButton.setVisibility(View.GONE);
		} else {
			firstActionButton.setVisibility(View.GONE);
			secondActionButton.setVisibility(View.VISIBLE);
		}

		// With no repayment data the empty image is shown. Otherwise the list is parsed, the
		// record views are hidden so the repayment plan is the tab shown first, and the list is
		// bound.
		if (repaymentJson.equals("null") || repaymentJson.equals("")) {
			emptyImage.setVisibility(View.VISIBLE);
		} else {

			repaymentList = JSON.parseArray(repaymentJson, Repayment.class);
			recordLayout.setVisibility(View.GONE);
			recordListView.setVisibility(View.GONE);
			bindRepaymentList();
		}
		// In auction mode the shown price becomes the auction price of the first bid record, and
		// it stays at the upset price when there are no records. recordList.get(0) needs at least
		// one parsed record. Other modes hide every auction and record view.
		if (mode.equals("1")) {// 竞拍
			// 用户出价记录
			if (recordJson.equals("null") || recordJson.equals("")) {
				emptyImage.setVisibility(View.VISIBLE);
				upsetPriceView.setText(formatMoney(detail.getFormatUpsetprice()));
			} else {
				recordList = JSON.parseArray(recordJson, RecordList.class);
				upsetPriceView.setText(formatMoney(recordList.get(0).getFormatAuctionprice()));
				bindRecordList();
			}
		} else {// 其它模式
			upsetPriceView.setText(formatMoney(detail.getFormatUpsetprice()));
			recordLayout.setVisibility(View.GONE);
			auctionLayout.setVisibility(View.GONE);
			recordTab.setVisibility(View.GONE);
			recordListView.setVisibility(View.GONE);
		}
		// Hiding the loading overlay last reveals the page once every view is filled.
		loadingLayout.setVisibility(View.INVISIBLE);
	}

	/**
	 * Masks the leading characters by length. 1–3 chars: "abc" becomes "*bc". 4–6 chars: "abcde"
	 * becomes "**cde". 7 or more: "abcdefgh" becomes "**cdef...". An empty name gives "".
	 */
	private String maskName(String name) {
		StringBuffer sb = new StringBuffer();
		if (name.length() > 3 && name.length() < 7) {
			sb.append("**").append(name.substring(2, name.length()));
		} else if (name.length() > 6) {// 名字太长，加省略号
			sb.append("**").append(name.substring(2, 6)).append("...");
		} else if (name.length() > 0) {
			sb.append("*").append(name.substring(1, name.length()));

		}
		return sb.toString();
	}

	/* 格式化金额 */
	private String formatMoney(String amount) {
		// Strips thousands separators before parsing, then rounds to two decimals: "1,234.5"
		// becomes "1234.50". Null input or input that is not a number throws.
		String formatAmount = amount.replaceAll(",", "");
		DecimalFormat format = new DecimalFormat("0.00");
		return String.valueOf(format.format(Double.parseDouble(formatAmount)));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must come before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_debt_cession_detail);
		// 用userId判定用户是否登录
		userId = getSharedPreferences("USERID", Context.MODE_PRIVATE)
				.getString("userId", defaultUserId);
		Intent intent = getIntent();
		source = intent.getStringExtra("key");
		debtId = intent.getStringExtra("id");
		bidId = intent.getStringExtra("bid");
		// A non-empty "bid" extra takes priority over "id" as the debt to load.
		if (!TextUtils.isEmpty(bidId)) {
			debtId = bidId;
		}

		canBeUsed = intent.getStringExtra("canbeused");

		// Injection must follow setContentView so the annotated views exist, and it must precede
		// the view calls just below.
		ViewUtils.inject(this);
		titleView.setFocusable(true);
		titleView.setFocusableInTouchMode(true);
		titleView.requestFocus();
		bindClickListeners();
		loadDetail();
	}

	/* 投标记录ListView */
	private void bindRecordList() {
		RecordListAdapter adapter = new RecordListAdapter(
				getApplicationContext(), recordList);
		recordListView.setAdapter(adapter);
		recordListView.setFocusable(false);
		ListViewUtil.setListViewHeight(recordListView);
	}

	/* 投标还款列表ListView */
	private void bindRepaymentList() {
		repaymentListView.setAdapter(new RepaymentAdapter());
		repaymentListView.setFocusable(false);
		ListViewUtil.setListViewHeight(repaymentListView);
	}

	/**
	 * 为各个点击按钮增加监听
	 */
	private void bindClickListeners() {
		recordTab.setOnClickListener(this);
		repaymentTab.setOnClickListener(this);
		buyButton.setOnClickListener(this);
		backImage.setOnClickListener(this);
		backText.setOnClickListener(this);
		detailLink.setOnClickListener(this);
	}

	/** 在后台线程中加载详情 */
	public void loadDetail() {

		// Without a debt id no loader is started, so this path never reaches bindDetail.
		if (!TextUtils.isEmpty(debtId)) {
			DebtCessionDetailLoader dataLoader = new DebtCessionDetailLoader(
					this);
			dataLoader.start();
		}
	}

	/** 详情页面上各个按钮相应的事件 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		/* 点击返回 */
			case R.id.title_back_image:
			case R.id.title_back_text:
				// Back only acts for the two known sources, starting that list screen and
				// finishing this one; for any other source the page stays open.
				if (source.equalsIgnoreCase("DebtCessionActivity")) {
					ActivityNavigator.start(this, DebtCessionActivity.class);
					this.finish();
				}
				if (source.equalsIgnoreCase("AccountMyDebtFragment")) {
					ActivityNavigator.start(this, AccountMyDebtFragmentActivity.class);
					this.finish();
				}
				break;
			/* 点击查看详情 */
			case R.id.detail_link:
				Intent detailIntent = new Intent(this,
						DebtPublishDetailActivity.class);
				detailIntent.putExtra("tenderid", tenderId);
				// The principal is sent formatted to two decimals together with the tender id.
				detailIntent.putExtra("strDhbj", formatMoney(principal));
				detailIntent.putExtra("detail", "detail");
				startActivity(detailIntent);
				break;
			/* 点击出价记录 */
			case R.id.record_tab:
				recordLayout.setVisibility(View.VISIBLE);
				recordListView.setVisibility(View.VISIBLE);
				repaymentListView.setVisibility(View.GONE);
				repaymentLayout.setVisibility(View.GONE);
				break;
			/* 点击还款计划 */
			case R.id.repayment_tab:
				recordLayout.setVisibility(View.GONE);
				repaymentListView.setVisibility(View.VISIBLE);
				recordListView.setVisibility(View.GONE);
				repaymentLayout.setVisibility(View.VISIBLE);
				break;
			/* 点击立即出价 */
			case R.id.buy_button:
				// Covers three cases. A user who is not logged in goes to the login screen. The
				// debt's owner gets a toast and a greyed, disabled button. Anyone else goes to the
				// purchase screen with the debt's values.
				if (userId.equals(defaultUserId)) {
					ActivityNavigator.start(this, LoginActivity.class);
				} else if (userId.equals(ownerUid)) {
					Toast.makeText(this, "您不能购买自己的债权", Toast.LENGTH_LONG).show();
					buyButton.setBackgroundColor(getResources().getColor(
							R.color.color_f4f5f6));
					buyButton.setClickable(false);
				} else {
					Intent intent = new Intent();
					intent.putExtra("tid", debtId);
					intent.putExtra("mode", mode);
					intent.putExtra("nextCollectDate", nextCollectDate);
					intent.putExtra("formatDsbj", formatMoney(principal));
					intent.putExtra("formatToCollectMoney", formatMoney(toCollectMoney));
					intent.putExtra("canbeused", canBeUsed);
					intent.putExtra("uid", ownerUid);
					// The formatUpsetprice extra depends on mode. In mode "1" it is the first bid
					// record's auction price when one exists, and otherwise the detail's upset
					// price, which needs debtDetail set. In other modes it is the principal.
					if (mode.equals("1")) {
						if (recordList != null && !TextUtils.isEmpty(recordList.get(0).getFormatAuctionprice())) {
							intent.putExtra("formatUpsetprice", formatMoney(recordList
									.get(0).getFormatAuctionprice()));
						} else {
							intent.putExtra("formatUpsetprice",
									formatMoney(debtDetail.getFormatUpsetprice()));
						}
					} else {
						intent.putExtra("formatUpsetprice", formatMoney(principal));
					}
					intent.setClass(this, BuyClaimAcitivity.class);
					startActivity(intent);
				}
				break;
		}
	}

	/**
	 * 展现投标还款列表ListView的Adapter
	 */
	private class RepaymentAdapter extends BaseAdapter {
		public int getCount() {
			return repaymentList.size();
		}

		public Object getItem(int position) {
			return repaymentList.get(position);
		}

		public long getItemId(int position) {
			return position;
		}

		/**
		 * Each row is inflated once and then reused through the holder kept in its tag; only the
		 * four texts are reset for each position.
		 */
		public View getView(int position, View convertView, ViewGroup parent) {
			currentRepayment = repaymentList.get(position);
			RepaymentViewHolder holder;
			if (convertView == null) {
				holder = new RepaymentViewHolder();
				convertView = View.inflate(DebtCessionDetailActivity.this, R.layout.item_repayment_list, null);
				holder.instalmentView = (TextView) convertView.findViewById(R.id.instalment);
				holder.surplusView = (TextView) convertView.findViewById(R.id.surplus_money);
				holder.dateView = (TextView) convertView.findViewById(R.id.date);
				holder.statusView = (TextView) convertView.findViewById(R.id.status);
				convertView.setTag(holder);
			} else {
				holder = (RepaymentViewHolder) convertView.getTag();
			}
			holder.instalmentView.setText(currentRepayment.getInstalment());
			holder.surplusView.setText(currentRepayment.getFormatSurplusMoney());
			holder.dateView.setText(currentRepayment.getCdateString());
			holder.statusView.setText(currentRepayment.getStrStatus());

			return convertView;
		}
	}

	/**
	 * Keeps one repayment row's four text views so reused rows skip findViewById.
	 */
	class RepaymentViewHolder {
		private TextView instalmentView;
		private TextView surplusView;
		private TextView dateView;
		private TextView statusView;

	}
}
