/*
 * Shows the account's money summary. The views are injected, then the loading overlay is shown and
 * a MoneyRecordLoadThread is started with this activity. The thread is handed the injected
 * TextViews through the activity. The back area opens MyAccount and closes this screen.
 */
package com.solvilix.mclient;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solvilix.mclient.utils.ActivityNavigator;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

public class Money_Record extends Activity implements OnClickListener{

	protected static final String TAG = "Money_Record";
	
	@ViewInject(R.id.moneyrecord_title)
	TextView freezingView;
	
	@ViewInject(R.id.moneyrecord_amount)
	TextView rechargeTotalView;
	@ViewInject(R.id.moneyrecord_float)
	TextView interestView;
	@ViewInject(R.id.moneyrecord_fee)
	TextView principalView;
	
	@ViewInject(R.id.moneyrecord_due)
	TextView dueView;
	@ViewInject(R.id.moneyrecord_repaid)
	TextView withdrawTotalView;
	@ViewInject(R.id.moneyrecord_keepmoney)
	TextView remainingView;
	@ViewInject(R.id.moneyrecord_overdue)
	TextView debtTransferTotalView;
	@ViewInject(R.id.moneyrecord_serve)
	TextView profitView;
	@ViewInject(R.id.moneyrecord_sh)
	TextView pendingWithdrawView;
	@ViewInject(R.id.moneyrecord_penalty)
	TextView debtPurchaseTotalView;
	@ViewInject(R.id.moneyrecord_total)
	TextView totalView;
	
	@ViewInject(R.id.back)
	private LinearLayout backLayout;
	@ViewInject(R.id.loading_moneyrecord) 
    RelativeLayout refreshLayout;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_money_record);
		ViewUtils.inject(this);
		
		
		backLayout.setOnClickListener(this);
		// onClick ignores this view's id, but giving it a listener makes it clickable, so taps on
		// the overlay do not reach the views beneath.
		refreshLayout.setOnClickListener(this);
		loadRecords();
	}
	
	private void loadRecords() {
		// The overlay is shown before the loader thread starts.
		refreshLayout.setVisibility(View.VISIBLE);
		MoneyRecordLoadThread mrlt = new MoneyRecordLoadThread(this);
		mrlt.start();
	}
	
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			
			// Goes to MyAccount by starting it and then finishing, rather than returning to the
			// previous screen.
			ActivityNavigator.go(this, MyAccount.class);
			finish();
			break;
		default:
			break;
		}
	}
	
}
