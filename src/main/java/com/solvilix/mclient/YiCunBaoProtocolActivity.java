/*
 * Shows the YiCunBao protocol layout without a title bar. Once xUtils injects protocolLayout, taps
 * on it go to YiCunBaoProtocolCloseListener with this activity.
 */
package com.solvilix.mclient;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.widget.LinearLayout;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

public class YiCunBaoProtocolActivity extends Activity {
    @ViewInject(R.id.yicunbao_protocol_layout)
    LinearLayout protocolLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_yicunbao_protocol);
        // inject must run after setContentView; otherwise protocolLayout stays null and setting
        // the listener on the next line fails.
        ViewUtils.inject(this);
        protocolLayout.setOnClickListener(new YiCunBaoProtocolCloseListener(this));
    }
}
