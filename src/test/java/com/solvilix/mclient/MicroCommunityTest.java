/*
 * Builds MicroCommunityActivity from an explicit VIEW intent and finds its views by position:
 * child 0 of the content root is the WebView and child 1 the close button. Through ShadowWebView
 * it checks the loaded URL, that JavaScript is on, and that the activity itself is registered as
 * the "microcommunityback" interface. The test then calls the WebViewClient callbacks directly to
 * see how the loading dialog and links behave.
 */
package com.solvilix.mclient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

/** The community page (nothing in the app starts it): a WebView on the community's page, and a close button. */
@RunWith(RobolectricTestRunner.class)
public class MicroCommunityTest {

	@Test
	public void itLoadsTheCommunityPageAndTheButtonClosesIt() {
		MicroCommunityActivity page = Robolectric.buildActivity(MicroCommunityActivity.class,
				new Intent(Intent.ACTION_VIEW).setClassName("com.solvilix.mclient", MicroCommunityActivity.class.getName())).setup().get();
		// The views are found by index, so any change to the order of the layout's children breaks
		// these casts.
		ViewGroup root = (ViewGroup) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
		WebView webView = (WebView) root.getChildAt(0);
		ShadowWebView web = shadowOf(webView);
		assertEquals("http://m.wsq.qq.com/261467266", web.getLastLoadedUrl());
		assertTrue(webView.getSettings().getJavaScriptEnabled());
		assertSame(page, web.getJavascriptInterface("microcommunityback"));

		// As the WebView reports the page: the wait dialog shows while the first page loads; links stay inside.
		WebViewClient client = web.getWebViewClient();
		// Calling onPageStarted shows loadingDialog, and calling onPageFinished hides it.
		client.onPageStarted(webView, "http://m.wsq.qq.com/261467266", null);
		assertTrue(page.loadingDialog.isShowing());
		client.onPageFinished(webView, "http://m.wsq.qq.com/261467266");
		assertFalse(page.loadingDialog.isShowing());
		// shouldOverrideUrlLoading returns true and the link becomes the last loaded URL, so a
		// link is opened in the same WebView.
		assertTrue(client.shouldOverrideUrlLoading(webView, "http://m.wsq.qq.com/261467266/t/1"));
		assertEquals("http://m.wsq.qq.com/261467266/t/1", web.getLastLoadedUrl());

		root.getChildAt(1).performClick();
		assertTrue(page.isFinishing());
	}
}
