/*
 * Applies results of the debt detail request on the handler's looper thread. Message 1 carries the
 * detail JSON string, which is parsed into DebtDetail and bound to the screen; message 2 reveals
 * the empty-state image; other codes return at once.
 */
package com.solvilix.mclient;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.solvilix.mclient.bean.DebtDetail;
import com.solvilix.mclient.net.JsonExtractor;

class DebtCessionDetailHandler extends Handler
{
    final DebtCessionDetailActivity activity;

    DebtCessionDetailHandler(DebtCessionDetailActivity debtcessiondetailactivity)
    {
        activity = debtcessiondetailactivity;
    }

    @Override
    public void handleMessage(Message message)
    {
        switch (message.what)
        {
        default:
            return;

        case 1: 
            // The three fields below are all cut from the detail JSON before bindDetail runs.
            activity.detailJson = (String)message.obj;
            activity.repaymentJson = JsonExtractor.getJsonField(activity.detailJson, "details");
            activity.recordJson = JsonExtractor.getJsonField(activity.detailJson, "actionRecordList");
            activity.debtDetail = JSON.parseObject(activity.detailJson, DebtDetail.class);
            // bindDetail receives the parsed object, while repaymentJson and recordJson stay on
            // the activity as raw JSON text.
            activity.bindDetail(activity.debtDetail);
            return;

        case 2: 
            // Code 2 changes nothing else, so any detail already bound stays on screen.
            activity.emptyImage.setVisibility(View.VISIBLE);
            break;
        }
    }
}
