/*
 * Loads the next page of tender detail records on a background thread and hands it to the
 * activity. The request sends page as currentPage+1 plus the tender id. From a success reply,
 * data.pageinfoJSON supplies records, stored in totalRecords, and a data array of
 * TenderDetailListYiCunBao. A missing or "null" pageinfo or list sends code 103 and returns.
 * Otherwise the page is merged on the UI thread, currentPage advances and code 102 follows. A null
 * body posts YiCunBaoDetailErrorRunnable, which hides infoLayout and shows a toast.
 */
package com.solvilix.mclient;

import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.solvilix.mclient.bean.TenderDetailListYiCunBao;
import com.solvilix.mclient.net.JsonExtractor;
import com.solvilix.mclient.net2.SessionHttpClient;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 加载类
 */
class YiCunBaoDetailLoader extends Thread {
    final InvestYiCunBaoDetailActivity activity;

    YiCunBaoDetailLoader(InvestYiCunBaoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        String content = "";
        String data;
        SessionHttpClient httpclient = new SessionHttpClient();
        Map<String,String> map = new HashMap<String, String>();
        // The request asks for the page after the last one loaded: with currentPage 0 the server
        // gets page "1", and after that load currentPage is 1.
        map.put("page", String.valueOf(activity.currentPage+1));
        map.put("id", activity.tenderId);
        content = httpclient.postForm(ApiEndpoints.apiBaseUrl + "loadWmpsRecordDetailsById.action", map);
        if (content != null) {
            Log.i("===content=======", content);
            String tip = JsonExtractor.getTip(content);
            // A tip other than success, or empty data, posts nothing, so the activity's loading
            // state stays as it is.
            if (tip.equals("success")) {
                data = JsonExtractor.getData(content);
                if (!TextUtils.isEmpty(data) && data != null && !("").equals(data)) {
                    String listData = "";
                    try {
                        String pageinfo = new JSONObject(data).getString("pageinfoJSON");
                        // org.json's getString turns a JSON null into the text "null", which is
                        // why that text is compared; a missing key throws JSONException instead.
                        if (pageinfo == null || ("").equals(pageinfo) || pageinfo.equals("null")) {
                            Message message = Message.obtain();
                            message.what = 103;
                            activity.handler.sendMessage(message);
                            return;
                        }
                        // pageinfoJSON is read twice: once as text for the records lookup through
                        // JsonExtractor, and once as an object to read its data array.
                        listData = new JSONObject(data).getJSONObject("pageinfoJSON").getString("data");
                        // A non-numeric or missing records total throws NumberFormatException.
                        activity.totalRecords = Integer.parseInt(JsonExtractor.getJsonField(pageinfo, "records"));
                        // Code 103 returns before currentPage changes, so the next run asks for
                        // the same page.
                        if (listData == null || ("").equals(listData) || listData.equals("null")) {
                            Message message = Message.obtain();
                            message.what = 103;
                            activity.handler.sendMessage(message);
                            return;
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // A refresh replaces the list and clears the flag. Otherwise the page is
                    // appended, creating the list on the first load. The adapter's list changes
                    // on the UI thread, before the handler notifies it.
                    final List<TenderDetailListYiCunBao> page = JSON.parseArray(listData, TenderDetailListYiCunBao.class);
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (activity.isRefreshing) {
                                activity.tenderDetailList = page;
                                activity.isRefreshing = false;
                            } else {
                                if (activity.tenderDetailList == null) {
                                    activity.tenderDetailList = page;
                                } else {
                                    activity.tenderDetailList.addAll(page);
                                }
                            }
                        }
                    });
                    // currentPage advances only once the list update is queued; 102, posted
                    // after it, asks the handler to redraw.
                    activity.currentPage++;
                    Message message = Message.obtain();
                    message.what = 102;
                    activity.handler.sendMessage(message);
                }
            }

        } else {
            activity.runOnUiThread(new YiCunBaoDetailErrorRunnable(this));
        }
    }
}
