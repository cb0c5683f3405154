/*
 * A background thread that turns the dialog's period and operation type into a form post to
 * account/loadFundsInfo.action, with page 1 and today as the end date. When the reply's tip is
 * success, it records the filter and page in MessageState, parses the data into
 * AccountTradeRecord, stores its list on the dialog and calls the listener on this thread. An
 * empty reply sends code 1 to the dialog's handler, and a non-success tip does nothing.
 */
package com.solvilix.mclient.traderecord;

import android.os.Message;
import android.text.TextUtils;

import com.solvilix.mclient.ApiEndpoints;
import com.solvilix.mclient.MessageState;
import com.solvilix.mclient.bean.AccountTradeRecord;
import com.solvilix.mclient.net.JsonExtractor;
import com.solvilix.mclient.net2.SessionHttpClient;
import com.solvilix.mclient.utils.JsonUtils;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

class TradeRecordLoader extends Thread {
	final TradeRecordDialog dialog;

	TradeRecordLoader(TradeRecordDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void run() {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		// 截止时间 -- 当前时间
		String enddate = sdf.format(new Date());
		DecimalFormat format = new DecimalFormat("00");
		// 开始时间
		String startdate = "";
		Calendar calendar = Calendar.getInstance();
		SessionHttpClient client = new SessionHttpClient();
		Map<String, String> params = new HashMap<String, String>();
		params.put("enddate", enddate);
		params.put("operateType", dialog.operateType + "");
		params.put("page", "1");
		// Period 1 leaves startdate empty and 2 uses today. Periods 3, 4 and 5 step back one
		// month, three months and one year from now.
		switch (dialog.period) {
		case 1:

			break;
		case 2:
			startdate = enddate;
			break;
		case 3:
			calendar.add(Calendar.MONTH, -1);
			// MONTH is zero-based, hence the +1. The 00 pattern pads month and day to two digits,
			// so month 3 day 7 prints 03 and 07.
			startdate = calendar.get(Calendar.YEAR) + "-" + format.format((calendar.get(Calendar.MONTH) + 1)) + "-"
					+ format.format(calendar.get(Calendar.DAY_OF_MONTH));
			break;
		case 4:
			calendar.add(Calendar.MONTH, -3);
			startdate = calendar.get(Calendar.YEAR) + "-" + format.format((calendar.get(Calendar.MONTH) + 1)) + "-"
					+ format.format(calendar.get(Calendar.DAY_OF_MONTH));
			break;
		case 5:
			calendar.add(Calendar.YEAR, -1);
			startdate = calendar.get(Calendar.YEAR) + "-" + format.format((calendar.get(Calendar.MONTH) + 1)) + "-"
					+ format.format(calendar.get(Calendar.DAY_OF_MONTH));
			break;
		default:
			break;
		}
		params.put("startdate", startdate);
		String result = client.postForm(ApiEndpoints.apiBaseUrl + "account/loadFundsInfo.action", params);
		if (!TextUtils.isEmpty(result)) {
			String tip = JsonExtractor.getTip(result);
			if (tip.equals("success")) {
				MessageState.endDate = enddate;
				MessageState.operateType = dialog.operateType;
				MessageState.startDate = startdate;
				MessageState.currentPage = 1;
				MessageState.filterApplied = true;

				String data = JsonExtractor.getData(result);
				// totalPages, records and the listener are touched only when data is non-empty,
				// though MessageState's filter fields are already set.
				if (!TextUtils.isEmpty(data)) {
					AccountTradeRecord accountTradeRecord = JsonUtils.fromJson(data, AccountTradeRecord.class);
					MessageState.totalPages = accountTradeRecord.total;
					dialog.records = accountTradeRecord.data;
					if (dialog.listener != null) {
						dialog.listener.onRecordsLoaded();
					}
				}
			}
		} else {
			Message message = Message.obtain();
			message.what = 1;
			dialog.handler.sendMessage(message);
		}

	}
}
