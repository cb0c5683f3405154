package com.solvilix.mclient.activity;

import android.content.Intent;
import android.view.View;

/**
 * Click on the list's header row (layout b_rate): opens the 翼存宝 share page in
 * ActivityForWebView, as the home screen's share link does.
 */
class ShareWebViewClickListener implements View.OnClickListener {
	final YiCunBaoListActivity.RecordAdapter adapter;

	ShareWebViewClickListener(YiCunBaoListActivity.RecordAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(adapter.activity, ActivityForWebView.class);
		intent.putExtra("url_path", "http://m.lender.example/page/wexin/yicunbaoshare.html");
		adapter.activity.startActivity(intent);
	}
}
