/*
 * Background thread that DebtPublishDetailHandler starts after the loan detail is bound. It posts
 * tenderIdValue as loanId to interestCalculateSuccess.action. An empty reply posts
 * RepaymentPlanErrorTask, and a success reply with non-empty data goes to the activity's handler
 * as message 102; any other reply ends silently.
 */
package com.solvilix.mclient;

import android.os.Message;
import android.text.TextUtils;

import com.solvilix.mclient.net.JsonExtractor;
import com.solvilix.mclient.net2.SessionHttpClient;

import java.util.HashMap;
import java.util.Map;

class RepaymentPlanLoader extends Thread
{
    final DebtPublishDetailHandler owner;

    RepaymentPlanLoader(DebtPublishDetailHandler debtpublishdetailhandler)
    {
        owner = debtpublishdetailhandler;
    }

    @Override
    public void run()
    {
        SessionHttpClient client = new SessionHttpClient();
        Map<String, String> map = new HashMap<String, String>();
        // The same tenderIdValue that the detail request sent identifies the loan here.
        map.put("loanId", owner.activity.tenderIdValue);
        String s = client.postForm((new StringBuilder(String.valueOf(ApiEndpoints.apiBaseUrl))).append("interestCalculateSuccess.action").toString(), map);
        if(TextUtils.isEmpty(s)){
        	owner.activity.runOnUiThread(new RepaymentPlanErrorTask(this));
        }else if(JsonExtractor.getTip(s).equals("success")){
        	String s1 = JsonExtractor.getData(s);
        	if(!TextUtils.isEmpty(s1)){
        		Message msg = Message.obtain();
        		msg.what = 102;
        		msg.obj = s1;
        		owner.activity.handler.sendMessage(msg);
        	}
        }
    }
}
