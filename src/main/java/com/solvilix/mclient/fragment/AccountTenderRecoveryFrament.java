/*
 * Shows a paged list of tender recovery records in an XListView that supports pull-to-refresh and
 * load-more. onCreateView inflates the layout, wires the list listener and keeps the views in
 * package-visible fields. onActivityCreated then starts the first load, onRefresh restarts from
 * page 1, and onLoadMore asks for the next page. Each path starts a worker thread that is given
 * this fragment, so those threads and AccountTenderRecoveryHandler can reach the shared fields
 * (listView, loadingLayout, adapter, pageIndex, totalCount, dataList). TenderRecoveryAdapter
 * renders dataList rows through a cached view holder.
 */
package com.solvilix.mclient.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solvilix.mclient.R;
import com.solvilix.mclient.bean.AccountTenderRecovery;
import com.solvilix.mclient.view.XListView;

import java.util.List;

public class AccountTenderRecoveryFrament extends Fragment implements
		View.OnClickListener, XListView.XListViewListener {

	protected static final String TAG = "AccountTenderRecoveryFrament";

	/**
	 * Status codes 3 to 5 are distinct from the mode values 1 and 2 below, and protected access
	 * lets same-package helpers read them.
	 */
	protected static final int STATUS_LOADING = 3;
	protected static final int STATUS_EMPTY = 4;
	protected static final int STATUS_ERROR = 5;

	private static final int MODE_REFRESH = 1;
	private static final int MODE_LOAD_MORE = 2;

	/**
	 * Created with the fragment itself, so it exists before any worker thread started by loadData,
	 * onRefresh or onLoadMore can post to it.
	 */
	Handler handler = new AccountTenderRecoveryHandler(this);

	XListView listView;
	RelativeLayout loadingLayout;
	TenderRecoveryAdapter adapter;
	TextView emptyView;

	/**
	 * Page counter starts at 1 and is read by same-package helpers; onRefresh resets it to 1, and
	 * onLoadMore leaves it unchanged.
	 */
	int pageIndex = 1;

	int totalCount;
	
	/**
	 * The adapter's getCount reads dataList.size(), so this list must be assigned before the
	 * adapter is attached to listView.
	 */
	List<AccountTenderRecovery.Data> dataList;

	/**
	 * Overwritten by every getView call with the row currently being bound.
	 */
	private AccountTenderRecovery.Data currentItem;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View contentView = inflater.inflate(
				R.layout.fragment_my_account_tender_recovery, container, false);
		emptyView = (TextView) contentView
				.findViewById(R.id.account_tender_recovery_hint);
		loadingLayout = (RelativeLayout) contentView
				.findViewById(R.id.account_tender_recovery_loading_layout);
		listView = (XListView) contentView
				.findViewById(R.id.account_tender_recovery_list);
		// Registering this fragment routes the list's pull-down and pull-up gestures to onRefresh
		// and onLoadMore.
		listView.setXListViewListener(this);
		listView.setPullLoadEnable(true);
		loadingLayout.setOnClickListener(new AccountTenderRecoveryClickListener(this));
		return contentView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Loading starts here rather than in onCreateView's caller because onActivityCreated runs
		// after onCreateView, so loadingLayout is already set.
		loadData();
	}
	
	private void loadData() {
		// The loading overlay is shown before the thread starts, so it is visible for the whole
		// request.
		loadingLayout.setVisibility(View.VISIBLE);
		new AccountTenderRecoveryLoadThread(this).start();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.account_tender_recovery_loading_layout :
			break;
		}
	}

	@Override
	public void onRefresh() {
		// Resetting to page 1 before the refresh thread starts means the thread requests the first
		// page, e.g. after loading page 3 a refresh asks for page 1 again.
		pageIndex=1;
		loadingLayout.setVisibility(View.VISIBLE);
		new AccountTenderRecoveryRefreshThread(this).start();
	}

	@Override
	public void onLoadMore() {
		loadingLayout.setVisibility(View.VISIBLE);
		new AccountTenderRecoveryNextPageThread(this).start();
	}
	
	/**
	 * Both stop calls are made so that whichever gesture is running, refresh or load-more, has its
	 * indicator ended.
	 */
	final void stopLoading() {
		listView.stopRefresh();
		listView.stopLoadMore();
	}
	
	class TenderRecoveryAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return dataList.size();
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
		public View getView(int position, View view, ViewGroup parent) {
			currentItem = dataList.get(position);
			TenderRecoveryViewHolder viewHolder;
			// A row layout is inflated and its seven TextViews cached in a holder only when the
			// list has no recycled view; otherwise the holder is read back from the view tag.
			if (view == null) {
				view = View.inflate(getActivity(), R.layout.list_item_my_account_tender_recovery, null);
				viewHolder = new TenderRecoveryViewHolder();
				viewHolder.titleView = (TextView) view
						.findViewById(R.id.account_tender_recovery_item_title);
				viewHolder.realNameView = (TextView) view
						.findViewById(R.id.account_tender_recovery_item_realname);
				viewHolder.rateView = (TextView) view
						.findViewById(R.id.account_tender_recovery_item_rate);
				viewHolder.lendedView = (TextView) view
						.findViewById(R.id.account_tender_recovery_item_lended);
				viewHolder.toCollectView = (TextView) view
						.findViewById(R.id.account_tender_recovery_item_to_collect);
				viewHolder.collectedView = (TextView) view
						.findViewById(R.id.account_tender_recovery_item_collected);
				viewHolder.surplusView= (TextView) view
						.findViewById(R.id.account_tender_recovery_item_surplus);
				view.setTag(viewHolder);
			}else {
				viewHolder = (TenderRecoveryViewHolder) view.getTag();
			}
			// All seven texts are set on every call, so a recycled row never keeps values from its
			// previous item.
			viewHolder.titleView.setText(currentItem.title);
			viewHolder.realNameView.setText(currentItem.realname2);
			viewHolder.rateView.setText(currentItem.realinterestrate);
			viewHolder.lendedView.setText(currentItem.formatLendedmoney);
			viewHolder.toCollectView.setText(currentItem.formatTocollectIntAndMoney);
			viewHolder.collectedView.setText(currentItem.formatCollectedIntAndMoney);
			viewHolder.surplusView.setText(currentItem.formatSurplusMoney);
			return view;
		}

	}

	class TenderRecoveryViewHolder {
		TextView titleView;
		TextView realNameView;
		TextView rateView;
		TextView lendedView;
		TextView toCollectView;
		TextView collectedView;
		TextView surplusView;
	}
}
