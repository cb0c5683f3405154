/*
 * Shows a pageable list with pull-to-refresh and load-more through XListView. Each load starts a
 * YiCunBaoDetailTask with the relative path "wmps/loadMywmpsLists.action", first from
 * onActivityCreated, then on each refresh or load-more gesture. pageIndex is the shared paging
 * state: it starts at 1, refresh resets it to 1, and load-more increments it before loading.
 * stopRefreshing ends both list indicators. DetailAdapter renders dataList, and
 * YiCunBaoDetailHandler is bound to this fragment.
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
import com.solvilix.mclient.adapter.MyAccountYiCunBaoAdapter;
import com.solvilix.mclient.bean.AccountTenderDetailYiCunBao;
import com.solvilix.mclient.bean.MyAccountYiCunBaoDetail;
import com.solvilix.mclient.bean.MyAccountYiCunBaoDetailP;
import com.solvilix.mclient.view.XListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 加载翼存宝投标详情
 */
public class YiCunBaoDetailFragment extends Fragment implements XListView.XListViewListener {
	protected static final String TAG = "YiCunBaoDetailFragment";
	/**
	 * Also used as the first page number, so pageIndex starts at 1.
	 */
	private static final int STATE_LOAD = 1;
	private static final int STATE_MORE = 2;
	protected static final int STATE_REFRESH = 3;
	protected static final int STATE_EMPTY = 4;
	protected static final int STATE_ERROR = 5;
	
	RelativeLayout detailLayout;
	TextView totalText;
	TextView countText;
	XListView listView;
	
	private RelativeLayout headerLayout;

	DetailAdapter adapter;

	/**
	 * Starts true before any page has loaded.
	 */
	boolean hasMore = true;
	/** 请求的是第几页 */
	int pageIndex = STATE_LOAD;
	
	int totalCount;
	ArrayList<MyAccountYiCunBaoDetail> detailList;
	List<AccountTenderDetailYiCunBao.DataYiCunBao> dataList;
	MyAccountYiCunBaoAdapter listAdapter;
	MyAccountYiCunBaoDetailP detailPage;
	private Handler handler = new YiCunBaoDetailHandler(this);

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflating against the container without attaching lets the layout's own parameters apply
		// while the fragment manager adds the view.
		View view = inflater.inflate(R.layout.my_yicunbao_detail, container, false);

		totalText = (TextView) view.findViewById(R.id.my_yicunbao_detail_total);
		detailLayout = (RelativeLayout) view.findViewById(R.id.detail);
		countText = (TextView) view.findViewById(R.id.detail_count);
		headerLayout = (RelativeLayout) view.findViewById(R.id.header);
		listView = (XListView) view.findViewById(R.id.my_yicunbao_detail);
		listView.setXListViewListener(this);
		listView.setDividerHeight(0);
		// Enables the footer whose gesture triggers onLoadMore.
		listView.setPullLoadEnable(true);

		detailLayout.setOnClickListener(new YiCunBaoDetailClickListener(this));
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The first load waits until the activity exists, because the task is given this fragment.
		loadData();
	}

	@SuppressWarnings("unchecked")
	final void loadData() {
		YiCunBaoDetailTask task = new YiCunBaoDetailTask(this);
		task.execute(new String[] { "wmps/loadMywmpsLists.action" });
	}

	@Override
	public void onRefresh() {
		// 下拉刷新（到第一页）
		pageIndex = STATE_LOAD;
		// Reset to the first page before loading, so a refresh always restarts from page 1.
		loadData();
	}

	@Override
	public void onLoadMore() {
		// 加载更多（下一页）
		pageIndex++;
		loadData();
	}

	/**
	 * Ends both the refresh and load-more indicators, whichever gesture started the load.
	 */
	final void stopRefreshing() {
		listView.stopRefresh();
		listView.stopLoadMore();
	}

	class DetailAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			// Requires dataList to be set before this adapter is attached to the list; a null list
			// throws here.
			return dataList.size();
		}

		@Override
		public Object getItem(int position) {
			// Returns the position itself, not the row's data.
			return position;
		}

		@Override
		public long getItemId(int position) {
			// Every row reports id 0.
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			final AccountTenderDetailYiCunBao.DataYiCunBao data = dataList.get(position);
			ViewHolder holder = null;
			// A fresh row view is inflated only when the list has none to recycle; reused views
			// carry their ViewHolder in the tag.
			if (convertView == null) {
				convertView = View.inflate(getActivity(), R.layout.my_yicunbao_detail_item, null);
				holder = new ViewHolder();
				holder.titleText = (TextView) convertView.findViewById(R.id.my_yicunbao_detail_item_title);
				holder.amountText = (TextView) convertView.findViewById(R.id.my_yicunbao_detail_item_amount);
				holder.rateText = (TextView) convertView.findViewById(R.id.my_yicunbao_detail_item_rate);
				holder.statusText = (TextView) convertView.findViewById(R.id.my_yicunbao_detail_item_status);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			holder.titleText.setText(data.title);
			// The amount is turned into text with String.valueOf, because setText with an int
			// would be looked up as a resource ID.
			holder.amountText.setText(String.valueOf(data.amount));
			holder.rateText.setText(data.strInterestrate);
			holder.statusText.setText(data.strStatus);
			
			return convertView;
		}

		class ViewHolder {
			TextView titleText;
			TextView amountText;
			TextView rateText;
			TextView statusText;
		}
	}
}
