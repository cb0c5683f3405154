/*
 * Handles messages sent to the dialog's handler, on the looper of the thread that built the
 * dialog. Code 1 shows a network-error toast, and code 2 stores the message's list as the dialog's
 * records.
 */
package com.solvilix.mclient.traderecord;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.solvilix.mclient.bean.AccountTradeRecord;

import java.util.List;

class RecordMessageHandler extends Handler {
	final TradeRecordDialog dialog;

	RecordMessageHandler(TradeRecordDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case TradeRecordDialog.networkErrorMessage:
			Toast.makeText(dialog.context, "请检查你的网络", Toast.LENGTH_SHORT).show();
			break;
		case TradeRecordDialog.recordsLoadedMessage:
			dialog.records = (List<AccountTradeRecord.Data>) msg.obj;
			break;
		}
	}
}
