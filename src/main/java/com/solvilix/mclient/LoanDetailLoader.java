/*
 * Background thread that posts the activity's tenderIdValue as tenderid to findLoanDetail.action.
 * An empty reply posts LoanDetailErrorTask to the UI thread. A success reply with non-empty data
 * goes to the activity handler as message 101, the code that DebtPublishDetailHandler binds. Any
 * other reply ends without notice.
 */
package com.solvilix.mclient;

import android.os.Message;
import android.text.TextUtils;

import com.solvilix.mclient.net.JsonExtractor;
import com.solvilix.mclient.net2.SessionHttpClient;

import java.util.HashMap;
import java.util.Map;

class LoanDetailLoader extends Thread
{
    final DebtPublishDetailActivity activity;

    LoanDetailLoader(DebtPublishDetailActivity debtpublishdetailactivity)
    {
        activity = debtpublishdetailactivity;
    }

    @Override
    public void run()
    {
        SessionHttpClient client = new SessionHttpClient();
        Map<String, String> map = new HashMap<String, String>();
        map.put("tenderid", activity.tenderIdValue);
        String s = client.postForm((new StringBuilder(String.valueOf(ApiEndpoints.apiBaseUrl))).append("findLoanDetail.action").toString(), map);
        if(TextUtils.isEmpty(s)){
        	activity.runOnUiThread(new LoanDetailErrorTask(this));
        }else if(JsonExtractor.getTip(s).equals("success")){
        	String s1 = JsonExtractor.getData(s);
        	// Empty data sends nothing, so the screen stays unbound and no photo or plan request
        	// starts.
        	if(!TextUtils.isEmpty(s1)){
        		Message msg = Message.obtain();
        		msg.what = 101;
        		msg.obj = s1;
        		activity.handler.sendMessage(msg);
        	}
        }
    }
}
