/*
 * Shows a list of bank names to pick from when adding a card. onCreate shows the loading layout
 * and starts a BankCardInitThread bound to this activity. The package-visible fields (bankCards,
 * bankCount, handler and the layouts) are what such helpers in this package can reach.
 * BankCardAdapter draws rows from bankCards and picks each icon from bankIcons by row position.
 * BankCardComparator orders BankCardName entries by their numeric value.
 */
package com.solvilix.mclient;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solvilix.mclient.bean.BankCardName;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Map;
import java.util.Set;

/**
 * 添加银行卡--选择银行名称
 */
public class AddCardNameActivity extends Activity {
	private static final int DEFAULT_MODE = 1;

	private LinearLayout actionLayout;
	LinearLayout contentLayout;
	RelativeLayout loadingLayout;

	ArrayList<BankCardName> bankCards;
	/**
	 * The adapter uses this as its row count instead of bankCards.size(). It must never exceed the
	 * number of entries in bankCards, or the get(position) call in getView goes out of range.
	 */
	int bankCount;

	Set<Map.Entry<String, Object>> paramEntries;

	@SuppressLint({ "HandlerLeak", "HandlerLeak" })
	Handler handler = new BankCardNameHandler(this);

	SharedPreferences withdrawPrefs; // 提现信息存储

	ListView bankList;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_addcard_bankcardname);
		
		bankCards = new ArrayList<BankCardName>();
		bankList = (ListView) findViewById(R.id.lv_layout_bankname_bankcard);
		loadingLayout = (RelativeLayout) findViewById(R.id.ll_addcard_loading_layout);
		actionLayout = (LinearLayout) findViewById(R.id.ll_common_header_navigator_back_layout);
		contentLayout = (LinearLayout) findViewById(R.id.ll_addbankcard_content_layout);
		// bankIcons is an instance field, so it is already filled when onCreate runs even though
		// it is declared further down. This logs 28.
		Log.i("================", String.valueOf(bankIcons.length));
		withdrawPrefs = getSharedPreferences("withdraw", Context.MODE_PRIVATE); // 提现信息存储
		// The loading layout is made visible before the thread starts, so it is already showing
		// while loading runs.
		startLoading();	

		
		actionLayout.setOnClickListener(new FinishClickListener(this));
	}

	private void startLoading() {
		loadingLayout.setVisibility(View.VISIBLE);
		BankCardInitThread thread = new BankCardInitThread(this);
		thread.start();
	}

	/**
	 * 自定义一个继承BaseAdapter的银行列表适配器
	 */
	class BankCardAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return bankCount;
		}

		@Override
		public Object getItem(int position) {
			// Returns the position itself, not the BankCardName, so callers of getItem get an
			// Integer.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			BankCardName card = bankCards.get(position);
			BankCardViewHolder holder;
			// Rows are recycled. A row is inflated and its views cached in a holder only when
			// convertView is null; otherwise the cached holder is taken back from the tag.
			if (convertView == null) {
				convertView = View.inflate(getApplicationContext(),
						R.layout.activity_addcard_bankname_list_item, null);
				holder = new BankCardViewHolder();
				holder.iconView = (ImageView) convertView
						.findViewById(R.id.iv_bankname_item_icon);
				holder.nameView = (TextView) convertView
						.findViewById(R.id.tv_bankname_item_name);
				convertView.setTag(holder);
			} else {
				holder = (BankCardViewHolder) convertView.getTag();
			}
			// 超出图标数量的银行使用默认图标
			if (position >= bankIcons.length)
				holder.iconView.setImageResource(R.drawable.card_cqrcc);
			else
				holder.iconView.setImageResource(bankIcons[position]);
			// Icons are matched by position, so bankCards must be in the same order as bankIcons.
			// For example, row 30 is past the 28 icons and gets card_cqrcc.
			holder.nameView.setText(card.getName());

			return convertView;
		}

		class BankCardViewHolder {
			private ImageView iconView;
			private TextView nameView;
		}
	}

	// 按银行编号升序比较
	@SuppressWarnings("rawtypes")
	class BankCardComparator implements Comparator {

		@Override
		public int compare(Object obj, Object obj1) {
			BankCardName card1 = (BankCardName) obj;
			BankCardName card2 = (BankCardName) obj1;
			// Values are parsed as integers, so "3" sorts before "12", unlike plain string order.
			// A value that is not an integer string throws NumberFormatException.
			return Integer.parseInt(card1.getValue()) > Integer
					.parseInt(card2.getValue()) ? 1 : -1;
		}
	}

	private int[] bankIcons = { R.drawable.card_icbc, R.drawable.card_ccb,
			R.drawable.card_abc, R.drawable.card_cmb, R.drawable.card_boc,
			R.drawable.card_bcb, R.drawable.card_cmbc, R.drawable.card_cebb,
			R.drawable.card_hxb, R.drawable.card_picc, R.drawable.card_bob,
			R.drawable.card_bea, R.drawable.card_bnu, R.drawable.card_bobs,
			R.drawable.card_ceb, R.drawable.card_cnoop, R.drawable.card_gdb,
			R.drawable.card_bobh, R.drawable.card_cef, R.drawable.card_boq,
			R.drawable.card_bocom, R.drawable.card_spabn, R.drawable.card_bjnx,
			R.drawable.card_njcb, R.drawable.card_ncb,
			R.drawable.card_bocdhb, R.drawable.card_cqrcc,
			R.drawable.card_nbabn };
}
