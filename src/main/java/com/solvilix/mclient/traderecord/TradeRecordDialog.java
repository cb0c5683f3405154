/*
 * A non-cancelable filter dialog for account trade records, with two rows of five tabs: one for
 * operation type and one for period. Tapping a tab highlights it alone in its row and stores its
 * 1-to-5 index in operateType or period, with 0 meaning nothing picked. Confirm starts a
 * TradeRecordLoader thread that reads these fields, then dismisses the dialog at once. Results
 * arrive later through the records field, the DataLoadedListener or the RecordMessageHandler.
 * Reset zeroes both choices and dismisses.
 */
package com.solvilix.mclient.traderecord;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.solvilix.mclient.R;
import com.solvilix.mclient.bean.AccountTradeRecord;

import java.util.ArrayList;
import java.util.List;

public class TradeRecordDialog extends Dialog implements OnClickListener {
	protected static final String tag = "TradeRecordDialogView";
	private TextView resetButton;
	private TextView confirmButton;
	private TextView operateTypeOneTab;
	private TextView operateTypeTwoTab;
	private TextView operateTypeThreeTab;
	private TextView operateTypeFourTab;
	private TextView operateTypeFiveTab;
	/**
	 * Holds the five operation-type tabs so a click can clear every highlight in the row before
	 * marking the chosen one.
	 */
	List<TextView> operateTypeTabs;
	/**
	 * 0 until a tab is tapped; 1 to 5 follow the tab order. The loader thread reads it when
	 * confirm is pressed.
	 */
	int operateType = 0;
	private TextView periodOneTab;
	private TextView periodTwoTab;
	private TextView periodThreeTab;
	private TextView periodFourTab;
	private TextView periodFiveTab;
	List<TextView> periodTabs;
	/**
	 * Same 0-to-5 scheme as operateType; the loader maps 1 to 5 onto its start-date choice.
	 */
	int period = 0;
	/**
	 * Written by the loader thread on success or by the handler for code 2; null until then.
	 */
	List<AccountTradeRecord.Data> records;
	Context context;
	private SharedPreferences preferences;
	DataLoadedListener listener;
	/**
	 * Built during field initialization, so it runs on the looper of the thread constructing the
	 * dialog.
	 */
	Handler handler = new RecordMessageHandler(this);

	/**
	 * Codes for the handler's what field. The loader sends the literal 1, which matches
	 * networkErrorMessage.
	 */
	protected static final int networkErrorMessage = 1;
	protected static final int recordsLoadedMessage = 2;

	public TradeRecordDialog(Context context, int theme) {
		super(context, theme);
		setCancelable(false);

		this.context = context;
		preferences = context.getSharedPreferences("config", Context.MODE_PRIVATE);
	}

	public TradeRecordDialog(Context context) {
		super(context);
		setCancelable(false);
		this.context = context;
		preferences = context.getSharedPreferences("config", Context.MODE_PRIVATE);
	}

	public int getOperateType() {
		return operateType;
	}

	public int getPeriod() {
		return period;
	}

	/**
	 * Returns the list last stored by the loader or handler, as the same reference.
	 */
	public List<AccountTradeRecord.Data> getRecords() {
		return records;
	}

	/**
	 * Must run after setContentView, since every findViewById here resolves against the inflated
	 * trade_record_layout.
	 */
	private void initViews() {
		resetButton = (TextView) findViewById(R.id.button_no);
		resetButton.setOnClickListener(this);

		confirmButton = (TextView) findViewById(R.id.pay_back_button_yes);
		confirmButton.setOnClickListener(this);

		// 操作类型
		operateTypeOneTab = (TextView) findViewById(R.id.operate_type_one);
		operateTypeOneTab.setOnClickListener(this);
		operateTypeTwoTab = (TextView) findViewById(R.id.operate_type_two);
		operateTypeTwoTab.setOnClickListener(this);
		operateTypeThreeTab = (TextView) findViewById(R.id.operate_type_three);
		operateTypeThreeTab.setOnClickListener(this);
		operateTypeFourTab = (TextView) findViewById(R.id.operate_type_four);
		operateTypeFourTab.setOnClickListener(this);
		operateTypeFiveTab = (TextView) findViewById(R.id.operate_type_five);
		operateTypeFiveTab.setOnClickListener(this);
		operateTypeTabs = new ArrayList<TextView>();
		operateTypeTabs.add(operateTypeOneTab);
		operateTypeTabs.add(operateTypeTwoTab);
		operateTypeTabs.add(operateTypeThreeTab);
		operateTypeTabs.add(operateTypeFourTab);
		operateTypeTabs.add(operateTypeFiveTab);

		// 周期
		periodOneTab = (TextView) findViewById(R.id.period_one);
		periodOneTab.setOnClickListener(this);
		periodTwoTab = (TextView) findViewById(R.id.period_two);
		periodTwoTab.setOnClickListener(this);
		periodThreeTab = (TextView) findViewById(R.id.period_three);
		periodThreeTab.setOnClickListener(this);
		periodFourTab = (TextView) findViewById(R.id.period_four);
		periodFourTab.setOnClickListener(this);
		periodFiveTab = (TextView) findViewById(R.id.period_five);
		periodFiveTab.setOnClickListener(this);
		periodTabs = new ArrayList<TextView>();
		periodTabs.add(periodOneTab);
		periodTabs.add(periodTwoTab);
		periodTabs.add(periodThreeTab);
		periodTabs.add(periodFourTab);
		periodTabs.add(periodFiveTab);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.trade_record_layout);
		initViews();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.button_no:
			// Only the stored values go back to none; tab colours are left as they were.
			period = 0;
			operateType = 0;
			dismiss();
			break;
		case R.id.pay_back_button_yes:
			// With nothing chosen, both default to 1. If only one was picked, the other is sent as
			// 0, e.g. period 3 with operateType 0.
			if (period == 0 && operateType == 0) {
				period = 1;
				operateType = 1;
			}
			// The loader reads operateType and period from this dialog on its own thread, so the
			// defaults above must be assigned before start.
			TradeRecordLoader tradeRecordLoader = new TradeRecordLoader(this);
			tradeRecordLoader.start();
			// Dismisses without waiting, so the request keeps running after the dialog is gone.
			dismiss();
			break;
		case R.id.operate_type_one:

