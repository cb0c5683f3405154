/*
 * A load-result panel that inflates its layout into itself, holding a status icon, a retry icon
 * and a status text. showWaiting and showFailed switch the icon and whether retry is visible, and
 * setFailShow replaces the text. Clicks on the retry icon call the registered listener's onReload,
 * and are ignored when none is set.
 */
package com.solvilix.mclient.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solvilix.mclient.R;

/**
 * 自定义加载结果页面
 * 
 * 
 */
public class LoadResultView extends LinearLayout implements View.OnClickListener {

	private ImageView retryIcon;
	private ImageView statusIcon;
	private TextView failText;
	private OnReloadResultListener listener;

	public LoadResultView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Inflating with this as root attaches the layout's views, so the findViewById calls below
		// find them.
		View.inflate(context, 2130903255, this);
		retryIcon = (ImageView) findViewById(R.id.iv_retry);
		statusIcon = (ImageView) findViewById(R.id.iv_net_status);
		failText = (TextView) findViewById(R.id.tv_state);
		retryIcon.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (listener != null) {
			listener.onReload();
		}
	}

	public void showWaiting() {
		failText.setText("我在隔壁老王家稍后回来");
		retryIcon.setVisibility(View.VISIBLE);
		statusIcon.setImageResource(2130837776);
	}

	public void showFailed() {
		// Only visibility changes here; the text stays whatever setFailShow or showWaiting last
		// wrote.
		failText.setVisibility(View.VISIBLE);
		retryIcon.setVisibility(View.GONE);
		statusIcon.setImageResource(2130837751);
	}

	public void setFailShow(String errorDescrip) {
		failText.setText(errorDescrip);
	}

	public interface OnReloadResultListener {
		public void onReload();
	}

	public void setOnReloadResultListener(OnReloadResultListener listener) {
		this.listener = listener;
	}

}
