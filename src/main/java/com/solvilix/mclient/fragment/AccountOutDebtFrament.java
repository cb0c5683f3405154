/*
 * Shows the debts the user has put up for transfer, as a pull-to-refresh list. onCreateView finds
 * the views and makes this fragment the list's pull listener. onActivityCreated starts the first
 * load through OutDebtLoadTask with one action path, and refresh and load-more reset or advance
 * page before running the same load. The adapter draws its rows from the shared debts list.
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
import com.solvilix.mclient.bean.DebtPartIn;
import com.solvilix.mclient.bean.DebtPartInfP;
import com.solvilix.mclient.view.XListView;

import java.util.ArrayList;

public class AccountOutDebtFrament extends Fragment implements View.OnClickListener, XListView.XListViewListener {
	protected static final String TAG = "AccountOutDebtFrament";
	XListView listView;
	OutDebtAdapter adapter;
	RelativeLayout emptyLayout;
	DebtPartInfP params;
	/**
	 * debts backs the adapter's count and items, so it must be set before the list asks for rows.
	 */
	ArrayList<DebtPartIn> debts;
	TextView emptyText;
	int page = 1;
	boolean loadingEnabled = true;

	public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
		final View v = inflater.inflate(R.layout.mclient_listview, container, false);

		listView = (XListView) v.findViewById(R.id.list_view);
		listView.setXListViewListener(this);
		emptyLayout = (RelativeLayout) v.findViewById(R.id.mclient_empty_rl);
		emptyText = (TextView) v.findViewById(R.id.mclient_tv_empty);
		return v;
	}

	public void onActivityCreated(final Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		loadDebts();
	}

	public void loadDebts() {
		// Each load builds a new task holding this fragment, with the relative action path as its
		// only argument.
		new OutDebtLoadTask(this).execute(new String[] { "account/creditassignlist.action" });
	}

	
	class OutDebtAdapter extends BaseAdapter {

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
			OutDebtHolder holder = null;
			// Rows are inflated once; the holder kept as the view's tag lets recycled rows skip
			// the findViewById lookups.
			if (convertView == null) {
				convertView = View.inflate(getActivity(), R.layout.mclient_item_debt_out_account, null);
				holder = new OutDebtHolder();
				holder.titleView = (TextView) convertView.findViewById(R.id.mclient_out_title);
				holder.upsetPriceView = (TextView) convertView.findViewById(R.id.mclient_out_upset_price);
				holder.auctionPriceView =(TextView) convertView.findViewById(R.id.mclient_out_auction_price);
				holder.collectedView = (TextView) convertView.findViewById(R.id.mclient_out_collectedpam);
				holder.instalmentView = (TextView) convertView.findViewById(R.id.mclient_out_instalment);
				holder.dateView = (TextView) convertView.findViewById(R.id.mclient_out_cdate);
				holder.statusView =(TextView) convertView.findViewById(R.id.mclient_out_status);
				convertView.setTag(holder);
			} else {
				holder = (OutDebtHolder) convertView.getTag();
			}

			// Every field is rebound for each position, so a reused row shows only the current
			// debt.
			DebtPartIn debt = debts.get(position);
			holder.titleView.setText(debt.getStrTitle());
			holder.upsetPriceView.setText(debt.getStrUpsetprice());
			holder.dateView.setText(debt.getCdateString());
			holder.statusView.setText(debt.getStrStatus());
			// Repayment progress is built as paid/total, so instalment 3 of 12 shows "3/12".
			holder.instalmentView.setText(new StringBuilder().append(debt.getInstalment()).append("/").append(
					debt.getInstalmentcount()).toString());
			holder.auctionPriceView.setText(debt.getStrAuctionprice());
			holder.collectedView.setText(debt.getFormatCollectedIntAndMoney());

			return convertView;
		}

		class OutDebtHolder {
			TextView titleView; //借款标题
			TextView upsetPriceView;//债券底价
			TextView auctionPriceView;//债券投标
			TextView collectedView;//返款金额
			TextView instalmentView;//还款进度
			TextView dateView; //提交时间
			TextView statusView;//审核状态
		}
	}

	/**
	 * Stops both the refresh and the load-more indicators together.
	 */
	final void stopListRefresh() {
		listView.stopRefresh();
		listView.stopLoadMore();
	}
	@Override
	public void onRefresh() {
		// A refresh starts again from the first page before reloading.
		page = 1;
		loadDebts();
	}

	@Override
	public void onLoadMore() {
		// Load-more moves to the next page, then loads with the same action path.
		page++;
		loadDebts();
	}

	@Override
	public void onClick(View v) {
		
	}
}
