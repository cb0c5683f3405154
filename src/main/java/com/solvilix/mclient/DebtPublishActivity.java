/*
 * Lists all debt transfers in a pull-to-refresh XListView. loadData shows the loading overlay and
 * starts a DebtPublishListLoader thread. onLoadFinished stops the list's refresh and load-more
 * indicators once a load ends. onNewIntent resets to the first page, turns off pull-to-load and
 * sets isNewIntent before loading again. PublishAdapter draws each DebtPublish held in
 * publishList.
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

import com.solvilix.mclient.bean.DebtPublish;
import com.solvilix.mclient.view.XListView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.text.DecimalFormat;
import java.util.List;

/**
 * 所有债权转让列表
 */
public class DebtPublishActivity extends Activity {
	@ViewInject(R.id.publish_list_item)
	XListView publishListView;
	PublishAdapter adapter;
	/** 最终对象列表 */
	List<DebtPublish> publishList;
	/**
	 * Set to true by onNewIntent when the screen is reopened; nothing in this class sets it back.
	 */
	boolean isNewIntent;
	public static final int LOAD_MODE_REFRESH = 0;
	public static final int LOAD_MODE_MORE = 1;
	/** 在第一次加载时查询第一页 */
	int pageIndex = 1;

	int loadedCount = 0;
	@ViewInject(R.id.publish_loading_layout)
	RelativeLayout loadingLayout;
	@ViewInject(R.id.title_back_layout)
	private RelativeLayout backLayout;
	@ViewInject(R.id.title_image)
	ImageView titleImage;

	Handler handler = new DebtPublishHandler(this);
	private static final String TAG = "DebtPublishActivity";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_deb_publish);
		ViewUtils.inject(this);
		backLayout.setOnClickListener(new DebtPublishBackListener(this));
		// Pull-to-load is on at start; onNewIntent turns it off.
		publishListView.setPullLoadEnable(true);
		publishListView
				.setXListViewListener(new DebtPublishListViewListener(this));

		loadData();
		publishListView.setOnItemClickListener(new DebtPublishItemClickListener(
				this));

	}

	final void loadData() {
		loadingLayout.setVisibility(View.VISIBLE);
		DebtPublishListLoader dataLoader = new DebtPublishListLoader(this);
		dataLoader.start();
	}

	final void onLoadFinished() {
		publishListView.stopRefresh();
		publishListView.stopLoadMore();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		publishListView.setPullLoadEnable(false);
		isNewIntent = true;
		// A reopened screen starts again from the first page.
		pageIndex = 1;
		loadData();
	}

	/** 最终对象列表Adapter */
	class PublishAdapter extends BaseAdapter {

		public int getCount() {
			// A null list counts as empty, so the adapter can be attached before the first load.
			return publishList == null ? 0 : publishList.size();
		}

		public Object getItem(int position) {
			return null;
		}

		public long getItemId(int position) {
			return 0;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			DebtPublish publish;
			PublishViewHolder holder = null;
			publish = publishList.get(position);
			// Only a recycled LinearLayout is taken as a row with a holder; any other view is
			// replaced by a freshly inflated row.
			if (convertView != null && convertView instanceof LinearLayout) {
				holder = (PublishViewHolder) convertView.getTag();
			} else {
				convertView = View.inflate(getApplicationContext(),
						R.layout.item_publish, null);
				holder = new PublishViewHolder();
				holder.titleView = (TextView) convertView
						.findViewById(R.id.ceding_detail_titleView);
				holder.nextDateView = (TextView) convertView
						.findViewById(R.id.ceding_nextdate);
				holder.rateView = (TextView) convertView
						.findViewById(R.id.interest_rate);
				holder.instalmentView = (TextView) convertView
						.findViewById(R.id.ceding_instalment_number);
				holder.surplusView = (TextView) convertView
						.findViewById(R.id.ceding_surplus_money);
				holder.principalView = (TextView) convertView
						.findViewById(R.id.ceding_dhbj);
				convertView.setTag(holder);
			}

			String title = publish.getTitle();
			String nextDate = publish.getCdateString();
			String instalmentcount = publish.getInstalmentcount();
			String instalment = publish.getInstalment();
			String rate = publish.getRealinterestrate();
			DecimalFormat format = new DecimalFormat("0.00");
			// Principal and surplus strings are parsed as doubles and shown with two decimals, so
			// "1500" becomes "1500.00"; a value that is not a number throws NumberFormatException.
			Double dhbj = Double.parseDouble(publish.getStrDhbj());
			Double surplus = Double.parseDouble(publish.getSurplusMoney());

			holder.titleView.setText(title);
			holder.nextDateView.setText("下个还款日：" + nextDate);
			holder.rateView.setText(rate);
			// Progress reads current over total instalments, for example "3/12".
			holder.instalmentView.setText(instalment + "/" + instalmentcount);
			holder.principalView.setText(format.format(dhbj));
			holder.surplusView.setText(format.format(surplus));

			return convertView;
		}
	}

	/**
	 * Keeps one publish row's six text views so reused rows skip findViewById.
	 */
	private class PublishViewHolder {
		TextView titleView;
		TextView nextDateView;
		TextView rateView;
		TextView instalmentView;
		TextView surplusView;
		TextView principalView;
	}

}
