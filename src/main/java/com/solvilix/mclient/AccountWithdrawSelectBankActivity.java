/*
 * Shows the banks from WithdrawBankList.getWithdrawBanks() as rows, each with an icon and a name.
 * onCreate loads the list before attaching BankAdapter, because getCount and getView read banks
 * directly. Taps on a row go to SelectBankItemClickListener, and the back area only finishes the
 * screen.
 */
package com.solvilix.mclient;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.solvilix.mclient.bean.WithdrawBank;
import com.solvilix.mclient.net.WithdrawBankList;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.List;

/**
 * 添加银行卡页 选择银行（主要银行列表）
 */
public class AccountWithdrawSelectBankActivity extends Activity implements
		View.OnClickListener {

	@SuppressWarnings("unused")
	private static final String TAG = "AccountWithdrawSelectBankActivity";

	List<WithdrawBank> banks;

	@ViewInject(R.id.acc_withdraw_back)
	private LinearLayout backLayout;

	@ViewInject(R.id.bank_listview)
	private ListView bankListView;
	private BankAdapter adapter;

	SharedPreferences withdrawPrefs;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.activity_account_withdraw_select_bank);

		ViewUtils.inject(this);

		withdrawPrefs = getSharedPreferences("withdraw", MODE_PRIVATE);
		loadBanks();
		bindListeners();

		adapter = new BankAdapter();
		bankListView.setAdapter(adapter);
		bankListView.setOnItemClickListener(new SelectBankItemClickListener(this));
	}

	private void loadBanks() {
		banks = WithdrawBankList.getWithdrawBanks();
	}

	private void bindListeners() {
		backLayout.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.acc_withdraw_back:
			finish();
			break;
		default:
			break;
		}

	}

	private class BankAdapter extends BaseAdapter {
		class ViewHolder {
			ImageView iconView;

			TextView nameView;

		}

		@Override
		public int getCount() {
			return banks.size();
		}

		@Override
		public Object getItem(int position) {
			// getItem returns the position itself and getItemId is always 0, so a click listener
			// has to index banks by position.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			final WithdrawBank info = banks.get(position);
			ViewHolder holder;
			// Rows are recycled: a row is inflated and its views cached in a ViewHolder tag only
			// when no convertView is offered.
			if (convertView == null) {
				convertView = View.inflate(getApplicationContext(),
						R.layout.grid_bank_item, null);
				holder = new ViewHolder();
				holder.iconView = (ImageView) convertView
						.findViewById(R.id.bank_icon);
				holder.nameView = (TextView) convertView
						.findViewById(R.id.bank_name);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			// info.id is used as a drawable resource id.
			holder.iconView.setBackgroundResource(info.id);

			holder.nameView.setText(info.name);

			return convertView;
		}

	}

}
