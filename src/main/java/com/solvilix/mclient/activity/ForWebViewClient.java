/*
 * WebView client that keeps every followed link inside the activity's own WebView and restarts its
 * progress bar.
 */
package com.solvilix.mclient.activity;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class ForWebViewClient extends WebViewClient {

	final ActivityForWebView activity;

	ForWebViewClient(ActivityForWebView activity) {
		this.activity = activity;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		// The bar is reset to zero and a new progress client attached before loading; returning
		// true marks the navigation as handled here.
		activity.progressBar.setVisibility(View.VISIBLE);
		activity.progressBar.setProgress(0);
		activity.webView.setWebChromeClient(activity.new ProgressChromeClient());
		activity.webView.loadUrl(url);
		return true;
	}

}
