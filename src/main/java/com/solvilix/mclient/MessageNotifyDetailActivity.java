/*
 * Shows one notification, chosen by the "message_id" intent extra. After the views are injected, a
 * MessageDetailLoader thread is started with that id. Its results go to MessageDetailHandler. The
 * back area returns to the notification list.
 */
package com.solvilix.mclient;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

public class MessageNotifyDetailActivity extends Activity implements OnClickListener{

	@ViewInject(R.id.back)
	private LinearLayout backLayout;
	@ViewInject(R.id.notification_title)
	TextView titleView;
	@ViewInject(R.id.notification_time)
	TextView dateView;
	@ViewInject(R.id.notification_content)
	TextView contentView;
	@ViewInject(R.id.sadFace)
	RelativeLayout emptyLayout;
	
	@SuppressLint("HandlerLeak")
	Handler handler = new MessageDetailHandler(this);
	private static final String TAG = "MessageNotifyDetailActivity";
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_notification_detail);
		ViewUtils.inject(this);
		
		loadMessage();
		setupListeners();
	}
	
	private void loadMessage() {
		String message_id = getIntent().getStringExtra("message_id");
		// With a null or empty id no loader is started and the empty-state layout is set
		// invisible.
		if(TextUtils.isEmpty(message_id)) {
			emptyLayout.setVisibility(View.INVISIBLE);
			return;
		}
		MessageDetailLoader mdl = new MessageDetailLoader(this, message_id);
		mdl.start();
	}
	
	private void setupListeners() {
		backLayout.setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			// CLEAR_TOP with SINGLE_TOP brings back the existing list screen and removes screens
			// above it, instead of stacking a new copy.
			startActivity(new Intent(this, MessageNotifyActivity.class)
					.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
			finish();
			break;
		default:
			break;
		}
	}

}
