/*
 * Handles messages for DebtPublishFinalActivity on its handler's thread; only MSG_FAILURE is acted
 * on, and every other code reaches the empty default.
 */
package com.solvilix.mclient;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.solvilix.mclient.utils.ActivityNavigator;

class DebtPublishFinalHandler extends Handler
{
    final DebtPublishFinalActivity activity;

    DebtPublishFinalHandler(DebtPublishFinalActivity debtpublishfinalactivity)
    {
        activity = debtpublishfinalactivity;
    }

    @Override
    public void handleMessage(Message message)
    {
        switch (message.what)
        {
        // MSG_FAILURE carries the server's message text. One fixed message opens
        // DebtPublishFailureActivity, and any other text is logged and shown as a short toast.
        case DebtPublishFinalActivity.MSG_FAILURE:
            {
                // The loading view is hidden first, so it is hidden on both branches.
                activity.loadingLayout.setVisibility(View.INVISIBLE);
                String s = (String)message.obj;
                // equals compares against one exact literal, so any difference in wording or
                // punctuation goes to the toast branch instead. obj must be non-null here.
                if(s.equals("\u4E0D\u80FD\u91CD\u590D\u62CD\u5356\u540C\u4E00\u4E2A\u503A\u6743\uFF01")){
                	// The failure screen opens on top without finishing this activity.
                	ActivityNavigator.start(activity, DebtPublishFailureActivity.class);
                }else{
                	com.umeng.socialize.utils.h.a("DebtPublishFinalActivity", (new StringBuilder(String.valueOf(s))).append("=========").toString());
                	Toast.makeText(activity.getApplicationContext(), s, Toast.LENGTH_SHORT).show();
                }
                break;
            }
        default:
            break;
        }
    }
}