			// Resets all five tabs to white with the normal text colour, so only the tab below
			// stays highlighted.
			for (TextView textView : operateTypeTabs) {
				textView.setBackgroundColor(Color.WHITE);
				textView.setTextColor(context.getResources().getColor(R.color.text_color));
			}
			operateTypeOneTab.setBackgroundColor(context.getResources().getColor(R.color.mainColor));
			operateTypeOneTab.setTextColor(Color.WHITE);
			operateType = 1;
			break;
		case R.id.operate_type_two:

			for (TextView textView : operateTypeTabs) {
				textView.setBackgroundColor(Color.WHITE);
				textView.setTextColor(context.getResources().getColor(R.color.text_color));
			}
			operateTypeTwoTab.setBackgroundColor(context.getResources().getColor(R.color.mainColor));
			operateTypeTwoTab.setTextColor(Color.WHITE);
			operateType = 2;
			break;
		case R.id.operate_type_three:

			for (TextView textView : operateTypeTabs) {
				textView.setBackgroundColor(Color.WHITE);
				textView.setTextColor(context.getResources().getColor(R.color.text_color));
			}
			operateTypeThreeTab.setBackgroundColor(context.getResources().getColor(R.color.mainColor));
			operateTypeThreeTab.setTextColor(Color.WHITE);
			operateType = 3;
			break;
		case R.id.operate_type_four:

			for (TextView textView : operateTypeTabs) {
				textView.setBackgroundColor(Color.WHITE);
				textView.setTextColor(context.getResources().getColor(R.color.text_color));
			}
			operateTypeFourTab.setBackgroundColor(context.getResources().getColor(R.color.mainColor));
			operateTypeFourTab.setTextColor(Color.WHITE);
			operateType = 4;
			break;
		case R.id.operate_type_five:

			for (TextView textView : operateTypeTabs) {
				textView.setBackgroundColor(Color.WHITE);
				textView.setTextColor(context.getResources().getColor(R.color.text_color));
			}
			operateTypeFiveTab.setBackgroundColor(context.getResources().getColor(R.color.mainColor));
			operateTypeFiveTab.setTextColor(Color.WHITE);
			operateType = 5;
			break;
		case R.id.period_one:

			// Same pattern for the period row: clear every period tab, then highlight the one
			// tapped.
			for (TextView textView : periodTabs) {
				textView.setBackgroundColor(Color.WHITE);
				textView.setTextColor(context.getResources().getColor(R.color.text_color));
			}
			periodOneTab.setBackgroundColor(context.getResources().getColor(R.color.mainColor));
			periodOneTab.setTextColor(Color.WHITE);
			period = 1;
			break;
		case R.id.period_two:

			for (TextView textView : periodTabs) {
				textView.setBackgroundColor(Color.WHITE);
				textView.setTextColor(context.getResources().getColor(R.color.text_color));
			}
			periodTwoTab.setBackgroundColor(context.getResources().getColor(R.color.mainColor));
			periodTwoTab.setTextColor(Color.WHITE);
			period = 2;
			break;
		case R.id.period_three:

			for (TextView textView : periodTabs) {
				textView.setBackgroundColor(Color.WHITE);
				textView.setTextColor(context.getResources().getColor(R.color.text_color));
			}
			periodThreeTab.setBackgroundColor(context.getResources().getColor(R.color.mainColor));
			periodThreeTab.setTextColor(Color.WHITE);
			period = 3;
			break;
		case R.id.period_four:

			for (TextView textView : periodTabs) {
				textView.setBackgroundColor(Color.WHITE);
				textView.setTextColor(context.getResources().getColor(R.color.text_color));
			}
			periodFourTab.setBackgroundColor(context.getResources().getColor(R.color.mainColor));
			periodFourTab.setTextColor(Color.WHITE);
			period = 4;
			break;
		case R.id.period_five:

			for (TextView textView : periodTabs) {
				textView.setBackgroundColor(Color.WHITE);
				textView.setTextColor(context.getResources().getColor(R.color.text_color));
			}
			periodFiveTab.setBackgroundColor(context.getResources().getColor(R.color.mainColor));
			periodFiveTab.setTextColor(Color.WHITE);
			period = 5;
			break;

		default:
			break;
		}

	}

	public void setListener(DataLoadedListener listener) {
		this.listener = listener;
	}

	/**
	 * onRecordsLoaded is called from the loader's background thread after records is set, so UI
	 * work must be posted to the main thread.
	 */
	public interface DataLoadedListener {
		void onRecordsLoaded();
	}

}
