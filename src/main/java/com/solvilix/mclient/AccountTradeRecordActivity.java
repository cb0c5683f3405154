/*
 * Lists the user's transaction records in an XListView with pull-to-refresh, pull-up paging and a
 * filter dialog. onCreate resets the static MessageState filter fields, shows the loading overlay
 * and starts FundsInfoLoadThread. Refresh and load-more each start a fresh thread that is given
 * this activity, and stopLoading ends both list spinners. Results from the filter dialog come back
 * through onRecordsLoaded, which posts either MSG_DATA_LOADED with the list or MSG_EMPTY to
 * `handler`. `records`, `adapter`, `currentPage` and `nextPage` are package-visible state that
 * RecordAdapter and the helpers use.
 */
package com.solvilix.mclient;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solvilix.mclient.bean.AccountTradeRecord;
import com.solvilix.mclient.traderecord.TradeRecordDialog;
import com.solvilix.mclient.view.XListView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.text.NumberFormat;
import java.util.List;

public class AccountTradeRecordActivity extends Activity implements
		View.OnClickListener, TradeRecordDialog.DataLoadedListener, XListView.XListViewListener {
	
	private static final String TAG = "AccountTradeRecordActivity";
	
	/**
	 * Message codes for `handler`, all distinct, from 0x01 to 0x06.
	 */
	private static final int MSG_LOAD_MORE = 0x04;
	protected static final int MSG_START = 0x01;
	protected static final int MSG_DATA_LOADED = 0x02;
	protected static final int MSG_EMPTY = 0x03;
	protected static final int MSG_ERROR = 0x05;
	protected static final int MSG_NO_NETWORK = 0x06;

	/**
	 * 返回按钮布局
	 */
	@ViewInject(R.id.backLayout)
	private LinearLayout backLayout;
	/**
	 * 过滤按钮布局
	 */
	@ViewInject(R.id.filterLayout)
	private RelativeLayout filterLayout;
	@ViewInject(R.id.listView)
	XListView recordList;
	@ViewInject(R.id.emptyText)
	TextView emptyText;
	@ViewInject(R.id.recordLoadingLayout)
	RelativeLayout loadingLayout;

	List<AccountTradeRecord.Data> records;
	RecordAdapter adapter;
	private SharedPreferences preferences;
	private TradeRecordDialog filterDialog;
	private int statusCode = 0;
	/**
	 * Row at this index gets the plain dot background in getView and every other row gets the
	 * checked one; 0 marks the first row.
	 */
	int selectedPosition = 0;
	/**
	 * 标记页面是否仍在运行，onDestroy 时置为 false。
	 */
	private boolean isRunning = true;

	int currentPage = 1; // 当前页
	int nextPage = 1; // 下一频需要加载的页数

	Handler handler = new AccountTradeRecordHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.account_trade_record);
		ViewUtils.inject(this);
		preferences = getSharedPreferences("config", Context.MODE_PRIVATE);
		initLoad();
		initListeners();
	}

	private void initLoad() {
		// Resets the shared MessageState fields before the first load.
		MessageState.endDate = null;
		// MessageState fields are static, so without this reset the filter dates, operate type and
		// page count from an earlier visit would carry into this load.
		MessageState.operateType = 1;
		MessageState.startDate = null;
		MessageState.totalPages = 0;
		MessageState.filterApplied = false;
		loadingLayout.setVisibility(View.VISIBLE);
		new FundsInfoLoadThread(this).start();
	}

	private void initListeners() {
		backLayout.setOnClickListener(this);
		filterLayout.setOnClickListener(this);
		recordList.setXListViewListener(this);
		// Pull-up paging is on from the start; opening the filter over an empty screen turns it
		// off.
		recordList.setPullLoadEnable(true);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.backLayout: {
			startActivity(new Intent(AccountTradeRecordActivity.this,
					MyAccount.class));
			finish();
			break;
		}
		case R.id.filterLayout: {
			// Disabled while the click is handled and re-enabled after show(), which returns at
			// once, so this only guards re-entry within this handler.
			filterLayout.setClickable(false);
			// An invisible list means the empty state is showing. The old rows are cleared, the
			// list is shown with paging off and the empty text is hidden, ready for filtered
			// results. This assumes `records` and `adapter` are already set.
			if (recordList.getVisibility() == View.INVISIBLE) {
				records.clear();
				adapter.notifyDataSetChanged();
				recordList.setVisibility(View.VISIBLE);
				recordList.setPullLoadEnable(false);
				emptyText.setVisibility(View.INVISIBLE);
			}
			// Created on first use and reused afterwards, so the listener is registered only once.
			if (filterDialog == null) {
				filterDialog = new TradeRecordDialog(
						AccountTradeRecordActivity.this,
						R.style.trade_record_dialog);
				filterDialog.setListener(this);
			}
			filterDialog.show();
			filterLayout.setClickable(true);
			break;
		}
		}
	}

	@Override
	protected void onDestroy() {
		isRunning = false;
		super.onDestroy();
	}

	@Override
	public void onRefresh() {
		// Each pull starts a new thread; nothing here stops two loads from overlapping.
		new TradeRecordLoadThread(this).start();
	}

	@Override
	public void onLoadMore() {
		new TradeRecordPageLoadThread(this).start();
	}

	public void stopLoading() {
		// Stops both the footer and the header indicator, whichever one was running.
		recordList.stopLoadMore();
		recordList.stopRefresh();
	}

	// 原过滤按钮自定义对话框中数据
	@Override
	public void onRecordsLoaded() {
		List<AccountTradeRecord.Data> result = filterDialog.getRecords();
		// This is a reference comparison: if the dialog hands back the very list object already
		// shown, no message is posted.
		if (result == records) { // 如果没有数据被加载过来
			return;
		} else {
			// A null or empty result posts MSG_EMPTY; a non-empty one travels as msg.obj with
			// MSG_DATA_LOADED.
			if (result != null && result.size() > 0) {
				Message msg = Message.obtain();
				msg.what = MSG_DATA_LOADED;
				msg.obj = result;
				handler.sendMessage(msg);
			} else {
				Message msg = Message.obtain();
				msg.what = MSG_EMPTY;
				handler.sendMessage(msg);
			}
		}
	}

	public class RecordAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return records.size();
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			RecordViewHolder holder;
			AccountTradeRecord.Data record = records.get(position); // 当前记录
			if (convertView == null) {
				convertView = View.inflate(getApplicationContext(),
						R.layout.account_trade_record_item, null);
				holder = new RecordViewHolder();
				holder.icon = (ImageView) convertView.findViewById(R.id.icon);
				holder.dateText = (TextView) convertView
						.findViewById(R.id.dateText);
				holder.amountText = (TextView) convertView
						.findViewById(R.id.valueText);
				holder.balanceText = (TextView) convertView
						.findViewById(R.id.balanceText);
				holder.descriptionText = (TextView) convertView
						.findViewById(R.id.descriptionText);
				holder.typeText = (TextView) convertView
						.findViewById(R.id.typeText);
				convertView.setTag(holder);
			} else {
				holder = (RecordViewHolder) convertView.getTag();
			}
			if (position == selectedPosition) {
				holder.icon
						.setBackgroundResource(R.drawable.dian_account_record_bg);
			} else {
				holder.icon
						.setBackgroundResource(R.drawable.dian_account_record_checked_bg);
			}

			NumberFormat nf = NumberFormat.getInstance();
			// Uses locale number formatting with grouping off, so 12345.6 shows as "12345.6"
			// rather than "12,345.6".
			nf.setGroupingUsed(false);
			holder.dateText.setText(record.strDate);
			// An outgo of zero marks an income row. Otherwise the outgo is shown with a minus
			// sign, e.g. 200 shows as "-200", and the income value is not displayed.
			if (record.outgo == 0) {
				holder.typeText.setText("收入金额:");
				holder.amountText.setText(nf.format(record.income));
			} else {
				holder.typeText.setText("支出金额:");
				holder.amountText.setText("-" + nf.format(record.outgo));
			}
			holder.balanceText.setText(nf.format(record.balance));
			holder.descriptionText.setText(record.description);
			return convertView;
		}

		class RecordViewHolder {
			ImageView icon;
			TextView dateText;
			TextView amountText;
			TextView balanceText;
			TextView descriptionText;
			TextView typeText;
		}

	}

}
