/*
 * Shows a paged list of debt entries, each row with its own countdown clock, and lets the user
 * narrow the list by status, period and rate. onCreate injects the annotated views, wires the
 * clicks and calls loadDebts, which shows the loading layout and starts a DebtCessionLoadThread.
 * DebtAdapter renders debtList with one of three row layouts, chosen by each entry's mode. The
 * filter dialog records taps in the pending indexes; only its confirm button copies them into the
 * selected indexes, resets paging and the list, and loads again. The home icon, the home label and
 * the back key all open HomeActivity and finish this activity.
 */
package com.solvilix.mclient;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solvilix.mclient.activity.HomeActivity;
import com.solvilix.mclient.bean.Debt;
import com.solvilix.mclient.digtalclock.MyCustomDigitalClock;
import com.solvilix.mclient.utils.ActivityNavigator;
import com.solvilix.mclient.view.XListView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.veally.timesale.CustomDigitalClock;

import java.text.DecimalFormat;
import java.util.List;

/**
 * Registers itself as the click listener for its header, refresh, filter and home views. onClick
 * dispatches on the view id, so a view whose id has no case, such as the header layout, gets no
 * response to taps.
 */
public class DebtCessionActivity extends Activity implements View.OnClickListener {

	@ViewInject(R.id.debtlistview)
	XListView debtListView;
	@ViewInject(R.id.refreshbtn)
	private ImageButton refreshButton;
	@ViewInject(R.id.filterbtn)
	private ImageButton filterButton;
	
	/**
	 * loadDebts makes this layout visible before it starts each load thread.
	 */
	@ViewInject(R.id.loadImgGroup)
	RelativeLayout loadingLayout;
	@ViewInject(R.id.loadingImg)
	ImageView loadingImage;
	boolean isLoading;
	
	@ViewInject(R.id.debtheaderlayout)
	private RelativeLayout headerLayout;

	@ViewInject(R.id.homeIcon)
	private ImageView homeIcon;
	@ViewInject(R.id.homeLabel)
	private TextView homeLabel;

	/**
	 * Adapter for the list rows. It can be null, so the confirm path checks it before calling
	 * notifyDataSetChanged.
	 */
	DebtAdapter debtAdapter;
	
	private static final int STATE_IDLE=0;
	private static final int STATE_ACTIVE=STATE_IDLE+1;
	
	/**
	 * Holds the "canbeused" string extra of the starting intent, or null when the intent has no
	 * such extra.
	 */
	String canBeUsed;

	/**
	 * Source of every row DebtAdapter shows. getCount treats null as an empty list, and a filter
	 * confirm sets it back to null before reloading.
	 */
	List<Debt> debtList;
	/**
	 * Page number for loading. It starts at 1 and goes back to 1 each time a filter is confirmed,
	 * so a new filter begins at its first page.
	 */
	int pageIndex = 1;
	int pageCount = 0;

	/**
	 * These are the applied filter indexes. Each new FilterDialog paints its tabs from them, and
	 * only the confirm button changes them. Status starts at FILTER_ALL, and period and rate
	 * default to 0 as int fields.
	 */
	int selectedStatusIndex = 0;
	int selectedPeriodIndex;
	int selectedRateIndex;
	
	/**
	 * The dialog maps its status tabs to FILTER_ALL, FILTER_ONE, FILTER_THREE and the literal 4.
	 * Index 2 has no tab, so a status of 2 matches no case in bindViews and leaves every status
	 * tab looking as the layout inflated it.
	 */
	public static final int FILTER_ALL=0;
	public static final int FILTER_ONE=1;
	public static final int FILTER_TWO=2;
	public static final int FILTER_THREE=3;

	// Tab indexes restored when the filter dialog is cancelled
	private int savedPeriodIndex = 0;
	private int savedRateIndex = 0;

	// Tab indexes chosen in the filter dialog, applied on confirm
	private int pendingStatusIndex=0;
	/**
	 * The pending indexes start at 0, the same as the defaults of the selected indexes. Confirming
	 * without tapping any tab therefore reloads with the same filter.
	 */
	private int pendingPeriodIndex = 0;
	private int pendingRateIndex = 0;

	/**
	 * Built with this activity while the instance is constructed, so it already exists when
	 * onCreate runs.
	 */
	Handler handler = new DebtCessionHandler(this);
	
	/**
	 * The order of steps matters: request the window feature before setting the content view, set
	 * the content view before injecting, and inject before setting any listener on an injected
	 * field.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView. Requesting one afterwards
		// throws an AndroidRuntimeException.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.debt_cession_list);
		
		// Fills every @ViewInject field from the layout just set. If this ran after the listener
		// calls below, those calls would throw NullPointerException on the still-null fields.
		ViewUtils.inject(this);

		Intent intent=getIntent();
		// getStringExtra returns null when the extra is absent, so canBeUsed may stay null.
		canBeUsed=intent.getStringExtra("canbeused");

		// All five views share this activity's onClick. The header's id has no case there, so its
		// taps fall through the switch.
		headerLayout.setOnClickListener(this);
		refreshButton.setOnClickListener(this);
		filterButton.setOnClickListener(this);
		
		homeIcon.setOnClickListener(this);
		homeLabel.setOnClickListener(this);
		
		// Enables pull-up loading of further pages. The list's refresh and load-more callbacks go
		// to a DebtCessionListListener built on this activity.
		debtListView.setPullLoadEnable(true);
		debtListView.setXListViewListener(new DebtCessionListListener(this));
		// The first load starts here, before the item click listener is attached. Loading runs on
		// its own thread, so onCreate returns without waiting for data.
		loadDebts();
		// Row taps go to a DebtCessionItemClickListener that holds this activity.
		debtListView.setOnItemClickListener(new DebtCessionItemClickListener(this));
	}

	@Override
	public void onClick(View v) {
		
		switch(v.getId())
		{
		// Both home views share one case. They open HomeActivity, then finish this activity so it
		// leaves the back stack instead of staying under the home screen.
		case R.id.homeIcon:
		case R.id.homeLabel:
			ActivityNavigator.startActivity(this, HomeActivity.class);
			this.finish();
			break;
			
		// Every tap builds a new dialog. Its bindViews repaints the tabs from the selected
		// indexes, so the dialog always opens showing the filter now applied, not an earlier
		// unconfirmed choice.
		case R.id.filterbtn:
			FilterDialog dialog=new FilterDialog(this, R.style.dialog);
			dialog.show();
			break;
			
		// Refresh keeps pageIndex and debtList as they are. It only starts the publish-check
		// thread.
		case R.id.refreshbtn:
			refreshDebts();
			break;
		}
	}
	
	/**
	 * Starts a DebtPublishCheckThread that holds this activity. Unlike loadDebts, it does not show
	 * the loading layout first.
	 */
	final void refreshDebts()
	{
		new DebtPublishCheckThread(this).start();
	}
	
