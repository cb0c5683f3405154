/*
 * Fetches one page of system messages on a background thread and reports to the activity's handler
 * by what code, matching the cases MessageNotifyHandler handles. The current pageNumber is sent as
 * form field page. The reply's data.pageinfo supplies records, stored in totalRecords, and data, a
 * JSON array of MessageInfo. A non-empty array is merged into messages on the UI thread,
 * pageNumber advances and code 3 follows. A missing or "[]" list, or a null parse result, sends 4;
 * a non-success tip sends 6 with the tip; no response sends 5.
 */
package com.solvilix.mclient;

import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.solvilix.mclient.bean.MessageInfo;
import com.solvilix.mclient.net.JsonExtractor;
import com.solvilix.mclient.net2.SessionHttpClient;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 加载系统消息列表的线程类
 */
class MessageListLoader extends Thread {
    final MessageNotifyActivity activity;

    MessageListLoader(MessageNotifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Message message;
        String content;
        String tip;
        String data;
        String pageinfo;
        String list;
        String records;
        SessionHttpClient httpclient = new SessionHttpClient();
        Map<String ,String> map = new HashMap<String, String>();
        // pageNumber is read here and advanced only after a non-empty page, so a failed or empty
        // request sends the same page number on the next run.
        map.put("page", String.valueOf(activity.pageNumber));
        content = httpclient.postForm(ApiEndpoints.apiBaseUrl + "message/findSystemMessages.action", map);
        if (content != null) {
            tip = JsonExtractor.getTip(content);
            if (tip.equals("success")) {
                data = JsonExtractor.getData(content);
                pageinfo = JsonExtractor.getJsonField(data, "pageinfo");
                // The lookups are nested: pageinfo is taken from data, then the list and records
                // are taken from pageinfo.
                list = JsonExtractor.getJsonField(pageinfo, "data");
                if (data.equals("[]")) {
                } else {
                }
                records = JsonExtractor.getJsonField(pageinfo, "records");
                if (records != null) {
                    // The handler compares totalRecords with messages.size() to stop paging.
                    activity.totalRecords = (Integer.parseInt(JsonExtractor.getJsonField(pageinfo, "records")));
                }
                // A missing data field and an empty array both mean this page has no messages, and
                // the existing list is left as it is.
                if (list == null || "[]".equals(list)) {
                    message = Message.obtain();
                    message.what = 4;
                    activity.handler.sendMessage(message);
                } else {

                    final List<MessageInfo> temp = JSON.parseArray(list, MessageInfo.class);
                    if (temp != null) {
                        // A refresh replaces the list and clears isRefresh. Otherwise the page is
                        // appended, creating the list when none exists. The adapter's list changes
                        // on the UI thread, before the handler notifies it.
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (activity.isRefresh) {
                                    activity.messages = temp;
                                    activity.isRefresh  = false;
                                } else {
                                    if (activity.messages == null) {
                                        activity.messages = temp;
                                    } else {
                                        activity.messages.addAll(temp);
                                    }
                                }
                            }
                        });
                        // pageNumber changes on this thread at once, while messages changes later
                        // on the UI thread.
                        activity.pageNumber ++;
                        message = Message.obtain();
                        message.what = 3;
                        activity.handler.sendMessage(message);
                    } else {
                        message = Message.obtain();
                        message.what = 4;
                        activity.handler.sendMessage(message);
                    }
                }
            } else {
                message = Message.obtain();
                // MessageNotifyHandler shows this tip text as the toast for code 6.
                String errorMsg = JsonExtractor.getTip(content);
                message.what = 6;
                message.obj = errorMsg;
                activity.handler.sendMessage(message);

            }
        } else {
            // Code 5 carries no obj.
            message = Message.obtain();
            message.what = 5;
            activity.handler.sendMessage(message);
        }

    }

}
