/*
 * Shows the per-instalment recovery details for one item, picked by the "id" string extra of the
 * starting intent. onCreate builds the screen and starts a CollectRecordThread with this activity
 * and that id. If the extra is absent, no load starts. RecoveryAdapter draws rows straight from
 * the package-visible `details` list, so that list must be set before the adapter is attached to
 * `recoveryList`. The back button opens AccountTenderFragmentActivity and finishes this screen.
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
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solvilix.mclient.bean.AccountTenderRecoveryDetail;
import com.solvilix.mclient.fragment.AccountTenderFragmentActivity;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.text.DecimalFormat;
import java.util.List;

public class AccountTenderRecoveryActivity extends Activity implements
		View.OnClickListener {
	
	private static final String TAG = "AccountTenderRecoveryActivity";
	
	@ViewInject(R.id.titleText)
	private TextView titleText;
	@ViewInject(R.id.backLayout)
	private RelativeLayout backLayout;
	@ViewInject(R.id.listView)
	ListView recoveryList;
	@ViewInject(R.id.loadingLayout)
	RelativeLayout loadingLayout;
	
	/**
	 * Read by getCount and getView with no null check, so it must be non-null whenever the adapter
	 * is attached.
	 */
	List<AccountTenderRecoveryDetail.JsonData.Data> details;
	RecoveryAdapter adapter;
	
	Handler handler = new AccountTenderRecoveryHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView; Android rejects window features requested after content
		// is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.account_tender_recovery_detail);
		// Fills every @ViewInject field from the layout just set, so it must follow setContentView
		// and precede any use of those fields.
		ViewUtils.inject(this);
		loadRecoveryDetails();
		setListeners();
	}

	

	private void loadRecoveryDetails() {
		String id = getIntent().getStringExtra("id");
		if( id!=null ){
			new CollectRecordThread(AccountTenderRecoveryActivity.this,id).start();
		}
	}

	private void setListeners() {
		backLayout.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.backLayout:
			// Goes back by starting the tender screen explicitly and finishing this one, rather
			// than popping the back stack.
			startActivity(new Intent(AccountTenderRecoveryActivity.this,
					AccountTenderFragmentActivity.class));
			finish();
			break;
		}
	}

	class RecoveryAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return details.size();
		}

		@Override
		public Object getItem(int position) {
			// Returns the boxed position, not the data row; getItemId always returns 0, so neither
			// identifies a record.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			RecoveryViewHolder holder;
			AccountTenderRecoveryDetail.JsonData.Data detail = details.get(position);
			if (convertView == null) {
				convertView = View.inflate(getApplicationContext(),
						R.layout.account_tender_recovery_detail_item, null);
				holder = new RecoveryViewHolder();
				holder.instalmentText = (TextView) convertView
						.findViewById(R.id.headerText);
				holder.alreadyMoneyText = (TextView) convertView
						.findViewById(R.id.alreadyMoneyText);
				holder.surplusMoneyText = (TextView) convertView
						.findViewById(R.id.surplusMoneyText);
				holder.penaltyText = (TextView) convertView
						.findViewById(R.id.penaltyText);
				holder.dateText = (TextView) convertView
						.findViewById(R.id.valueText);
				holder.collectedDateText = (TextView) convertView
						.findViewById(R.id.collectedDateText);
				holder.statusText = (TextView) convertView
						.findViewById(R.id.statusText);
				convertView.setTag(holder);
			} else {
				// A recycled row carries its holder in the tag, which skips the findViewById
				// lookups.
				holder = (RecoveryViewHolder) convertView.getTag();
			}
			// Shows the current instalment over the total, e.g. instalment 3 of 12 gives "3/12".
			holder.instalmentText.setText(detail.instalment+"/"+detail.instalmentcount);
			// The pattern forces two decimals and at least one integer digit, with no grouping,
			// e.g. 5.5 becomes "5.50" and 1234.567 becomes "1234.57".
			DecimalFormat df = new DecimalFormat("0.00");
			// Both money amounts arrive already formatted on the bean and are shown as they are;
			// only the penalty goes through df.
			String strAlreadyMoney = detail.formatAlreadyMoney;
			holder.alreadyMoneyText.setText(strAlreadyMoney);
			String strSurplusMoney = detail.formatSurplusMoney;
			holder.surplusMoneyText.setText(strSurplusMoney);
			holder.penaltyText.setText(df.format(detail.strPenaltyinterest));
			holder.dateText.setText(detail.cdateString);
			holder.collectedDateText.setText(detail.collecteddateString);
			holder.statusText.setText(detail.strStatus);
			return convertView;
		}

		class RecoveryViewHolder {
			TextView instalmentText;
			TextView alreadyMoneyText;
			TextView surplusMoneyText;
			TextView penaltyText;
			TextView dateText;
			TextView collectedDateText;
			TextView statusText;
		}

	}

}
