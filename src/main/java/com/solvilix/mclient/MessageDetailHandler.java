/*
 * Fills the message detail screen from a JSON string passed in msg.obj and ignores msg.what. The
 * string is parsed into MessageNotifyDetail, and the title, date line and content come from its
 * instationmessage.
 */
package com.solvilix.mclient;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.solvilix.mclient.bean.MessageNotifyDetail;
import com.solvilix.mclient.utils.JsonUtils;

/**
 * 显示消息详情的handler
 */
class MessageDetailHandler extends Handler {
    final MessageNotifyDetailActivity activity;

    MessageDetailHandler(MessageNotifyDetailActivity activity){
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        String info = (String) msg.obj;
        MessageNotifyDetail detailInfo = JsonUtils.fromJson(info, MessageNotifyDetail.class);
        if (detailInfo != null) {
            activity.titleView.setText(detailInfo.instationmessage.title);
            activity.dateView.setText(new StringBuilder(String.valueOf(detailInfo.instationmessage.strDate)).append("  来源:示例平台").toString());
            activity.contentView.setText(detailInfo.instationmessage.content);
        }
        // emptyLayout is hidden even when parsing yields null, so a failed parse leaves the text
        // views as they were.
        activity.emptyLayout.setVisibility(View.INVISIBLE);
    }
}
