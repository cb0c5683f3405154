/*
 * Screen listing tender products in a pull-to-refresh list with a header row, VIP extra-rate tags
 * and a countdown clock per item. onCreate loads the config preferences before the views, because
 * initViews uses them to pick one of two request actions. initListView wires the refresh and
 * item-click listeners and triggers the first load, which loadRecords runs on a
 * YiCunBaoLoadThread. RecordAdapter renders the tenders list, treating position 0 as a header and
 * binding every other row from its tender's status, rate, amounts, title and countdown time.
 */
package com.solvilix.mclient.activity;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solvilix.mclient.R;
import com.solvilix.mclient.bean.TenderYiCunBao;
import com.solvilix.mclient.view.LoadResultView;
import com.solvilix.mclient.view.LoadResultView.OnReloadResultListener;
import com.solvilix.mclient.view.XListView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.veally.timesale.CustomDigitalClock;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;
import java.util.regex.Pattern;

public class YiCunBaoListActivity extends Activity implements OnClickListener,
		OnReloadResultListener {
	// UI
	XListView listView;
	RecordAdapter adapter;
	RelativeLayout progressLayout;
	RelativeLayout loadingView; // 初次进入请求数据用户交互过渡
	private RelativeLayout backButton;
	LoadResultView loadResultView;
	@ViewInject(R.id.emptyRecordsLayout)
	RelativeLayout emptyLayout;
	int vipLevel;

	// Data
	boolean isLoadingMore;
	List<TenderYiCunBao> tenders;
	String accountBalance;
	String vipRate="";
	private SharedPreferences prefs;
	String requestUrl = ""; // 正常="loadAllRecords.action"、活动="loadAllRecords2.action"
	int itemCount = 0;
	/**
	 * pageNumber starts at 1 and onReload sets it back to 1; isRefreshing starts true so the first
	 * load shows the full loading view.
	 */
	int pageNumber = 1;
	protected static final int MODE_REFRESH = 0;
	protected static final int MODE_LOAD_MORE = 1;
	boolean isRefreshing = true;
	Handler handler = new YiCunBaoListHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_yi_cun_bao_list);
		ViewUtils.inject(this);
		// initPrefs must run before initViews, since initViews reads prefs to choose requestUrl;
		// in the other order prefs would still be null.
		initPrefs();
		initViews();
		initListView();
	}

	private void initViews() {
		backButton = (RelativeLayout) findViewById(R.id.backButton);
		emptyLayout = (RelativeLayout) findViewById(R.id.emptyRecordsLayout);
		loadingView = (RelativeLayout) findViewById(R.id.loadingLayout);
		listView = (XListView) findViewById(R.id.recordsListView);
		progressLayout = (RelativeLayout) findViewById(R.id.progressLayout);
		loadResultView = (LoadResultView) findViewById(R.id.loadResultView);
		backButton.setOnClickListener(this);
		loadResultView.setOnReloadResultListener(this);
		
		// The launching intent is expected to carry extras with account_balance; getExtras returns
		// null when it has none.
		Bundle extras = getIntent().getExtras();
		accountBalance = extras.getString("account_balance");
		// Only the exact string true selects the second action; a missing key defaults to false
		// and so to the normal action.
		if (TextUtils.equals("true", prefs.getString("isActivity", "false"))) {
			requestUrl = "loadAllRecords2.action";
		} else {
			requestUrl = "loadAllRecords.action";
		}
	}
	
	private void initPrefs() {
		prefs = getSharedPreferences("config", Context.MODE_PRIVATE);
		// vip_lilv is the text shown after a plus sign on each VIP tag; vip defaults to 0, so tags
		// appear only when the stored level is 2.
		vipRate = prefs.getString("vip_lilv", "");
		vipLevel = prefs.getInt("vip", 0);
	}
	
	/** 保留整数 **/
	private String formatWholeYuan(String yuanStr) {
		// Divides by 10000 and floors to a whole number, e.g. 1259999 gives 125; a non-numeric
		// string throws NumberFormatException.
		BigDecimal yuan = new BigDecimal(yuanStr);
		yuan = yuan.divide(new BigDecimal(10000), 0, RoundingMode.FLOOR);
		return yuan.toString();
	}

	/** 保留最多两位小数 **/
	private String formatYuanWithDecimals(String yuanStr) {
		// Divides by 10000 keeping two floored decimals, then drops trailing zeros: 50000 gives
		// 5.00 and then 5, 15000 gives 1.50 and then 1.5, 12345 gives 1.23.
		BigDecimal yuan = new BigDecimal(yuanStr);
		yuan = yuan.divide(new BigDecimal(10000), 2, RoundingMode.FLOOR);
		if (yuan.toString().endsWith(".00")) {
			yuanStr = yuan.toString().replace(".00", "");
		} else if (yuan.toString().endsWith("0")) {
			yuanStr = yuan.toString().substring(0, yuan.toString().length() - 1);
		} else {
			yuanStr = yuan.toString();
		}
		return yuanStr;
	}

	private void initListView() {
		// The first page is requested here, once, at creation; later loads come from the refresh
		// listener or from onReload.
		listView.setPullLoadEnable(true);
		listView.setXListViewListener(new YiCunBaoRefreshListener(this));
		loadRecords();
		listView.setOnItemClickListener(new YiCunBaoItemClickListener(this));
	}


	@Override
	public void onClick(View v) {
		finish();
	}

	final void stopListLoading() {
		// Both indicators are stopped, so whichever of refresh or load-more was running ends.
		listView.stopRefresh();
		listView.stopLoadMore();
	}

	/** 异步加载数据 **/
	final void loadRecords() {
		// Only a refresh shows the full loading view; a load-more leaves it hidden.
		if (isRefreshing) {
			loadingView.setVisibility(View.VISIBLE);
		}
		new YiCunBaoLoadThread(this).start();
	}

	private class ViewHolder {
		ImageView statusIcon;
		TextView statusBar;
		TextView phasesText;
		TextView subtitleText;
		TextView titleText;
		TextView rateText;
		TextView experienceText;
		TextView experienceTag;
		ImageView experienceIcon;
		TextView extraRateText;
		TextView amountText;
		ImageView arrowIcon;
		TextView yuGouText;
		CustomDigitalClock countdownClock;
		LinearLayout container;
	}

	class RecordAdapter extends BaseAdapter {
		final YiCunBaoListActivity activity = YiCunBaoListActivity.this;
		private String lastTitle;

		@Override
		public int getCount() {
			// A null tenders list counts as empty, so the adapter can be attached before any data
			// arrives.
			return tenders == null ? 0 : tenders.size();
		}

		@Override
		public Object getItem(int position) {
			return tenders.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder = null;
			TenderYiCunBao tender = tenders.get(position);
			// A recycled view is reused only when it is a LinearLayout and the position is not
			// the header, and its tag is taken as the ViewHolder set below. Otherwise the view is
			// inflated anew.
			if (convertView != null && convertView instanceof LinearLayout && position != 0) {
				holder = (ViewHolder) convertView.getTag();
			} else {
				if (position == 0) {
					/** 第一项为头部布局 **/
					convertView = View.inflate(getApplicationContext(),
							R.layout.b_rate, null);
					// The header has no ViewHolder, so holder stays null at position 0 and all
					// binding below is skipped for it.
					convertView.setOnClickListener(new ShareWebViewClickListener(this));
				} else {
					// The status icon is chosen here, only when a row is first inflated; a reused
					// row skips this branch.
					int status = Integer.parseInt(tender.getStatus());
					convertView = View.inflate(getApplicationContext(),
							R.layout.listview_tender_yi_cun_bao, null);
					holder = new ViewHolder();
					holder.statusIcon = (ImageView) convertView.findViewById(R.id.ibStatus);
					if (status == 1) {
						holder.statusIcon
								.setImageResource(R.drawable.statuselectco5);
					} else {
						holder.statusIcon
								.setImageResource(R.drawable.statuselectco4);
					}
					holder.statusBar = (TextView) convertView
							.findViewById(R.id.tvStatusBar);
					holder.titleText = (TextView) convertView
							.findViewById(R.id.title);
					holder.subtitleText = (TextView) convertView
							.findViewById(R.id.subtitle);
					holder.phasesText = (TextView) convertView
							.findViewById(R.id.tvDynamicState);
					holder.rateText = (TextView) convertView
							.findViewById(R.id.percentage);
					holder.experienceText = (TextView) convertView
							.findViewById(R.id.tvControlRate);
					holder.amountText = (TextView) convertView
							.findViewById(R.id.tvBorrowAmount);
					holder.yuGouText = (TextView) convertView
							.findViewById(R.id.tvStatusUplow);
					holder.countdownClock = (CustomDigitalClock) convertView
							.findViewById(R.id.timetv);
					holder.extraRateText = (TextView) convertView
							.findViewById(R.id.tvExtra);
					holder.experienceTag = (TextView) convertView
							.findViewById(R.id.tvIncreaseRate);
					holder.experienceIcon = (ImageView) convertView
							.findViewById(R.id.ivIncreaseRate);

					holder.arrowIcon = (ImageView) convertView.findViewById(R.id.arrrow);

					convertView.setTag(holder);
				}
			}
			// Rows from 1 on are bound on every call, whether freshly inflated or reused.
			if (position != 0) {
				int status = Integer.parseInt(tender.getStatus());
				String strRate = tender.getStrInterestrate();

				// For VIP level 2 both branches do the same whatever the status: show the icon,
				// hide the plus tag when experience is 1, and label the tag with the VIP rate. At
				// other levels these views are left as they were.
				if (vipLevel == 2 && status == 1) {
					holder.experienceIcon.setVisibility(View.VISIBLE);
					if (tenders.get(position).getExperience() != null && tenders.get(position).getExperience().equals("1")) {
						holder.experienceTag.setVisibility(View.GONE);
					} else {
						holder.experienceTag.setVisibility(View.VISIBLE);
					}
					holder.experienceTag.setText("+" + vipRate);
				} else if (vipLevel == 2) {
					holder.experienceIcon.setVisibility(View.VISIBLE);
					if (tenders.get(position).getExperience() != null && tenders.get(position).getExperience().equals("1")) {
						holder.experienceTag.setVisibility(View.GONE);
					} else {
						holder.experienceTag.setVisibility(View.VISIBLE);
					}
					holder.experienceTag.setText("+" + vipRate);
				}
				Log.i(tenders.get(position).getTitle(), "翼存宝列表position="+position+"experience="+tenders.get(position).getExperience());

				// Status 1 rows get the red bar and a running countdown; every other status gets
				// grey and an end time of now.
				if (status == 1) {
					holder.statusBar.setBackgroundColor(Color
							.parseColor("#F02215"));
				} else {
					holder.statusBar.setBackgroundColor(Color
							.parseColor("#C7C7C7"));
				}
				
				// A rate with a plus is split into base and extra: 8%+1% shows 8 and +1%, 8+1
				// shows 8 and +1%; without a plus the percent sign is stripped, so 8% shows 8.
				if (strRate.contains("+")) {
				    if (strRate.contains("%")) {
				      String arrayOfString[] = strRate.split("\\+");
				      if (arrayOfString.length > 1) {
				        holder.rateText.setText(arrayOfString[0].replace("%", ""));
				        holder.extraRateText.setText("+" + arrayOfString[1]);
				      }else {
				    	  holder.rateText.setText(arrayOfString[0]);
				    	  holder.extraRateText.setText("");
				      }
				    }else{
				      String arrayOfString[] = strRate.split("\\+");
				      if (arrayOfString.length > 1) {
				        holder.rateText.setText(arrayOfString[0]);
				        holder.extraRateText.setVisibility(View.VISIBLE);
				        holder.extraRateText.setText("+" + arrayOfString[1] + "%");
				      } else {
				        holder.rateText.setText(arrayOfString[0] + "%");
				        holder.extraRateText.setText("");
				      }
				   }
				} else {
					strRate = strRate.replace("%", "");
					holder.rateText.setText(strRate);
					holder.extraRateText.setText("");
				}
				String strPhases = tender.getStrPhases();
				String strYugouNnum = tender.getYuGouNum();
				String strDongTime = tender.getStrDongTime();
				String maxAmount = tender.getMaxAmount();
				int intstatus = Integer.parseInt(tender.getStatus());

				String strAmount = tender.getAmount();
				holder.amountText.setVisibility(View.VISIBLE);
				// For a plain integer, a max amount under 5 characters is below 10000 and keeps
				// decimals, e.g. 5000 shows 0.5; longer ones are floored to whole units, e.g.
				// 2500000 shows 250.
				if (maxAmount.length() < 5) {
					holder.amountText
							.setText(formatYuanWithDecimals(strAmount) + "/" + formatYuanWithDecimals(maxAmount));
				} else {
					holder.amountText
							.setText(formatYuanWithDecimals(strAmount) + "/" + formatWholeYuan(maxAmount));
				}

				String title = tender.getTitle();
				// A title ending in 期 is shown without that last character.
				if (title.endsWith("期")) {
					lastTitle = title.substring(0, title.length() - 1);
					holder.titleText.setText(lastTitle);
				}else{
					holder.titleText.setText(title);
				}
				// Every non-digit is removed from the phases text, so 12期 shows as 12.
				String strString = Pattern.compile("[^0-9]").matcher(strPhases)
						.replaceAll("").toString();
				holder.phasesText.setText(strString);
				holder.yuGouText.setText(strYugouNnum);

				// strDongTime counts seconds: a status 1 row ends at now plus that many seconds,
				// e.g. 90 puts the end 90000 ms ahead; a non-numeric value throws
				// NumberFormatException.
				Long timelong = Long.parseLong(strDongTime);

				long curtimelog = System.currentTimeMillis();
				if (intstatus != 1) {
					holder.countdownClock.setEndTime(curtimelog + 0);
				} else {
					holder.countdownClock.setEndTime(curtimelog
							+ (timelong * 1000));
				}

				ImageView ivIco = holder.statusIcon;
				TextView tvBar = holder.statusBar;

				// Each bind attaches a new clock listener holding this row's icon and bar views.
				holder.countdownClock
						.setClockListener(new CountdownFinishListener(this,
								ivIco, tvBar));
			}
			return convertView;
		}

	}

	@Override
	public void onReload() {
		// A reload starts again from the first page and shows the full loading view.
		isRefreshing = true;
		pageNumber = 1;
		loadRecords();
	}

}