	/**
	 * Runs on the first create and on every filter confirm. It shows the loading layout, then
	 * starts a DebtCessionLoadThread that holds this activity, and returns without waiting for it.
	 */
	public void loadDebts()
	{
		loadingLayout.setVisibility(View.VISIBLE);
		new DebtCessionLoadThread(this).start();
	}

	/**
	 * Binds debtList to the list view. It recycles rows per view type and stores a holder as each
	 * row's tag, so view lookups happen only when a row is inflated.
	 */
	class DebtAdapter extends BaseAdapter {
		/**
		 * Maps an entry's mode string to a row type: "1" gives 1, "4" gives 3, and "3" or any
		 * other mode gives 0. For example, mode "2" falls to the default and uses the type-0
		 * layout. A null mode throws NullPointerException at equals.
		 */
		@Override
		public int getItemViewType(int position) {
			String debtMode=debtList.get(position).getMode();
			if(debtMode.equals("3"))
				return 0;
			else if(debtMode.equals("1"))
				return 1;
			else if(debtMode.equals("4"))
				return 3;
			else
				return 0;	
		}
		
		/**
		 * ListView needs every value from getItemViewType to be below this count. 4 covers the
		 * largest type returned, 3.
		 */
		@Override
		public int getViewTypeCount() {
			// View types 0, 1 and 3 are used
			return 4;
		}
		
		/**
		 * A null list reports zero rows. The list can therefore draw before the first load
		 * finishes and right after a confirm clears the data.
		 */
		@Override
		public int getCount() {
			return debtList == null ? 0 : debtList.size();
		}

		@Override
		public Object getItem(int position) {
			return debtList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}
		
		/**
		 * All three branches follow the same pattern. Each reuses convertView and its tag holder
		 * when one is given, or else inflates and caches a new holder. Each then fills the title,
		 * rate, amount, period, overdue flag and countdown end time from the entry at position.
		 */
		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			View currentView=null;
			
			// Read once per call, so the end time of this row's clock is offset from a single
			// instant.
			long curTime=System.currentTimeMillis();
			
