/*
 * Loads the user's bank cards on a background AccountStatInfoThread while a loading dialog shows,
 * then lists them with an add-card button as the list footer. Results come back through handler,
 * an AccountWithdrawBankCardHandler, using the MSG_ codes below. personalAccounts is the list that
 * CardAdapter reads. fromWithdraw records whether the launching intent carried the
 * AccountWithdrawActivity extra, and the back area uses the intent extras to choose which screen
 * to reopen.
 */
package com.solvilix.mclient;

import android.app.Activity;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.solvilix.mclient.bean.MyAccountInfo;
import com.solvilix.mclient.bean.WithdrawBank;
import com.solvilix.mclient.bean.WithdrawBankDetail;
import com.solvilix.mclient.net.WithdrawBankList;
import com.solvilix.mclient.utils.ActivityNavigator;
import com.solvilix.mclient.utils.StringUtils2;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择银行卡
 */
public class AccountWithdrawSelectBankCardActivity extends Activity implements
		View.OnClickListener {

	private static final String TAG = "AccountWithdrawSelectBankCardActivity";

	protected static final int MSG_DATA_LOADED = 1;

	protected static final int MSG_NO_DATA = 2;

	protected static final int MSG_LOAD_ERROR = 3;

	protected static final int MSG_NETWORK_ERROR = 4;

	Dialog loadingDialog;

	String realName;

	@ViewInject(R.id.acc_withdraw_back)
	private LinearLayout backLayout;

	@ViewInject(R.id.bank_listview)
	ListView cardListView;

	@ViewInject(R.id.bank_card_list_footer)
	RelativeLayout footerLayout;

	CardAdapter adapter;

	private Button addCardButton;

	MyAccountInfo accountInfo;

	SharedPreferences withdrawPrefs;

	SharedPreferences.Editor withdrawEditor;

	/**
	 * Starts empty, so the adapter reports zero rows until the list is filled.
	 */
	List<WithdrawBankDetail.PersonalAccountList> personalAccounts = new ArrayList<WithdrawBankDetail.PersonalAccountList>();

	private boolean fromWithdraw = false;

	Handler handler = new AccountWithdrawBankCardHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_account_withdraw_select_bankcard);
		ViewUtils.inject(this);
		loadingDialog = StringUtils2.getInstance().createLoadingDialog(this,
				"请稍后...");
		// The footer button is built in code rather than inflated: full width, orange background
		// and padded centred text. Its click goes to AddBankCardClickListener.
		addCardButton = new Button(this);
		addCardButton.setText("添加银行卡");
		addCardButton.setTextColor(Color.WHITE);
		addCardButton.setLayoutParams(new AbsListView.LayoutParams(
				AbsListView.LayoutParams.MATCH_PARENT,
				AbsListView.LayoutParams.WRAP_CONTENT));
		addCardButton.setBackgroundColor(Color.parseColor("#FF944C"));
		addCardButton.setGravity(Gravity.CENTER);
		addCardButton.setPadding(20, 10, 20, 10);
		addCardButton.setOnClickListener(new AddBankCardClickListener(this));

		// Added as a footer so it follows the last card when the list scrolls.
		cardListView.addFooterView(addCardButton);

		loadBankCards();
		bindListeners();

	}

	private void loadBankCards() {
		String withdrawInentStr = getIntent().getStringExtra(
				"AccountWithdrawActivity");
		// Any non-empty AccountWithdrawActivity extra sets fromWithdraw; a null or empty extra
		// clears it.
		if (!TextUtils.isEmpty(withdrawInentStr)) {
			fromWithdraw = true;
		} else {
			fromWithdraw = false;
		}
		// Shown before the thread starts so that it is visible for the whole load.
		loadingDialog.show();
		Thread thread = new AccountStatInfoThread(this);
		thread.start();
	}

	private void bindListeners() {
		backLayout.setOnClickListener(this);
		footerLayout.setOnClickListener(this);
	}

	private void showToast(String info) {
		Toast.makeText(getApplicationContext(), info, Toast.LENGTH_SHORT)
				.show();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.acc_withdraw_back:
			// havebank takes priority over AccountWithdrawActivity when both are present; with
			// neither, the screen just finishes.
			String str = getIntent().getStringExtra("havebank");
			String withStr = getIntent().getStringExtra(
					"AccountWithdrawActivity");
			if (str != null) {
				ActivityNavigator.navigate(this, AccountWithdrawSetActivity.class);
			} else if (withStr != null) {
				ActivityNavigator.navigate(this, AccountWithdrawActivity.class);
			}
			finish();
			break;
		default:
			break;
		}

	}

	class CardAdapter extends BaseAdapter {

		@SuppressWarnings("unused")
		class ViewHolder {
			ImageView iconView;

			TextView nameView;

			TextView accountView;

			ImageView extraIcon;

			ImageView selectedIcon;
		}

		@Override
		public int getCount() {
			return personalAccounts.size();
		}

		@Override
		public Object getItem(int position) {
			// getItem gives back the position and getItemId is 0, so callers index
			// personalAccounts by position.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			final WithdrawBankDetail.PersonalAccountList account = personalAccounts
					.get(position);
			ViewHolder holder;

			if (convertView == null) {
				convertView = View.inflate(getApplicationContext(),
						R.layout.grid_bank_account_item, null);
				holder = new ViewHolder();
				holder.iconView = (ImageView) convertView
						.findViewById(R.id.bank_icon);
				holder.nameView = (TextView) convertView
						.findViewById(R.id.bank_name);
				holder.accountView = (TextView) convertView
						.findViewById(R.id.account_number);
				holder.selectedIcon = (ImageView) convertView
						.findViewById(R.id.avatar);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			// A flag of 1 marks the selected card with the avatar icon; any other value hides it,
			// so a recycled row does not carry over an earlier mark.
			if (personalAccounts.get(position).flag == 1) {
				holder.selectedIcon.setVisibility(View.VISIBLE);
			} else {
				holder.selectedIcon.setVisibility(View.GONE);
			}

			// The icon and name come from the first WithdrawBank whose value equals account.type.
			// The lookup runs only when strType is not empty.
			if (!TextUtils.isEmpty(account.strType)) {
				for (WithdrawBank bank : WithdrawBankList.getWithdrawBanks()) {
					if (account.type == bank.value) {
						holder.iconView.setBackgroundResource(bank.id);
						holder.nameView.setText(bank.name);
						break;
					}
				}

			}

			// Shows account.account after the label 尾号 (tail number).
			holder.accountView.setText(" 尾号:" + account.account);

			return convertView;
		}
	}

}
