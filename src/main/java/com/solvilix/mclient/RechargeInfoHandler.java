/*
 * Decides, from the recharge info JSON in msg.obj, whether to open the recharge screen or prompt
 * for missing details. When mobile and paypassword are "已" and idcardexist is not "未",
 * RechargeActivity opens. Otherwise tipDialog is set up from the raw idCardAuthCount and shown.
 * Both paths hide panel, and codes other than 1 are ignored.
 */
package com.solvilix.mclient;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.solvilix.mclient.bean.RechargeNewInfo1;
import com.solvilix.mclient.utils.ActivityNavigator;
import com.solvilix.mclient.utils.JsonUtils;

import org.json.JSONException;
import org.json.JSONObject;

class RechargeInfoHandler extends Handler {
	final InvestFinalYiCunBaoActivity activity;

	RechargeInfoHandler(InvestFinalYiCunBaoActivity activity){
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			String strEntity = (String) msg.obj;
			activity.rechargeInfo = JsonUtils.fromJson(strEntity, RechargeNewInfo1.class);
            // A null idcardexist passes its check, but a null mobile or paypassword fails.
            if("已".equals(activity.rechargeInfo.getMobile()) && !"未".equals(activity.rechargeInfo.getIdcardexist())&& "已".equals(activity.rechargeInfo.getPaypassword())){
                ActivityNavigator.start(activity, RechargeActivity.class);
                activity.panel.setVisibility(View.INVISIBLE);
            }else{
                try {
                    // The count is read straight from the JSON and trimmed, so " 0 " also means no
                    // attempts remain. If the key is missing, the exception is printed and the
                    // dialog shows with whatever text it already had.
                    if(TextUtils.equals("0", new JSONObject(strEntity).getString("idCardAuthCount").toString().trim())){
                        activity.tipDialog.setTitle("您已经没有认证机会");
                        activity.tipDialog.setContent("请联系客服人员");
                        activity.tipDialog.setMiddleButtonText("确定");
                        activity.defaultValue = "1";

                    }else{
                        activity.tipDialog.setTitle("您的信息不完整是否去完善信息？");
                        activity.tipDialog.setMiddleButtonText("去认证");
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                activity.tipDialog.show();
                activity.panel.setVisibility(View.INVISIBLE);
            }
			break;

		}

	}

}