			switch(getItemViewType(position))
			{
			case 0:
				ClockItemHolder holder;
				// 优化部分
				if (convertView != null) {
					// ListView passes back only a convertView of the same view type, so the tag
					// here is always a ClockItemHolder and the cast holds.
					currentView=convertView;
					// 获取绑定到该视图的HOLDER
					holder = (ClockItemHolder) currentView.getTag();
				} else {
					currentView = View.inflate(DebtCessionActivity.this, R.layout.debt_cession_list_item, null);
					// 加载一个定时器实体类
					holder = new ClockItemHolder();
					holder.titleView = (TextView) currentView.findViewById(R.id.debtdetailstitle);
					holder.clock = (MyCustomDigitalClock) currentView.findViewById(R.id.mycustomclock);
					holder.rateView = (TextView) currentView.findViewById(R.id.debtstrTenderInter);
					holder.amountView = (TextView) currentView.findViewById(R.id.debtFormatDsbj);
					holder.periodView = (TextView) currentView.findViewById(R.id.debtInstalment);
					holder.overdueView = (ImageView) currentView.findViewById(R.id.yqs_flag);
					currentView.setTag(holder);
				}
				
				// The title comes from getDetailsTitleNew for every row type.
				holder.titleView.setText(debtList.get(position).getDetailsTitleNew());
				
				// A percent sign is appended to the rate text, so "12.5" shows as "12.5%".
				holder.rateView.setText(debtList.get(position).getStrTenderInter()+"%");
				// formatMoney strips grouping commas and keeps exactly two decimals: "10,000"
				// shows as "10000.00". The period reads as instalment over instalment count, so 3
				// and 12 give "3/12".
				holder.amountView.setText(formatMoney(debtList.get(position).getFormatDsbj()));	
				holder.periodView.setText(debtList.get(position).getInstalment() + "/"
						+ debtList.get(position).getInstalmentcount());
				// The flag is hidden first because a recycled row may still show the previous
				// entry's flag. It becomes visible for any yqs value other than "0", and a null
				// yqs throws.
				holder.overdueView.setVisibility(View.GONE);
				if(!debtList.get(position).getYqs().equals("0"))
				{
					holder.overdueView.setVisibility(View.VISIBLE);
				}
				// Remaining time is read as whole seconds. "90" gives an end time 90,000 ms after
				// curTime, and a non-numeric string throws NumberFormatException.
				long remainTime=Long.parseLong(debtList.get(position).getRemainingTime());
				holder.clock.setEndTime(curTime+remainTime*1000);
				// A new listener is attached on every bind. Inside the adapter, this refers to the
				// DebtAdapter instance, not to the activity.
				holder.clock.setClockListener_My(new DebtCessionClockListener(this));
				break;
				
			// Type 1 fills the same fields as type 0, but from the alt layout with its own view
			// ids, and uses ClockItemHolderAlt as the tag.
			case 1:
				ClockItemHolderAlt holderAlt;
				if (convertView != null) {
					currentView=convertView;
					holderAlt = (ClockItemHolderAlt) currentView.getTag();
				} else {
					currentView = View.inflate(DebtCessionActivity.this, R.layout.debt_cession_list_item_alt, null);
					// 加载一个定时器实体类
					holderAlt = new ClockItemHolderAlt();
					holderAlt.titleView = (TextView) currentView.findViewById(R.id.cession_list_item_title);
					holderAlt.clock = (MyCustomDigitalClock) currentView.findViewById(R.id.mycustomclock);
					holderAlt.rateView = (TextView) currentView.findViewById(R.id.cession_strRate);
					holderAlt.amountView = (TextView) currentView.findViewById(R.id.cession_amount);
					holderAlt.periodView = (TextView) currentView.findViewById(R.id.cession_period);
					holderAlt.overdueView = (ImageView) currentView.findViewById(R.id.img_overdue);
					currentView.setTag(holderAlt);
				}
				
				holderAlt.titleView.setText(debtList.get(position).getDetailsTitleNew());
				holderAlt.amountView.setText(formatMoney(debtList.get(position).getFormatDsbj()));
				holderAlt.rateView.setText(debtList.get(position).getStrTenderInter()+"%");
				holderAlt.periodView.setText(debtList.get(position).getInstalment() + "/"
						+ debtList.get(position).getInstalmentcount());
				// As in type 0, the flag is reset before the yqs test so a recycled row cannot
				// keep a stale overdue flag.
				holderAlt.overdueView.setVisibility(View.GONE);
				if(!debtList.get(position).getYqs().equals("0"))
				{
					holderAlt.overdueView.setVisibility(View.VISIBLE);
				}				
				// Uses the same seconds-to-milliseconds end time as type 0, e.g. "60" ends 60,000
				// ms after curTime.
				long remainTimeAlt=Long.parseLong(debtList.get(position).getRemainingTime());
				holderAlt.clock.setEndTime(curTime+remainTimeAlt*1000);
				holderAlt.clock.setClockListener_My(new DebtCessionClockListener(this));
				
				break;
				
			// Mode "4" rows use a CustomDigitalClock. Its listener is set through setClockListener
			// with a DebtCessionTimeSaleListener, not the setClockListener_My call used by the
			// other two types.
			case 3:
				CustomClockItemHolder customClockHolder;
				if (convertView != null) {
					currentView=convertView;
					customClockHolder = (CustomClockItemHolder) currentView.getTag();
				} else {
					currentView = View.inflate(DebtCessionActivity.this, R.layout.debt_cession_list_item_custom_clock, null);
					// 加载一个定时器实体类
					customClockHolder = new CustomClockItemHolder();
					customClockHolder.titleView = (TextView) currentView.findViewById(R.id.title);
					customClockHolder.clock = (CustomDigitalClock) currentView.findViewById(R.id.mycustomclock);
					customClockHolder.rateView = (TextView) currentView.findViewById(R.id.strTenderInter);
					// In this layout, the field named amountView is bound to R.id.instalment and
					// periodView to R.id.amount. The setters below follow the ids: the money goes
					// into periodView and the instalment text into amountView.
					customClockHolder.amountView = (TextView) currentView.findViewById(R.id.instalment);
					customClockHolder.periodView = (TextView) currentView.findViewById(R.id.amount);
					customClockHolder.overdueView = (ImageView) currentView.findViewById(R.id.custom_yqs_flag);
					currentView.setTag(customClockHolder);
				}
				
				customClockHolder.periodView.setText(formatMoney(debtList.get(position).getFormatDsbj()));
				customClockHolder.titleView.setText(debtList.get(position).getDetailsTitleNew());
				customClockHolder.rateView.setText(debtList.get(position).getStrTenderInter()+"%");
				customClockHolder.amountView.setText(debtList.get(position).getInstalment() + "/"
						+ debtList.get(position).getInstalmentcount());
				customClockHolder.overdueView.setVisibility(View.GONE);
				if(!debtList.get(position).getYqs().equals("0"))
				{
					customClockHolder.overdueView.setVisibility(View.VISIBLE);
				}
				// Uses the same end-time rule as the other branches: remaining seconds times 1000,
				// added to curTime.
				long remainTimeInSec=Long.parseLong(debtList.get(position).getRemainingTime());
				customClockHolder.clock.setEndTime(curTime+remainTimeInSec*1000);
				// Like the other branches, this passes the adapter instance as this.
				customClockHolder.clock.setClockListener(new DebtCessionTimeSaleListener(this));
				break;
			}
			// Returns null only for a type outside 0, 1 and 3, which getItemViewType never
			// returns.
			return currentView;
		}
	}
	
	
	/**
	 * View cache for type-0 rows, stored as the row's tag so findViewById runs only when the row
	 * is inflated.
	 */
	class ClockItemHolder {
		private TextView titleView;
		private MyCustomDigitalClock clock;
		private TextView rateView;
		private TextView amountView;
		private TextView periodView;
		private ImageView overdueView;
	}
	
	/**
	 * View cache for type-1 rows. It has the same fields as ClockItemHolder but is a separate
	 * class, so a type-1 tag is never cast as type 0.
	 */
	class ClockItemHolderAlt {
		private TextView titleView;
		private MyCustomDigitalClock clock;
		private TextView rateView;
		private TextView amountView;
		private TextView periodView;
		private ImageView overdueView;
	}

	/**
	 * View cache for type-3 rows. Its clock is a CustomDigitalClock instead of a
	 * MyCustomDigitalClock.
	 */
	class CustomClockItemHolder {
		private TextView titleView;
		private CustomDigitalClock clock;
		private TextView rateView;
		private TextView amountView;
		private TextView periodView;
		private ImageView overdueView;
	}
	
	
	
	/**
	 * 格式化钱
	 * 
	 * @param money
	 *            要格式化的钱的字符串（需要格式：#,##0.00）
	 * @return 格式后样例：198.00
	 */
	private String formatMoney(String money) {
		
		// Commas are removed first because Double.parseDouble rejects grouping separators, so
		// "1,234.5" becomes "1234.5".
		String orgMoney = money.replaceAll(",", "");
		// The pattern 0.00 gives at least one integer digit and exactly two decimals, with no
		// grouping. The decimal separator follows the default locale.
		DecimalFormat sFormat = new DecimalFormat("0.00");
		// Text that is still not a number after removing commas throws NumberFormatException. A
		// null argument has already thrown NullPointerException at replaceAll.
		Double drPrice = Double.parseDouble(orgMoney);
		// Traced through these steps, "1,234.5" ends as "1234.50" and "0.1" as "0.10".
		String resultVal = sFormat.format(drPrice);
		return String.valueOf(resultVal);
	}

	/**
	 * Only a back press with a repeat count of 0 opens HomeActivity and finishes the activity. The
	 * repeats produced by holding the key skip this branch.
	 */
	@Override
	public boolean onKeyDown(final int keyCode, final KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) {
				
			ActivityNavigator.startActivity(DebtCessionActivity.this, HomeActivity.class);
			this.finish();
		}
		// super still receives every key, including the back press handled above.
		return super.onKeyDown(keyCode, event);
	}
	
	/**
	 * Filter picker. Tapping a tab only repaints it and writes a pending index. Confirm applies
	 * the pending indexes and reloads, and cancel resets them to the applied ones.
	 */
	class FilterDialog extends Dialog implements android.view.View.OnClickListener
	{
		private TextView confirmButton;
		private TextView cancelButton;
		private TextView titleView;
		
		private TextView statusAllButton;
		private TextView statusThreeButton;
		private TextView statusOneButton;
		private TextView statusFourButton;

		private TextView periodTab0; // 期限标签
		private TextView periodTab1; // 期限标签
		private TextView periodTab2; // 期限标签
		private TextView periodTab3; // 期限标签
		private TextView periodTab4; // 期限标签

		private TextView rateTab0; // 利率标签
		private TextView rateTab1; // 利率标签
		private TextView rateTab2; // 利率标签
		private TextView rateTab3; // 利率标签
		private TextView rateTab4; // 利率标签
		
		private Context context;
		
		/**
		 * Every constructor marks the dialog non-cancelable. The back key and touches outside do
		 * not close it, so only the cancel and confirm buttons dismiss it.
		 */
		public FilterDialog(Context context)
		{
			super(context);
			setCancelable(false);
			this.context=context;
		}
		
		public FilterDialog(Context context, int theme)
		{
			super(context, theme);
			setCancelable(false);
			this.context=context;
		}
		
		/**
		 * This constructor also stores a title view supplied by the caller. bindViews does not
		 * look up titleView itself.
		 */
		public FilterDialog(Context context, int theme, TextView titleText)
		{
			super(context, theme);
			setCancelable(false);
			this.context=context;
			this.titleView=titleText;
		}

		/**
		 * The views exist only after setContentView, so bindViews has to run after it.
		 */
		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			this.setContentView(R.layout.debt_cession_filter_dialog);
			bindViews();	
		}
		
		/**
		 * Looks up the two buttons and the 14 tabs, makes the dialog their click listener, then
		 * paints the status, rate and period groups from the selected indexes.
		 */
		private void bindViews()
		{
			cancelButton=(TextView) findViewById(R.id.cancelbtn);
			cancelButton.setOnClickListener(this);
			confirmButton=(TextView) findViewById(R.id.confirmbtn);
			confirmButton.setOnClickListener(this);
			
			statusAllButton=(TextView) findViewById(R.id.statusall);
			statusThreeButton=(TextView) findViewById(R.id.statusthree);
			statusOneButton=(TextView) findViewById(R.id.statusone);
			statusFourButton=(TextView) findViewById(R.id.statusfour);
			
			periodTab0 = (TextView) findViewById(R.id.period_tab0);
			periodTab1 = (TextView) findViewById(R.id.period_tab1);
			periodTab2 = (TextView) findViewById(R.id.period_tab2);
			periodTab3 = (TextView) findViewById(R.id.period_tab3);
			periodTab4 = (TextView) findViewById(R.id.period_tab4);

			rateTab0 = (TextView) findViewById(R.id.rate_tab0);
			rateTab1 = (TextView) findViewById(R.id.rate_tab1);
			rateTab2 = (TextView) findViewById(R.id.rate_tab2);
			rateTab3 = (TextView) findViewById(R.id.rate_tab3);
			rateTab4 = (TextView) findViewById(R.id.rate_tab4);
			
			statusAllButton.setOnClickListener(this);
			statusThreeButton.setOnClickListener(this);
			statusOneButton.setOnClickListener(this);
			statusFourButton.setOnClickListener(this);
			
			periodTab0.setOnClickListener(this);
			periodTab1.setOnClickListener(this);
			periodTab2.setOnClickListener(this);
			periodTab3.setOnClickListener(this);
			periodTab4.setOnClickListener(this);

			rateTab0.setOnClickListener(this);
			rateTab1.setOnClickListener(this);
			rateTab2.setOnClickListener(this);
			rateTab3.setOnClickListener(this);
			rateTab4.setOnClickListener(this);

			/* Set the tabs according to the currently selected tab */
			switch(selectedStatusIndex)
			{
			// Each case paints one tab as selected, with the selected background and
			// unselected_color_even text. It paints the other tabs as unselected, with an
			// unselected_color_even background and text_dark text.
			case FILTER_ALL:
				statusAllButton.setBackgroundColor(getResources().getColor(
						R.color.cell_background_selected_color));
				statusAllButton.setTextColor(getResources().getColor(
						R.color.cell_background_unselected_color_even));
				statusThreeButton.setBackgroundColor(getResources().getColor(
						R.color.cell_background_unselected_color_even));
				statusThreeButton.setTextColor(getResources().getColor(
						R.color.text_dark));
				statusOneButton.setBackgroundColor(getResources().getColor(
						R.color.cell_background_unselected_color_even));
				statusOneButton.setTextColor(getResources().getColor(
						R.color.text_dark));
				statusFourButton.setBackgroundColor(getResources().getColor(
						R.color.cell_background_unselected_color_even));
				statusFourButton.setTextColor(getResources().getColor(
						R.color.text_dark));
				break;
			// FILTER_ONE highlights the statusone tab.
			case FILTER_ONE:
				statusOneButton.setBackgroundColor(getResources().getColor(
						R.color.cell_background_selected_color));
				statusOneButton.setTextColor(getResources().getColor(
						R.color.cell_background_unselected_color_even));
				statusThreeButton.setBackgroundColor(getResources().getColor(
						R.color.cell_background_unselected_color_even));
				statusThreeButton.setTextColor(getResources().getColor(
						R.color.text_dark));
				statusAllButton.setBackgroundColor(getResources().getColor(
						R.color.cell_background_unselected_color_even));
				statusAllButton.setTextColor(getResources().getColor(
						R.color.text_dark));
				statusFourButton.setBackgroundColor(getResources().getColor(
						R.color.cell_background_unselected_color_even));
				statusFourButton.setTextColor(getResources().getColor(
						R.color.text_dark));
				break;
			// FILTER_THREE highlights the statusthree tab.
			case FILTER_THREE:
				statusThreeButton.setBackgroundColor(getResources().getColor(
						R.color.cell_background_selected_color));
				statusThreeButton.setTextColor(getResources().getColor(
						R.color.cell_background_unselected_color_even));
				statusAllButton.setBackgroundColor(getResources().getColor(
						R.color.cell_background_unselected_color_even));
				statusAllButton.setTextColor(getResources().getColor(
						R.color.text_dark));
				statusOneButton.setBackgroundColor(getResources().getColor(
						R.color.cell_background_unselected_color_even));
				statusOneButton.setTextColor(getResources().getColor(
						R.color.text_dark));
				statusFourButton.setBackgroundColor(getResources().getColor(
						R.color.cell_background_unselected_color_even));
				statusFourButton.setTextColor(getResources().getColor(
						R.color.text_dark));
				break;
			// Status 4 highlights statusfour. onClick also writes it as the literal 4, since none
			// of the FILTER_ constants is 4.
			case 4:
				statusFourButton.setBackgroundColor(getResources().getColor(
						R.color.cell_background_selected_color));
				statusFourButton.setTextColor(getResources().getColor(
						R.color.cell_background_unselected_color_even));
				statusThreeButton.setBackgroundColor(getResources().getColor(
						R.color.cell_background_unselected_color_even));
				statusThreeButton.setTextColor(getResources().getColor(
						R.color.text_dark));
				statusOneButton.setBackgroundColor(getResources().getColor(
						R.color.cell_background_unselected_color_even));
				statusOneButton.setTextColor(getResources().getColor(
						R.color.text_dark));
				statusAllButton.setBackgroundColor(getResources().getColor(
						R.color.cell_background_unselected_color_even));
				statusAllButton.setTextColor(getResources().getColor(
						R.color.text_dark));
				break;
			}
			
			/* Set the tabs according to the currently selected tab */
			switch (selectedRateIndex) {
			// Rate indexes 0 to 4 map to rate_tab0 to rate_tab4 in order. Any other value leaves
			// the rate tabs looking as inflated.
			case 0:
				rateTab0.setBackgroundColor(getResources().getColor(
						R.color.cell_background_selected_color));
				rateTab0.setTextColor(getResources().getColor(
						R.color.cell_background_unselected_color_even));
				rateTab1.setBackgroundColor(getResources().getColor(
						R.color.cell_background_unselected_color_even));
				rateTab1.setTextColor(getResources().getColor(
						R.color.text_dark));
				rateTab2.setBackgroundColor(getResources().getColor(
						R.color.cell_background_unselected_color_even));
				rateTab2.setTextColor(getResources().getColor(
						R.color.text_dark));
				rateTab3.setBackgroundColor(getResources().getColor(
						R.color.cell_background_unselected_color_even));
				rateTab3.setTextColor(getResources().getColor(
						R.color.text_dark));
				rateTab4.setBackgroundColor(getResources().getColor(
						R.color.cell_background_unselected_color_even));
				rateTab4.setTextColor(getResources().getColor(
						R.color.text_dark));
				break;
			case 1:
				rateTab1.setBackgroundColor(getResources().getColor(
						R.color.cell_background_selected_color));
				rateTab1.setTextColor(getResources().getColor(
						R.color.cell_background_unselected_color_even));
				rateTab0.setBackgroundColor(getResources().getColor(
						R.color.cell_background_unselected_color_even));
				rateTab0.setTextColor(getResources().getColor(
						R.color.text_dark));
				rateTab2.setBackgroundColor(getResources().getColor(
						R.color.cell_background_unselected_color_even));
				rateTab2.setTextColor(getResources().getColor(
						R.color.text_dark));
				rateTab3.setBackgroundColor(getResources().getColor(
						R.color.cell_background_unselected_color_even));
				rateTab3.setTextColor(getResources().getColor(
						R.color.text_dark));
				rateTab4.setBackgroundColor(getResources().getColor(
						R.color.cell_background_unselected_color_even));
				rateTab4.setTextColor(getResources().getColor(
						R.color.text_dark));
				break;
			case 2:
				rateTab2.setBackgroundColor(getResources().getColor(
						R.color.cell_background_selected_color));
				rateTab2.setTextColor(getResources().getColor(
						R.color.cell_background_unselected_color_even));
				rateTab1.setBackgroundColor(getResources().getColor(
						R.color.cell_background_unselected_color_even));
				rateTab1.setTextColor(getResources().getColor(
						R.color.text_dark));
				rateTab0.setBackgroundColor(getResources().getColor(
						R.color.cell_background_unselected_color_even));
				rateTab0.setTextColor(getResources().getColor(
						R.color.text_dark));
				rateTab3.setBackgroundColor(getResources().getColor(
						R.color.cell_background_unselected_color_even));
				rateTab3.setTextColor(getResources().getColor(
						R.color.text_dark));
				rateTab4.setBackgroundColor(getResources().getColor(
						R.color.cell_background_unselected_color_even));
				rateTab4.setTextColor(getResources().getColor(
						R.color.text_dark));
				break;
			case 3:
				rateTab3.setBackgroundColor(getResources().getColor(
						R.color.cell_background_selected_color));
				rateTab3.setTextColor(getResources().getColor(
						R.color.cell_background_unselected_color_even));
				rateTab1.setBackgroundColor(getResources().getColor(
						R.color.cell_background_unselected_color_even));
				rateTab1.setTextColor(getResources().getColor(
						R.color.text_dark));
				rateTab2.setBackgroundColor(getResources().getColor(
						R.color.cell_background_unselected_color_even));
				rateTab2.setTextColor(getResources().getColor(
						R.color.text_dark));
				rateTab0.setBackgroundColor(getResources().getColor(
						R.color.cell_background_unselected_color_even));
				rateTab0.setTextColor(getResources().getColor(
						R.color.text_dark));
				rateTab4.setBackgroundColor(getResources().getColor(
						R.color.cell_background_unselected_color_even));
				rateTab4.setTextColor(getResources().getColor(
						R.color.text_dark));
				break;
			case 4:
				rateTab4.setBackgroundColor(getResources().getColor(
						R.color.cell_background_selected_color));
				rateTab4.setTextColor(getResources().getColor(
						R.color.cell_background_unselected_color_even));
				rateTab1.setBackgroundColor(getResources().getColor(
						R.color.cell_background_unselected_color_even));
				rateTab1.setTextColor(getResources().getColor(
						R.color.text_dark));
				rateTab2.setBackgroundColor(getResources().getColor(
						R.color.cell_background_unselected_color_even));
				rateTab2.setTextColor(getResources().getColor(
						R.color.text_dark));
				rateTab3.setBackgroundColor(getResources().getColor(
						R.color.cell_background_unselected_color_even));
				rateTab3.setTextColor(getResources().getColor(
						R.color.text_dark));
				rateTab0.setBackgroundColor(getResources().getColor(
						R.color.cell_background_unselected_color_even));
				rateTab0.setTextColor(getResources().getColor(
						R.color.text_dark));
				break;
			}

			// The period tabs follow the same painting rule, with index 0 to 4 matching
			// period_tab0 to period_tab4.
			switch (selectedPeriodIndex) {
			case 0:
				periodTab0.setBackgroundColor(getResources().getColor(
						R.color.cell_background_selected_color));
				periodTab0.setTextColor(getResources().getColor(
						R.color.cell_background_unselected_color_even));
				periodTab1.setBackgroundColor(getResources().getColor(
						R.color.cell_background_unselected_color_even));
				periodTab1.setTextColor(getResources().getColor(
						R.color.text_dark));
				periodTab2.setBackgroundColor(getResources().getColor(
						R.color.cell_background_unselected_color_even));
				periodTab2.setTextColor(getResources().getColor(
						R.color.text_dark));
				periodTab3.setBackgroundColor(getResources().getColor(
						R.color.cell_background_unselected_color_even));
				periodTab3.setTextColor(getResources().getColor(
						R.color.text_dark));
				periodTab4.setBackgroundColor(getResources().getColor(
						R.color.cell_background_unselected_color_even));
				periodTab4.setTextColor(getResources().getColor(
						R.color.text_dark));
				
				break;
			case 1:
				periodTab1.setBackgroundColor(getResources().getColor(
						R.color.cell_background_selected_color));
				periodTab1.setTextColor(getResources().getColor(
						R.color.cell_background_unselected_color_even));
				periodTab0.setBackgroundColor(getResources().getColor(
						R.color.cell_background_unselected_color_even));
				periodTab0.setTextColor(getResources().getColor(
						R.color.text_dark));
				periodTab2.setBackgroundColor(getResources().getColor(
						R.color.cell_background_unselected_color_even));
				periodTab2.setTextColor(getResources().getColor(
						R.color.text_dark));
				periodTab3.setBackgroundColor(getResources().getColor(
						R.color.cell_background_unselected_color_even));
				periodTab3.setTextColor(getResources().getColor(
						R.color.text_dark));
				periodTab4.setBackgroundColor(getResources().getColor(
						R.color.cell_background_unselected_color_even));
				periodTab4.setTextColor(getResources().getColor(
						R.color.text_dark));
				break;
			case 2:
				periodTab2.setBackgroundColor(getResources().getColor(
						R.color.cell_background_selected_color));
				periodTab2.setTextColor(getResources().getColor(
						R.color.cell_background_unselected_color_even));
				periodTab0.setBackgroundColor(getResources().getColor(
						R.color.cell_background_unselected_color_even));
				periodTab0.setTextColor(getResources().getColor(
						R.color.text_dark));
				periodTab1.setBackgroundColor(getResources().getColor(
						R.color.cell_background_unselected_color_even));
				periodTab1.setTextColor(getResources().getColor(
						R.color.text_dark));
				periodTab3.setBackgroundColor(getResources().getColor(
						R.color.cell_background_unselected_color_even));
				periodTab3.setTextColor(getResources().getColor(
						R.color.text_dark));
				periodTab4.setBackgroundColor(getResources().getColor(
						R.color.cell_background_unselected_color_even));
				periodTab4.setTextColor(getResources().getColor(
						R.color.text_dark));
				break;
			case 3:
				periodTab3.setBackgroundColor(getResources().getColor(
						R.color.cell_background_selected_color));
				periodTab3.setTextColor(getResources().getColor(
						R.color.cell_background_unselected_color_even));
				periodTab0.setBackgroundColor(getResources().getColor(
						R.color.cell_background_unselected_color_even));
				periodTab0.setTextColor(getResources().getColor(
						R.color.text_dark));
				periodTab1.setBackgroundColor(getResources().getColor(
						R.color.cell_background_unselected_color_even));
				periodTab1.setTextColor(getResources().getColor(
						R.color.text_dark));
				periodTab2.setBackgroundColor(getResources().getColor(
						R.color.cell_background_unselected_color_even));
				periodTab2.setTextColor(getResources().getColor(
						R.color.text_dark));
				periodTab4.setBackgroundColor(getResources().getColor(
						R.color.cell_background_unselected_color_even));
				periodTab4.setTextColor(getResources().getColor(
						R.color.text_dark));
				break;
			case 4:
				periodTab4.setBackgroundColor(getResources().getColor(
						R.color.cell_background_selected_color));
				periodTab4.setTextColor(getResources().getColor(
						R.color.cell_background_unselected_color_even));
				periodTab0.setBackgroundColor(getResources().getColor(
						R.color.cell_background_unselected_color_even));
				periodTab0.setTextColor(getResources().getColor(
						R.color.text_dark));
				periodTab1.setBackgroundColor(getResources().getColor(
						R.color.cell_background_unselected_color_even));
				periodTab1.setTextColor(getResources().getColor(
						R.color.text_dark));
				periodTab2.setBackgroundColor(getResources().getColor(
						R.color.cell_background_unselected_color_even));
				periodTab2.setTextColor(getResources().getColor(
						R.color.text_dark));
				periodTab3.setBackgroundColor(getResources().getColor(
						R.color.cell_background_unselected_color_even));
				periodTab3.setTextColor(getResources().getColor(
						R.color.text_dark));
				break;
			}
		}

		/**
		 * A tab tap only repaints its group and records a pending index. Nothing reloads and no
		 * selected index changes until confirm.
		 */
		@Override
		public void onClick(View v) {
			
			switch(v.getId())
			{
			// Cancel puts the pending status back to the applied status, and the pending period
			// and rate back to the applied indexes, then closes without reloading. The pending
			// values are activity fields, so they outlive this dialog, and a confirm in the next
			// dialog applies whatever they hold at that time.
			case R.id.cancelbtn:	
				pendingStatusIndex=selectedStatusIndex;
				pendingPeriodIndex=selectedPeriodIndex;
				pendingRateIndex=selectedRateIndex;
				dismiss();
				break;
				
			case R.id.confirmbtn:	
				// The selected indexes and paging are updated before loadDebts, so they already
				// hold the new filter when the load thread starts.
				selectedStatusIndex = pendingStatusIndex;
				selectedPeriodIndex = pendingPeriodIndex;
				selectedRateIndex = pendingRateIndex;
				// A confirmed filter always restarts at page 1, even when the indexes are
				// unchanged.
				pageIndex=1;
				// Nulling the list and then notifying makes getCount return 0. The rows of the old
				// filter disappear while the new page loads.
				debtList=null;
				if (debtAdapter != null)
					debtAdapter.notifyDataSetChanged();
				// Shows the loading layout again and starts a new load thread.
				loadDebts();
				// The dialog is dismissed after the load starts. This instance is not reused: the
				// next filter tap builds another one.
				dismiss();
				break;
				
				
			// Each status case repaints all four status tabs and stores its index in
			// pendingStatusIndex: statusall gives 0, statusone 1, statusthree 3 and statusfour 4.
			case R.id.statusall:
				statusAllButton.setBackgroundColor(v.getResources().getColor(
						R.color.cell_background_selected_color));
				statusAllButton.setTextColor(v.getResources().getColor(
						R.color.cell_background_unselected_color_even));
				statusThreeButton.setBackgroundColor(v.getResources().getColor(
						R.color.cell_background_unselected_color_even));
				statusThreeButton.setTextColor(v.getResources().getColor(
						R.color.text_dark));
				statusOneButton.setBackgroundColor(v.getResources().getColor(
						R.color.cell_background_unselected_color_even));
				statusOneButton.setTextColor(v.getResources().getColor(
						R.color.text_dark));
				statusFourButton.setBackgroundColor(v.getResources().getColor(
						R.color.cell_background_unselected_color_even));
				statusFourButton.setTextColor(v.getResources().getColor(
						R.color.text_dark));
				pendingStatusIndex=FILTER_ALL;
				break;
				
			case R.id.statusone:
				statusOneButton.setBackgroundColor(v.getResources().getColor(
						R.color.cell_background_selected_color));
				statusOneButton.setTextColor(v.getResources().getColor(
						R.color.cell_background_unselected_color_even));
				statusThreeButton.setBackgroundColor(v.getResources().getColor(
						R.color.cell_background_unselected_color_even));
				statusThreeButton.setTextColor(v.getResources().getColor(
						R.color.text_dark));
				statusAllButton.setBackgroundColor(v.getResources().getColor(
						R.color.cell_background_unselected_color_even));
				statusAllButton.setTextColor(v.getResources().getColor(
						R.color.text_dark));
				statusFourButton.setBackgroundColor(v.getResources().getColor(
						R.color.cell_background_unselected_color_even));
				statusFourButton.setTextColor(v.getResources().getColor(
						R.color.text_dark));
				pendingStatusIndex=FILTER_ONE;
				break;
				
			case R.id.statusthree:
				statusThreeButton.setBackgroundColor(v.getResources().getColor(
						R.color.cell_background_selected_color));
				statusThreeButton.setTextColor(v.getResources().getColor(
						R.color.cell_background_unselected_color_even));
				statusAllButton.setBackgroundColor(v.getResources().getColor(
						R.color.cell_background_unselected_color_even));
				statusAllButton.setTextColor(v.getResources().getColor(
						R.color.text_dark));
				statusOneButton.setBackgroundColor(v.getResources().getColor(
						R.color.cell_background_unselected_color_even));
				statusOneButton.setTextColor(v.getResources().getColor(
						R.color.text_dark));
				statusFourButton.setBackgroundColor(v.getResources().getColor(
						R.color.cell_background_unselected_color_even));
				statusFourButton.setTextColor(v.getResources().getColor(
						R.color.text_dark));
				pendingStatusIndex=FILTER_THREE;
				break;
				
			case R.id.statusfour:
				statusFourButton.setBackgroundColor(v.getResources().getColor(
						R.color.cell_background_selected_color));
				statusFourButton.setTextColor(v.getResources().getColor(
						R.color.cell_background_unselected_color_even));
				statusThreeButton.setBackgroundColor(v.getResources().getColor(
						R.color.cell_background_unselected_color_even));
				statusThreeButton.setTextColor(v.getResources().getColor(
						R.color.text_dark));
				statusOneButton.setBackgroundColor(v.getResources().getColor(
						R.color.cell_background_unselected_color_even));
				statusOneButton.setTextColor(v.getResources().getColor(
						R.color.text_dark));
				statusAllButton.setBackgroundColor(v.getResources().getColor(
						R.color.cell_background_unselected_color_even));
				statusAllButton.setTextColor(v.getResources().getColor(
						R.color.text_dark));
				// The literal 4 matches case 4 in bindViews, so reopening after a confirm
				// highlights statusfour.
				pendingStatusIndex=4;
				break;
				
			// Each period tab stores its own position, 0 to 4, in pendingPeriodIndex, matching the
			// period cases in bindViews.
			case R.id.period_tab0:
				periodTab0.setBackgroundColor(v.getResources().getColor(
						R.color.cell_background_selected_color));
				periodTab0.setTextColor(v.getResources().getColor(
						R.color.cell_background_unselected_color_even));
				periodTab1.setBackgroundColor(v.getResources().getColor(
						R.color.cell_background_unselected_color_even));
				periodTab1.setTextColor(v.getResources().getColor(
						R.color.text_dark));
				periodTab2.setBackgroundColor(v.getResources().getColor(
						R.color.cell_background_unselected_color_even));
				periodTab2.setTextColor(v.getResources().getColor(
						R.color.text_dark));
				periodTab3.setBackgroundColor(v.getResources().getColor(
						R.color.cell_background_unselected_color_even));
				periodTab3.setTextColor(v.getResources().getColor(
						R.color.text_dark));
				periodTab4.setBackgroundColor(v.getResources().getColor(
						R.color.cell_background_unselected_color_even));
				periodTab4.setTextColor(v.getResources().getColor(
						R.color.text_dark));
				pendingPeriodIndex=0;
				break;
				
			case R.id.period_tab1:
				periodTab1.setBackgroundColor(v.getResources().getColor(
						R.color.cell_background_selected_color));
				periodTab1.setTextColor(v.getResources().getColor(
						R.color.cell_background_unselected_color_even));
				periodTab0.setBackgroundColor(v.getResources().getColor(
						R.color.cell_background_unselected_color_even));
				periodTab0.setTextColor(v.getResources().getColor(
						R.color.text_dark));
				periodTab2.setBackgroundColor(v.getResources().getColor(
						R.color.cell_background_unselected_color_even));
				periodTab2.setTextColor(v.getResources().getColor(
						R.color.text_dark));
				periodTab3.setBackgroundColor(v.getResources().getColor(
						R.color.cell_background_unselected_color_even));
				periodTab3.setTextColor(v.getResources().getColor(
						R.color.text_dark));
				periodTab4.setBackgroundColor(v.getResources().getColor(
						R.color.cell_background_unselected_color_even));
				periodTab4.setTextColor(v.getResources().getColor(
						R.color.text_dark));
				pendingPeriodIndex=1;
				break;
				
			case R.id.period_tab2:
				periodTab2.setBackgroundColor(v.getResources().getColor(
						R.color.cell_background_selected_color));
				periodTab2.setTextColor(v.getResources().getColor(
						R.color.cell_background_unselected_color_even));
				periodTab0.setBackgroundColor(v.getResources().getColor(
						R.color.cell_background_unselected_color_even));
				periodTab0.setTextColor(v.getResources().getColor(
						R.color.text_dark));
				periodTab1.setBackgroundColor(v.getResources().getColor(
						R.color.cell_background_unselected_color_even));
				periodTab1.setTextColor(v.getResources().getColor(
						R.color.text_dark));
				periodTab3.setBackgroundColor(v.getResources().getColor(
						R.color.cell_background_unselected_color_even));
				periodTab3.setTextColor(v.getResources().getColor(
						R.color.text_dark));
				periodTab4.setBackgroundColor(v.getResources().getColor(
						R.color.cell_background_unselected_color_even));
				periodTab4.setTextColor(v.getResources().getColor(
						R.color.text_dark));
				pendingPeriodIndex=2;
				break;
				
			case R.id.period_tab3:
				periodTab3.setBackgroundColor(v.getResources().getColor(
						R.color.cell_background_selected_color));
				periodTab3.setTextColor(v.getResources().getColor(
						R.color.cell_background_unselected_color_even));
				periodTab0.setBackgroundColor(v.getResources().getColor(
						R.color.cell_background_unselected_color_even));
				periodTab0.setTextColor(v.getResources().getColor(
						R.color.text_dark));
				periodTab1.setBackgroundColor(v.getResources().getColor(
						R.color.cell_background_unselected_color_even));
				periodTab1.setTextColor(v.getResources().getColor(
						R.color.text_dark));
				periodTab2.setBackgroundColor(v.getResources().getColor(
						R.color.cell_background_unselected_color_even));
				periodTab2.setTextColor(v.getResources().getColor(
						R.color.text_dark));
				periodTab4.setBackgroundColor(v.getResources().getColor(
						R.color.cell_background_unselected_color_even));
				periodTab4.setTextColor(v.getResources().getColor(
						R.color.text_dark));
				pendingPeriodIndex=3;
				break;
				
			case R.id.period_tab4:
				periodTab4.setBackgroundColor(v.getResources().getColor(
						R.color.cell_background_selected_color));
				periodTab4.setTextColor(v.getResources().getColor(
						R.color.cell_background_unselected_color_even));
				periodTab0.setBackgroundColor(v.getResources().getColor(
						R.color.cell_background_unselected_color_even));
				periodTab0.setTextColor(v.getResources().getColor(
						R.color.text_dark));
				periodTab1.setBackgroundColor(v.getResources().getColor(
						R.color.cell_background_unselected_color_even));
				periodTab1.setTextColor(v.getResources().getColor(
						R.color.text_dark));
				periodTab2.setBackgroundColor(v.getResources().getColor(
						R.color.cell_background_unselected_color_even));
				periodTab2.setTextColor(v.getResources().getColor(
						R.color.text_dark));
				periodTab3.setBackgroundColor(v.getResources().getColor(
						R.color.cell_background_unselected_color_even));
				periodTab3.setTextColor(v.getResources().getColor(
						R.color.text_dark));
				pendingPeriodIndex=4;
				break;

			// Each rate tab stores its own position, 0 to 4, in pendingRateIndex, with the same
			// colors as the period tabs.
			case R.id.rate_tab0:
				rateTab0.setBackgroundColor(v.getResources().getColor(
						R.color.cell_background_selected_color));
				rateTab0.setTextColor(v.getResources()
						.getColor(R.color.cell_background_unselected_color_even));
				rateTab1.setBackgroundColor(v.getResources().getColor(
						R.color.cell_background_unselected_color_even));
				rateTab1.setTextColor(v.getResources()
						.getColor(R.color.text_dark));
				rateTab2.setBackgroundColor(v.getResources().getColor(
						R.color.cell_background_unselected_color_even));
				rateTab2.setTextColor(v.getResources()
						.getColor(R.color.text_dark));
				rateTab3.setBackgroundColor(v.getResources().getColor(
						R.color.cell_background_unselected_color_even));
				rateTab3.setTextColor(v.getResources()
						.getColor(R.color.text_dark));
				rateTab4.setBackgroundColor(v.getResources().getColor(
						R.color.cell_background_unselected_color_even));
				rateTab4.setTextColor(v.getResources()
						.getColor(R.color.text_dark));
				pendingRateIndex = 0;
				break;
				
			case R.id.rate_tab1:
				rateTab1.setBackgroundColor(v.getResources().getColor(
						R.color.cell_background_selected_color));
				rateTab1.setTextColor(v.getResources()
						.getColor(R.color.cell_background_unselected_color_even));
				rateTab0.setBackgroundColor(v.getResources().getColor(
						R.color.cell_background_unselected_color_even));
				rateTab0.setTextColor(v.getResources()
						.getColor(R.color.text_dark));
				rateTab2.setBackgroundColor(v.getResources().getColor(
						R.color.cell_background_unselected_color_even));
				rateTab2.setTextColor(v.getResources()
						.getColor(R.color.text_dark));
				rateTab3.setBackgroundColor(v.getResources().getColor(
						R.color.cell_background_unselected_color_even));
				rateTab3.setTextColor(v.getResources()
						.getColor(R.color.text_dark));
				rateTab4.setBackgroundColor(v.getResources().getColor(
						R.color.cell_background_unselected_color_even));
				rateTab4.setTextColor(v.getResources()
						.getColor(R.color.text_dark));
				pendingRateIndex = 1;
				break;
				
			case R.id.rate_tab2:
				rateTab2.setBackgroundColor(v.getResources().getColor(
						R.color.cell_background_selected_color));
				rateTab2.setTextColor(v.getResources()
						.getColor(R.color.cell_background_unselected_color_even));
				rateTab1.setBackgroundColor(v.getResources().getColor(
						R.color.cell_background_unselected_color_even));
				rateTab1.setTextColor(v.getResources()
						.getColor(R.color.text_dark));
				rateTab0.setBackgroundColor(v.getResources().getColor(
						R.color.cell_background_unselected_color_even));
				rateTab0.setTextColor(v.getResources()
						.getColor(R.color.text_dark));
				rateTab3.setBackgroundColor(v.getResources().getColor(
						R.color.cell_background_unselected_color_even));
				rateTab3.setTextColor(v.getResources()
						.getColor(R.color.text_dark));
				rateTab4.setBackgroundColor(v.getResources().getColor(
						R.color.cell_background_unselected_color_even));
				rateTab4.setTextColor(v.getResources()
						.getColor(R.color.text_dark));
				pendingRateIndex = 2;
				break;
				
			case R.id.rate_tab3:
				rateTab3.setBackgroundColor(v.getResources().getColor(
						R.color.cell_background_selected_color));
				rateTab3.setTextColor(v.getResources()
						.getColor(R.color.cell_background_unselected_color_even));
				rateTab1.setBackgroundColor(v.getResources().getColor(
						R.color.cell_background_unselected_color_even));
				rateTab1.setTextColor(v.getResources()
						.getColor(R.color.text_dark));
				rateTab2.setBackgroundColor(v.getResources().getColor(
						R.color.cell_background_unselected_color_even));
				rateTab2.setTextColor(v.getResources()
						.getColor(R.color.text_dark));
				rateTab0.setBackgroundColor(v.getResources().getColor(
						R.color.cell_background_unselected_color_even));
				rateTab0.setTextColor(v.getResources()
						.getColor(R.color.text_dark));
				rateTab4.setBackgroundColor(v.getResources().getColor(
						R.color.cell_background_unselected_color_even));
				rateTab4.setTextColor(v.getResources()
						.getColor(R.color.text_dark));
				pendingRateIndex = 3;
				break;
				
			case R.id.rate_tab4:
				rateTab4.setBackgroundColor(v.getResources().getColor(
						R.color.cell_background_selected_color));
				rateTab4.setTextColor(v.getResources()
						.getColor(R.color.cell_background_unselected_color_even));
				rateTab1.setBackgroundColor(v.getResources().getColor(
						R.color.cell_background_unselected_color_even));
				rateTab1.setTextColor(v.getResources()
						.getColor(R.color.text_dark));
				rateTab2.setBackgroundColor(v.getResources().getColor(
						R.color.cell_background_unselected_color_even));
				rateTab2.setTextColor(v.getResources()
						.getColor(R.color.text_dark));
				rateTab3.setBackgroundColor(v.getResources().getColor(
						R.color.cell_background_unselected_color_even));
				rateTab3.setTextColor(v.getResources()
						.getColor(R.color.text_dark));
				rateTab0.setBackgroundColor(v.getResources().getColor(
						R.color.cell_background_unselected_color_even));
				rateTab0.setTextColor(v.getResources()
						.getColor(R.color.text_dark));
				pendingRateIndex = 4;
				break;
			}
		}	
	}
	
	/**
	 * Ends both the pull-refresh state and the load-more state of the list. It touches views, so
	 * it has to run on the main thread.
	 */
	final void stopRefresh()
	{
		debtListView.stopRefresh();
		debtListView.stopLoadMore();
	}
	
}
