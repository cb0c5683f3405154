/*
 * Shows this month's receivable records in an XListView with pull-to-refresh and load-more.
 * onCreate starts LatestCollectFirstPageThread through loadPage, and a refresh reruns that thread
 * with a different message what. Load-more starts LatestCollectNextPageThread, and onLoadComplete
 * ends whichever indicator is running. ThisMonthAdapter renders the records field with recycled
 * rows, masks the name and picks a status icon. The detail row opens
 * AccountThisMonthDetailActivity, and back returns to MyAccount.
 */
package com.solvilix.mclient;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solvilix.mclient.bean.AccountThisMonth;
import com.solvilix.mclient.view.XListView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.List;

/**
 * 本月应收页面
 */
public class AccoutThisMonthActivity extends Activity implements
		View.OnClickListener, XListView.XListViewListener {

	private static final int REQUEST_CODE_THREE = 0x00000003;
	private static final int REQUEST_CODE_FIRST_PAGE = 0x00000001;
	private static final int REQUEST_CODE_LOAD_MORE = 0x00000002;
	private static final String TAG = "AccoutThisMonthActivity";
	@ViewInject(R.id.listview)
	XListView listView;
	@ViewInject(R.id.objection_text)
	TextView summaryText;
	@ViewInject(R.id.detail_info)
	private RelativeLayout detailLayout;
	@ViewInject(R.id.back_button)
	private LinearLayout backButton;

	List<AccountThisMonth.Pageinfo.Data> records;
	ThisMonthAdapter monthAdapter;
	int totalPages, currentPage = 1;
	private static final int REQUEST_CODE_FOUR = 0x00000004;
	private static final int REQUEST_CODE_FIVE = 0x00000005;
	RelativeLayout loadingLayout;

	Handler handler;

	public AccoutThisMonthActivity() {
		super();
		handler = new AccoutThisMonthHandler(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.accout_this_month);
		ViewUtils.inject(this);

		// Looked up by id rather than injected, and assigned before loadFirstPage hands this
		// activity to the load thread.
		loadingLayout = (RelativeLayout) findViewById(R.id.loading_layout);

		loadFirstPage();

		bindListeners();
	}

	/**
	 * The argument becomes the what of the message LatestCollectFirstPageThread posts with the
	 * records. loadFirstPage passes 1, which builds the list, and onRefresh passes 2, which
	 * refreshes it.
	 */
	private void loadPage(int messageWhat) {
		new LatestCollectFirstPageThread(this, messageWhat).start();
	}

	private void loadFirstPage() {
		loadPage(REQUEST_CODE_FIRST_PAGE);
	}

	private void bindListeners() {
		backButton.setOnClickListener(this);
		listView.setXListViewListener(this);
		listView.setPullLoadEnable(true);
		detailLayout.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.back_button:
			// Opens MyAccount explicitly before finishing, instead of relying on the back stack.
			startActivity(new Intent(this, MyAccount.class));
			finish();
			break;
		case R.id.detail_info:
			// The detail screen opens on top without finishing this one, so returning from it
			// lands back here.
			startActivity(new Intent(this, AccountThisMonthDetailActivity.class));
			break;
		default:
			break;

		}

	}

	@Override
	public void onRefresh() {
		// Refresh reloads the first page rather than the next one; only the what value differs
		// from the load started in onCreate.
		this.loadPage(REQUEST_CODE_LOAD_MORE);
	}

	@Override
	public void onLoadMore() {
		// Starts the next-page thread with this activity; no paging field is read or changed here.
		new LatestCollectNextPageThread(this).start();
	}

	/**
	 * Reads records on every call. The list must exist before the adapter is attached, since
	 * getCount dereferences it.
	 */
	class ThisMonthAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return records.size();
		}

		@Override
		public Object getItem(int arg0) {
			return records.get(arg0);
		}

		@Override
		public long getItemId(int arg0) {
			// Every row reports id 0, so only the position identifies a record.
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			AccountThisMonth.Pageinfo.Data detailInfo = records.get(position);
			ViewHolder holder;
			// Rows are inflated only when no recycled view is passed in. The holder stored as the
			// tag avoids repeating the findViewById lookups on reuse.
			if (convertView == null) {
				convertView = View.inflate(getApplicationContext(),
						R.layout.debt_info_item, null);

				holder = new ViewHolder();

				holder.titleText = (TextView) convertView
						.findViewById(R.id.kb_title);
				holder.nameText = (TextView) convertView
						.findViewById(R.id.ws_payee_name_text);
				holder.periodText = (TextView) convertView
						.findViewById(R.id.kb_period_text);
				holder.amountText = (TextView) convertView
						.findViewById(R.id.kb_amount_text);
				holder.interestText = (TextView) convertView
						.findViewById(R.id.kb_interest_text);
				holder.dateText = (TextView) convertView
						.findViewById(R.id.kb_deadline_text);
				holder.paidDateText = (TextView) convertView
						.findViewById(R.id.kb_time_to_be_collected_text);
				holder.statusIcon = (ImageView) convertView
						.findViewById(R.id.kb_current_status_flag);

				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			holder.titleText.setText(detailInfo.title);

			// Masks the first character, so "ABC" becomes "*BC". realname must be non-null and at
			// least one character long, or substring throws.
			String str = "*" + detailInfo.realname.substring(1);
			holder.nameText.setText(str);

			holder.periodText.setText(detailInfo.instalment + "/"
					+ detailInfo.instalmentcount);
			holder.amountText.setText(detailInfo.strTocollectmoney);
			holder.interestText.setText(detailInfo.strTocollectinterest);
			holder.dateText.setText(detailInfo.cdateString);
			holder.paidDateText.setText(detailInfo.collecteddateString);

			// The constant sits on the left, so a null strStatus falls through to the last icon.
			// 待收款 and 逾期未收 get their own icons, and every other status gets ywcqq.
			if ("待收款".equals(detailInfo.strStatus)) {
				holder.statusIcon.setBackgroundResource(R.drawable.dshkq);
			} else if ("逾期未收".equals(detailInfo.strStatus)) {
				holder.statusIcon.setBackgroundResource(R.drawable.yqwsq);
			} else {
				holder.statusIcon.setBackgroundResource(R.drawable.ywcqq);
			}

			return convertView;

		}

		class ViewHolder {

			TextView titleText;

			TextView nameText;
			TextView periodText;

			TextView amountText;

			TextView interestText;

			TextView dateText;

			TextView paidDateText;
			ImageView statusIcon;

		}

	}

	/**
	 * Stops both indicators, so a single call ends either a refresh or a load-more.
	 */
	final void onLoadComplete() {
		listView.stopRefresh();
		listView.stopLoadMore();
	}
}
