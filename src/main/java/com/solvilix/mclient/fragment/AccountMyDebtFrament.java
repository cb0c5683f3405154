/*
 * Lists the debt auctions the user takes part in. The first load starts in onActivityCreated
 * through MyDebtLoadTask, and pull gestures change page and reload. Row clicks go to
 * MyDebtItemClickListener, and a MyDebtHandler is built for this fragment when the fragment is
 * constructed. The adapter turns each MyDebtPartIn into a row, mapping the auction status code to
 * a label and the remaining seconds to a countdown text. onDestroy cancels the timer when one
 * exists.
 */
package com.solvilix.mclient.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solvilix.mclient.R;
import com.solvilix.mclient.bean.AccountDebtParticipation;
import com.solvilix.mclient.bean.MyDebtPartIn;
import com.solvilix.mclient.bean.MyDebtPartInP;
import com.solvilix.mclient.view.XListView;

import java.util.ArrayList;
import java.util.Timer;

public class AccountMyDebtFrament extends Fragment implements View.OnClickListener, XListView.XListViewListener {
	protected static final String TAG = "AccountMyDebtFrament"; 
	private AccountDebtParticipation participation;
	XListView listView;
	/**
	 * The adapter and an empty debts list exist from construction, so getCount returns 0 rather
	 * than failing before the first load fills the list.
	 */
	MyDebtAdapter adapter = new MyDebtAdapter();
	RelativeLayout emptyLayout;
	MyDebtPartInP params;
	ArrayList<MyDebtPartIn> debts = new ArrayList<MyDebtPartIn>();
	TextView emptyText;
	int page = 1;//当前页显示1页数据
	boolean loadingEnabled = true;
	/** Runs the countdown that the first load starts; cancelled when the fragment is destroyed. */
	Timer timer;
	
	/**
	 * The handler is created with this fragment instance, once per fragment object.
	 */
	Handler handler = new MyDebtHandler(this);

	public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
		final View v = inflater.inflate(R.layout.mclient_listview, container, false);
		listView = (XListView) v.findViewById(R.id.list_view);
		listView.setXListViewListener(this);
		emptyLayout = (RelativeLayout) v.findViewById(R.id.mclient_empty_rl);
		emptyText = (TextView) v.findViewById(R.id.mclient_tv_empty);
		
