/*
 * Shows the tenders the user took part in, as a pull-to-refresh list with a loading overlay. The
 * initial load, refresh and load-more each show loadingLayout and then start their own
 * TenderInitThread, TenderRefreshThread or TenderLoadMoreThread with this fragment. A
 * TenderHandler is built for this fragment alongside them. The adapter binds rows from
 * participations and picks a status icon from each entry's status text.
 */
package com.solvilix.mclient.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solvilix.mclient.R;
import com.solvilix.mclient.bean.AccountTenderParticipation;
import com.solvilix.mclient.view.XListView;

import java.text.DecimalFormat;
import java.util.List;

public class AccountTenderFrament extends Fragment implements XListView.XListViewListener {
	protected static final String TAG = "AccountTenderFrament";
	XListView listView;
	TenderAdapter adapter;
	TextView emptyText;
	RelativeLayout loadingLayout;
	/**
	 * Rows come from this list, so it must be set before the adapter is asked for a count.
	 */
	List<AccountTenderParticipation.Data> participations;
	int totalCount;
	int page = 1;

	/**
	 * Message codes for this fragment's handler; the three protected ones are visible to other
	 * classes in the package.
	 */
	private static final int MSG_REFRESH = 1;
	private static final int MSG_LOAD_MORE = 2;
	protected static final int MSG_LOAD_FINISHED = 3;
	protected static final int MSG_LOAD_ERROR = 4;
	protected static final int MSG_LOAD_EMPTY = 5;

	Handler handler = new TenderHandler(this);

	public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
		final View v = inflater.inflate(R.layout.mclient_activity_account_tender, container, false);

		emptyText = (TextView) v.findViewById(R.id.mclient_tv_empty);
		loadingLayout = (RelativeLayout) v.findViewById(R.id.mclient_progress_rl);
		listView = (XListView) v.findViewById(R.id.list_view);
		listView.setXListViewListener(this);
		// Pull-up loading is switched on here, so the list offers load-more from the start.
		listView.setPullLoadEnable(true);
		return v;
	}

	public void onActivityCreated(final Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		loadParticipations();
	}

	private void loadParticipations() {
		// The overlay is shown before the load thread starts, so it is visible for the whole load.
		loadingLayout.setVisibility(View.VISIBLE);
		new TenderInitThread(this).start();
	}

	
//服务器返回数据的处理，以及参与的 参与的标信息
	class TenderAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			return participations.size();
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
			TenderHolder holder = null;
			AccountTenderParticipation.Data data = participations.get(position);
			if (convertView == null) {
				convertView = View.inflate(getActivity(), R.layout.mclient_item_account_tender, null);
				holder = new TenderHolder();
				holder.titleView = (TextView) convertView.findViewById(R.id.mclient_item_siteTitle);
				holder.realNameView = (TextView) convertView.findViewById(R.id.mclient_county_province);
				holder.amountView = (TextView) convertView.findViewById(R.id.mclient_item_amount);
				holder.rateView = (TextView) convertView.findViewById(R.id.mclient_tender_rate);
				holder.dateView = (TextView) convertView.findViewById(R.id.mclient_tender_cdate);
				holder.statusIconView = (ImageView) convertView.findViewById(R.id.mclient_status_icon);
				convertView.setTag(holder);
			} else {
				holder = (TenderHolder) convertView.getTag();
			}
			holder.titleView.setText(data.title3);
			holder.realNameView.setText(data.realname2);
			// The pattern ".00" always prints two decimals and no integer digit for values below
			// one, so 1234.5 becomes "1234.50" and 0.5 becomes ".50".
			DecimalFormat format = new DecimalFormat(".00");
			String amount = format.format(data.amount);

			holder.amountView.setText(amount);
			holder.rateView.setText(data.strInterestrate);
			// Keeps only the first ten characters, for example the date part of a "yyyy-MM-dd
			// HH:mm:ss" string. cdateString must be at least ten characters long, or substring
			// throws.
			holder.dateView.setText(data.cdateString.substring(0, 10));
			// strStatus must be non-null, because this first check calls equals on it. Four groups
			// of status texts get their own icons, and every other status gets the failure icon.
			if (data.strStatus.equals("流标")) {
				holder.statusIconView.setBackgroundResource(R.drawable.mclient_participation_status_liubiao);
			} else if ("待审".equals(data.strStatus)
					|| "待用户确认".equals(data.strStatus)
					|| "等待总部终审".equals(data.strStatus)) {
				holder.statusIconView.setBackgroundResource(R.drawable.mclient_participation_status_reviewing);
			} else if ("进行中".equals(data.strStatus)) {
				holder.statusIconView.setBackgroundResource(R.drawable.mclient_participation_status_proregress);
			} else if ("成功".equals(data.strStatus)) {
				holder.statusIconView.setBackgroundResource(R.drawable.mclient_participation_status_own);
			} else {
				holder.statusIconView.setBackgroundResource(R.drawable.mclient_participation_status_reviewing_fail);
			}
			return convertView;
		}

		class TenderHolder {
			TextView titleView;
			TextView realNameView;
			TextView amountView;
			TextView rateView;
			TextView dateView;
			ImageView statusIconView;
		}
	}

	@Override
	public void onRefresh() {
		// Refresh resets page to 1; onLoadMore leaves page unchanged in this class before starting
		// its thread.
		page = 1;
		loadingLayout.setVisibility(View.VISIBLE);
		new TenderRefreshThread(this).start();
	}

	@Override
	public void onLoadMore() {
		loadingLayout.setVisibility(View.VISIBLE);
		new TenderLoadMoreThread(this).start();
	}

	/**
	 * Stops both list indicators at once.
	 */
	final void stopListRefresh() {
		listView.stopRefresh();
		listView.stopLoadMore();
	}
}
