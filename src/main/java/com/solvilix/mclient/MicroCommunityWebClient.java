/*
 * Keeps navigation inside the activity's WebView and shows loadingDialog only around the first
 * page load. loadCount is checked in onPageStarted and set to 1 in onPageFinished, so later pages
 * load without the dialog.
 */
package com.solvilix.mclient;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * webClient
 */
class MicroCommunityWebClient extends WebViewClient {
	final MicroCommunityActivity activity;

	MicroCommunityWebClient(MicroCommunityActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		// Returning true after loading the URL here keeps links in this WebView.
		view.loadUrl(url);
		return true;
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		if (activity.loadCount == 0) {
			if (activity.loadingDialog != null) {
				activity.loadingDialog.show();
			}
		}
		super.onPageStarted(view, url, favicon);
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
			activity.loadingDialog.dismiss();
		}
		activity.loadCount = 1;
		super.onPageFinished(view, url);
	}

}
