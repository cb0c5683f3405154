/*
 * Full-screen activity without a title bar that loads the URL from the "url_path" extra into a
 * WebView with JavaScript and zoom enabled. ProgressChromeClient drives the progress bar and hides
 * it at 100 percent. The back key steps back through the WebView's history before leaving, and the
 * back image finishes the activity with a slide transition.
 */
package com.solvilix.mclient.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.solvilix.mclient.R;

public class ActivityForWebView extends Activity implements View.OnClickListener {

	private ImageView backButton;
	WebView webView;
	ProgressBar progressBar;
	private String url;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// requestWindowFeature has to run before setContentView, so both window calls come first.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.activity_activity_for_webview);
		url = getIntent().getStringExtra("url_path");
		backButton = (ImageView) findViewById(R.id.act_wv_back_iv);
		webView = (WebView) findViewById(R.id.act_wv);
		progressBar = (ProgressBar) findViewById(R.id.act_wv_pb);
		backButton.setOnClickListener(this);
		// The bar's range matches the 0 to 100 progress values that onProgressChanged reports.
		progressBar.setMax(100);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setSupportZoom(true);
		webView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
		webView.getSettings().setBuiltInZoomControls(true);
		webView.setWebChromeClient(new ProgressChromeClient());
		webView.setWebViewClient(new ForWebViewClient(this));
		webView.loadUrl(url);
	}

	class ProgressChromeClient extends WebChromeClient {
		@Override
		public void onProgressChanged(WebView view, int newProgress) {
			progressBar.setProgress(newProgress);
			// Once hidden at 100 the bar stays gone for later page loads, since nothing here makes
			// it visible again.
			if (newProgress == 100) {
				progressBar.setVisibility(ProgressBar.GONE);
			}
			super.onProgressChanged(view, newProgress);
		};
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back goes to the previous page while the WebView has history; otherwise the key falls
		// through to the default handling.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
			webView.goBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.act_wv_back_iv:
			finish();
			// Called right after finish so the closing uses the slide animations instead of the
			// default transition.
			overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
			break;
		}

	}
}
