/*
 * Loads one more page for load-more. It increments the fragment's pageIndex, posts that number as
 * the form field "page", and queues an append of the returned rows followed by what 3. A success
 * response with empty data, or a page past totalCount, sends 4. Failed responses send 5 and roll
 * pageIndex back.
 */
package com.solvilix.mclient.fragment;

import android.os.Message;
import android.text.TextUtils;

import com.solvilix.mclient.ApiEndpoints;
import com.solvilix.mclient.bean.AccountTenderRecovery;
import com.solvilix.mclient.net.JsonExtractor;
import com.solvilix.mclient.net2.SessionHttpClient;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

class AccountTenderRecoveryNextPageThread extends Thread {
	final AccountTenderRecoveryFrament fragment;

	AccountTenderRecoveryNextPageThread(AccountTenderRecoveryFrament accounttenderrecoveryframent) {
		super();
		fragment = accounttenderrecoveryframent;
		
	}

	@Override
	public void run() {
		SessionHttpClient sessionHttpClient = new SessionHttpClient();
		Map<String, String> map = new HashMap<String, String>();
		// The increment happens on this worker thread before any check. After the first load sets
		// pageIndex to 1, this call requests page 2.
		int pageIndex = ++fragment.pageIndex;
		
		// totalCount is compared with the page number, so it is treated as a page count, and 0
		// means unknown and lets the request through. A page beyond it takes the else branch,
		// which sends 4 and leaves pageIndex incremented.
		if (fragment.totalCount == 0 || pageIndex <= fragment.totalCount){
			map.put("page", pageIndex+"");
			 String postForm = sessionHttpClient.postForm(ApiEndpoints.apiBaseUrl
			 + "account/findWaitCollectPageByHql.action", map);
			 Message message;
			 if (!TextUtils.isEmpty(postForm)) {
			 String tip = JsonExtractor.getTip(postForm);
			 if (tip.equals("success")) {
			 postForm = JsonExtractor.getData(postForm);
			 if (!TextUtils.isEmpty(postForm)) {
			 AccountTenderRecovery accountTenderRecovery =
			 com.solvilix.mclient.utils.JsonUtils.fromJson(postForm,
			 com.solvilix.mclient.bean.AccountTenderRecovery.class);
			 final List<AccountTenderRecovery.Data> data = accountTenderRecovery.data;
			 // Rows are appended to the fragment's list on the UI thread, just before the handler
			 // notifies the adapter.
			 fragment.handler.post(new Runnable() {
			 @Override
			 public void run() {
			 fragment.dataList.addAll(data);
			 }
			 });
			 // The append Runnable is posted before message 3 is sent to the same handler, whose
			 // queue runs them in order. The rows are therefore already in dataList when case 3
			 // notifies the adapter.
			 message = Message.obtain();
			 message.what = 3;
			 message.obj = fragment.dataList;
			 fragment.handler.sendMessage(message);
			 } else {
			 fragment.handler.sendEmptyMessage(4);
			 }
			 } else {
			 // Not loaded: the next load-more asks for this page again.
			 fragment.pageIndex--;
			 fragment.handler.sendEmptyMessage(5);
			 }
			 } else {
			 // An empty response rolls the page back in the same way.
			 fragment.pageIndex--;
			 fragment.handler.sendEmptyMessage(5);
			 }
			
		}else {
			 Message message = Message.obtain();
			 // Past the last page, the handler shows the no-more-data toast.
			 fragment.handler.sendEmptyMessage(4);
		 }
	}

}
