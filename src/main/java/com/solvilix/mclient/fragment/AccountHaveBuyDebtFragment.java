/*
 * Shows the debts the user has already bought as a pull-to-refresh list. onCreateView finds the
 * list and the empty-state views and registers this fragment as the list's pull listener.
 * onActivityCreated starts the first load. Refresh and load-more set page and then call the same
 * loadDebts. The adapter binds rows from the shared debts list. stopListRefresh ends both list
 * indicators.
 */
package com.solvilix.mclient.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solvilix.mclient.R;
import com.solvilix.mclient.bean.HadBuyDebt;
import com.solvilix.mclient.bean.HadBuyDebtP;
import com.solvilix.mclient.view.XListView;

import java.util.ArrayList;

public class AccountHaveBuyDebtFragment extends Fragment implements View.OnClickListener, XListView.XListViewListener{
	XListView listView;
	HadBuyDebtAdapter adapter;
	RelativeLayout emptyLayout;
	HadBuyDebtP params;
	ArrayList<HadBuyDebt> debts;
	TextView emptyText;
	/**
	 * Page counter for loading: onRefresh sets it back to 1 and onLoadMore adds one before each
	 * load.
	 */
	int page = 1;//当前页显示1页数据

	public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
		final View v = inflater.inflate(R.layout.mclient_listview, container, false);
		
		
		listView = (XListView) v.findViewById(R.id.list_view);
		// Registering this fragment is what routes pull-down to onRefresh and pull-up to
		// onLoadMore.
		listView.setXListViewListener(this);
		emptyLayout = (RelativeLayout) v.findViewById(R.id.mclient_empty_rl);
		emptyText = (TextView) v.findViewById(R.id.mclient_tv_empty);
		return v;
	}

	public void onActivityCreated(final Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The load starts here rather than in onCreateView, so the views found there are already
		// assigned when the task gets this fragment.
		loadDebts();
	}
	
	@Override
	public void onClick(View v) {
		
	}
	
	public void loadDebts() {
		// Each call builds a new task that holds this fragment, and passes the relative action
		// path as its only argument.
		new HaveBuyDebtLoadTask(this).execute(new String[]{"account/findBuiedcreditassign.action"});
	}
	
	/**
	 * Count and items come straight from debts, so debts must be set before the list asks this
	 * adapter for rows; the item id is just the position.
	 */
	public class HadBuyDebtAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return debts.size();
		}

		@Override
		public Object getItem(int position) {
			return debts.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			HadBuyDebtHolder holder = null;
			// A row is inflated only when no recycled view is offered, and its holder is stored as
			// the tag so reused rows skip the findViewById lookups.
			if (convertView == null) {
				convertView = View.inflate(getActivity(), R.layout.mclient_item_debt_have_buy_account, null);
				holder = new HadBuyDebtHolder();
				holder.titleView = (TextView) convertView.findViewById(R.id.mclient_item_title);
				holder.auctionPriceView = (TextView) convertView.findViewById(R.id.mclient_item_auction_price);
				holder.rateView = (TextView) convertView.findViewById(R.id.mclient_item_rate);
				holder.collectedView = (TextView) convertView.findViewById(R.id.mclient_item_collectedpam);
				holder.surplusView = (TextView) convertView.findViewById(R.id.mclient_item_surplusmoney);
				holder.instalmentView = (TextView) convertView.findViewById(R.id.mclient_item_instalment);
				holder.dateView = (TextView) convertView.findViewById(R.id.mclient_item_cdate);
				convertView.setTag(holder);
			} else {
				holder = (HadBuyDebtHolder) convertView.getTag();
			}
			// Every text field is set on each call, so a recycled row never keeps text from the
			// debt it showed before.
			HadBuyDebt haveBuyDebt = debts.get(position);
			holder.titleView.setText(haveBuyDebt.getStrTitle());
			holder.auctionPriceView.setText(haveBuyDebt.getStrAuctionprice());
			holder.rateView.setText(haveBuyDebt.getRealinterestrate());
			holder.collectedView.setText(haveBuyDebt.getFormatCollectedIntAndMoney());
			holder.surplusView.setText(haveBuyDebt.getFormatSurplusMoney());
			//还款进度显示格式:1/24
			holder.instalmentView.setText(new StringBuilder().append(haveBuyDebt.getInstalment()).append(
					"/").append(haveBuyDebt.getInstalmentcount()).toString());
			holder.dateView.setText(haveBuyDebt.getCdateString());
			
			return convertView;
		}

	}
	
	class HadBuyDebtHolder {
		TextView titleView;//借款标题
		TextView auctionPriceView;//购买本金
		TextView rateView;//年利率
		/**
		 * Shows the collected amount as formatted by getFormatCollectedIntAndMoney.
		 */
		TextView collectedView;
		TextView surplusView;//待收本息
		TextView instalmentView;//还款进度
		TextView dateView;//购买时间
	}

	@Override
	public void onRefresh() {
		page = 1;
		loadDebts();
	}

	@Override
	public void onLoadMore() {
		page++;
		loadDebts();
	}
	
	/**
	 * Stops both the refresh and the load-more indicators together, so a caller need not know
	 * which gesture started the load.
	 */
	final void stopListRefresh() {
		listView.stopRefresh();
		listView.stopLoadMore();
	}
}
