/*
 * Background thread that fetches one page of assignable debts, sending the activity's pageIndex as
 * the page parameter. On a success reply it reads the total from records and the rows from data,
 * stores the rows into publishList on the UI thread and sends message 0 to the activity handler;
 * data that is absent, empty or unparseable sends message 1. A reply whose tip is not success
 * posts DebtPublishErrorTask, and a null reply posts DebtPublishNetworkErrorTask. pageIndex,
 * isNewIntent and loadedCount are activity fields shared with DebtPublishListViewListener and the
 * handler.
 */
package com.solvilix.mclient;

import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.solvilix.mclient.bean.DebtPublish;
import com.solvilix.mclient.net.JsonExtractor;
import com.solvilix.mclient.net2.SessionHttpClient;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

class DebtPublishListLoader extends Thread
{
    final DebtPublishActivity activity;

    DebtPublishListLoader(DebtPublishActivity debtpublishactivity)
    {
        activity = debtpublishactivity;
    }

    @Override
    public void run()
    {
        SessionHttpClient client = new SessionHttpClient();
        Map<String, String> map = new HashMap<String, String>();
        map.put("page", String.valueOf(activity.pageIndex));
        String s = client.postForm((new StringBuilder(String.valueOf(ApiEndpoints.apiBaseUrl))).append("account/findCouldCreditAssignmentList.action").toString(), map);
        // Only a null reply counts as a network failure here; unlike the detail loaders, an empty
        // string goes on to the tip check.
        if(s != null) {
        	if ("success".equals(JsonExtractor.getTip(s))) {
            String s1 = JsonExtractor.getData(s);
            // A data part of exactly {} means there is no page, so the loader sends code 1 and
            // leaves the list as it was.
            if("{}".equals(s1)){
            	Message msg = Message.obtain();
    			msg.what = 1;
    			activity.handler.sendMessage(msg);
            }else{
                String jsonStr = JsonExtractor.getJsonField(s1, "data");
                String totalCount = JsonExtractor.getJsonField(s1, "records");
                // A missing records field keeps the previous loadedCount; a non-numeric one makes
                // parseInt throw.
                if(totalCount != null){
                	activity.loadedCount = Integer.parseInt(totalCount);
                }
                // When the data field is absent, empty or the literal text null, the loader sends
                // code 1.
                if(jsonStr != null && !"".equals(jsonStr) && !"null".equals(jsonStr)){
                	// list is final so the UI-thread runnable below can capture it.
                	final List<DebtPublish> list = JSON.parseArray(jsonStr, DebtPublish.class);
                	if(list != null){
                		// a refresh replaces the list, otherwise the page is appended; the
                		// adapter's list changes on the UI thread, before the handler notifies it
                		activity.runOnUiThread(new Runnable() {
                			@Override
                			public void run() {
                				// isNewIntent is cleared only when the replacement actually runs,
                				// so a refresh whose load fails stays flagged for the next page
                				// that succeeds.
                				if(activity.isNewIntent){
                					activity.publishList = list;
                					activity.isNewIntent = false;
                				}else{
                					if(activity.publishList == null){
                						activity.publishList = list;
                					}else{
                						activity.publishList.addAll(list);
                					}
                			
                				}
                			}
                		});
                		// pageIndex advances only once a page's store is queued, so a failed load
                		// asks for the same page again.
                		activity.pageIndex ++;
                		Message msg = Message.obtain();
        				msg.what = 0;
        				activity.handler.sendMessage(msg);
                	}else{
                		Message msg = Message.obtain();
        				msg.what = 1;
        				activity.handler.sendMessage(msg);
                	}
                }else{
                	Message msg = Message.obtain();
    				msg.what = 1;
    				activity.handler.sendMessage(msg);
                }
               
            }
		} else{
			activity.runOnUiThread(new DebtPublishErrorTask(this, s));
		}
        }else{
        	activity.runOnUiThread(new DebtPublishNetworkErrorTask(this));
        }
    }
}