		/*AdapterView 对Item的点击事件*/
		listView.setOnItemClickListener(new MyDebtItemClickListener(this));
		return v;
	}

	public void onActivityCreated(final Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		loadDebts();
	}
	
	public void loadDebts() {
			new MyDebtLoadTask(this).execute(new String[] { "account/loadAuctionByUid.action"});
	}

	/**
	 * 拍卖中的债券相关数据的解析展示
	 */
	class MyDebtAdapter extends BaseAdapter {
		
		/**
		 * These are adapter-level fields that each getView call overwrites, so between calls they
		 * hold the values of the row bound last.
		 */
		private long time;
		//相应日期的定义声名
		private int days;
		private int hours;
		private int minutes;
		private int seconds;
		
		
		private String cachedTitle;
		private String cachedRate;
		private String cachedStatus;
		private String cachedDate;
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
			MyDebtHolder holder = null;
			if (convertView == null) {
				convertView = View.inflate(getActivity(), R.layout.mclient_item_debt_participate_in_auction, null);
				holder = new MyDebtHolder();
				holder.titleView = (TextView) convertView.findViewById(R.id.mclient_auction_title);
				holder.rateView =(TextView) convertView.findViewById(R.id.mclient_auction_rate);
				holder.instalmentView = (TextView) convertView.findViewById(R.id.mclient_auction_instalment);
				holder.surplusView = (TextView) convertView.findViewById(R.id.mclient_auction_surplusmoney);
				holder.upsetPriceView = (TextView) convertView.findViewById(R.id.mclient_auction_upset_price);
				holder.auctionPriceView = (TextView) convertView.findViewById(R.id.mclient_auction_price);
				holder.maxAuctionPriceView = (TextView) convertView.findViewById(R.id.mclient_item_max_auction_price);
				holder.timeView = (TextView) convertView.findViewById(R.id.mclient_item_time);
				holder.statusView = (TextView) convertView.findViewById(R.id.mclient_auction_status);
				
				
				convertView.setTag(holder);
			} else {
				holder = (MyDebtHolder) convertView.getTag();
			}
			MyDebtPartIn debt = debts.get(position);
			holder.titleView.setText(debt.getStrTitle());
			holder.rateView.setText(debt.getInterestrate());
			holder.instalmentView.setText(debt.getInstalmentcount());
			holder.surplusView.setText(debt.getFormatSurplusMoney());
			holder.upsetPriceView.setText(debt.getStrUpsetprice());
			holder.auctionPriceView.setText(debt.getStrAuctionprice());
			holder.maxAuctionPriceView.setText(debt.getStrMaxauctionprice());
			String arstatus = debt.getArstatus();
			String status = null;
			// The status codes "1", "2" and "3" map to three labels. Any other code, null
			// included, leaves status null, which the TextView shows as empty text.
			// TextUtils.equals makes a null code compare as unequal instead of throwing.
			if (TextUtils.equals("1", arstatus)) {
				status = "处理中";
			} else if (TextUtils.equals("2", arstatus)) {
				status = "购买债权失败";
			} else if (TextUtils.equals("3", arstatus)) {
				status = "继续出价";
			}
			holder.statusView.setText(status);
			// time is read as remaining seconds and split into days, hours, minutes and seconds
			// below.
			time = Long.valueOf(debt.getTime());
			StringBuffer text = new StringBuffer();
			if (time > 0) {
				// Worked example: 90061 seconds gives 1 day, 90061 % 86400 = 3661, 3661 / 3600 = 1
				// hour, 61 / 60 = 1 minute and 1 second, shown as "1天 01 : 01 : 01". Below one day
				// both branches give the same parts; 3725 gives "02" minutes and "05" seconds
				// after "01" hours.
				days = (int) (time / 86400);
				if (days > 0) {
					hours = (int) (time % 86400 / 3600);
					minutes = (int) (time % 86400 % 3600 / 60);
					seconds = (int) (time % 86400 % 3600 % 60);
				} else {
					hours = (int) (time / 3600);
					minutes = (int) (time % 3600 / 60);
					seconds = (int) (time % 3600 % 60);
				}
				if (days > 0) {
					text.append(days).append("天").append(" ");
				}
				// Values under 10 get a leading zero, so each field is always two digits; days are
				// not padded.
				if (hours < 10) {
					text.append(0).append(hours);
				} else {
					text.append(hours);
				}
				text.append(" ").append(":").append(" ");                

				if (minutes < 10) {
					text.append(0).append(minutes);
				} else {
					text.append(minutes);
				}
				text.append(" ").append(":").append(" ");
				if (seconds < 10) {
					text.append(0).append(seconds);
				} else {
					text.append(seconds);
				}
				} else {
				// A zero or negative remaining time shows a fixed all-zero clock in the same
				// spaced format.
				text.append("00").append(" ").append(":").append(" ").append("00").append(" ").append(":").append(
						" ").append("00");
			}
			holder.timeView.setText(text.toString());

			return convertView;
		}

		class MyDebtHolder {
			TextView titleView; //借款标题
			TextView rateView;  //债券收益
			TextView instalmentView;//还款进度
			TextView surplusView; //债券待收
			TextView upsetPriceView;//债券底价
			TextView auctionPriceView; //拍卖价格
			TextView maxAuctionPriceView; //最高价格
			TextView timeView; //距离拍卖结束剩余时间
			TextView statusView;  //拍卖状体可能的三种形式:处理中、继续出价、购买债权失败
		}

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

	@Override
	public void onClick(View v) {
		
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// timer can still be null when no countdown was ever started, so it is cancelled only if
		// set.
		if (timer != null) {
			timer.cancel();
		}
	}
	
	/**
	 * Ends both the refresh and load-more indicators of the list at once.
	 */
	final void stopListRefresh() {
		listView.stopRefresh();
		listView.stopLoadMore();
	}
	public class IdleRunnable implements Runnable{

		@Override
		public void run() {
			
		}
		
	}
}
