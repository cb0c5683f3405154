/*
 * Shows a community web page in a full-screen WebView, built in code, with a transparent close
 * button laid over it. JavaScript is on, and on API 17 and above this activity is also exposed to
 * page scripts as "microcommunityback". Page loading is handled by MicroCommunityWebClient, and
 * the close button by MicroCommunityCloseListener. While the WebView has history, the back key
 * moves back through it instead of closing the screen.
 */
package com.solvilix.mclient;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.solvilix.mclient.utils.StringUtils2;

/**
 * ---------------------------------------------------------------------------
 * 类的目的：在WebView中打开微社区页面
 * ---------------------------------------------------------------------------
 *步骤：
 *一、背景；
 *二、退出控件：
 *（1）位置；
 *（2）点击监听：MicroCommunityCloseListener；
 *三、构建WebView控件；
 *（1）设置webview的WebViewClient：MicroCommunityWebClient；
 * ---------------------------------------------------------------------------
 */
@SuppressLint("SetJavaScriptEnabled")
public class MicroCommunityActivity extends Activity {

	private WebView webView;//创建webview对象
	private Button backButton;//退出键
	private final String url = "http://m.wsq.qq.com/261467266";//微社区页面
	/**
	 * Built in onCreate before the content view, and handed to nothing here; loadCount is set to 0
	 * after the content is built.
	 */
	Dialog loadingDialog;
	int loadCount;
	private Handler handler = new Handler();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// A window feature must be requested before setContentView, or the framework throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);//设置无标题
		super.onCreate(savedInstanceState);
		
		//创建等待框
		loadingDialog = StringUtils2.getInstance().createLoadingDialog(
				this, "请稍候...");

		setContentView(createContentView());//得到一个活动界面
		loadCount = 0;
	}

	/**
	 * 方法目的：创建界面，加载webview及网页，并在其上叠加透明的关闭按钮
	 * @return 根布局
	 */
	private View createContentView() {//webview在前、button在后，按钮叠加在webview之上
		RelativeLayout layout = new RelativeLayout(this);
		layout.setLayoutParams(new LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));//设置当前layout的参数

		// close
		backButton = new Button(this);
		// RelativeLayout turns these params into its own, keeping the size; with no position rules
		// the 200x130-pixel button sits at the top-left.
		FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(200,
				130);//设置按钮的参数，宽200、高130
		backButton.setLayoutParams(lp);//加载button
		backButton.setBackgroundColor(Color.TRANSPARENT);//设置button的背景色（透明）
		backButton.setOnClickListener(new MicroCommunityCloseListener(this));
	
		// 设置webview
		webView = new WebView(this);
		WebSettings webSettings = webView.getSettings();//调用getSettings() 来得到一个 WebSettings 实例
		webSettings.setJavaScriptEnabled(true);//激活 javascript 功能
		// Below API 17 a bridge exposes every public method, getClass() included, to any page's script.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
			// On API 17 and above, scripts can call only methods marked @JavascriptInterface on
			// this object.
			webView.addJavascriptInterface(this, "microcommunityback");//addJavascriptInterface能够让 java 代码与 javascript 交互
		}
		webView.requestFocus();
		webView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT));//填充至满屏幕
		webView.setHorizontalScrollBarEnabled(false);//隐藏水平滚动条
		webView.setVerticalScrollBarEnabled(false);//隐藏垂直滚动条

		webView.setWebViewClient(new MicroCommunityWebClient(this));

		webView.loadUrl("http://m.wsq.qq.com/261467266");//加载微社区页面

		// 加载webview和button
		layout.addView(webView);
		layout.addView(backButton);

		return layout;
	}

	/**
	 * 网页可后退时，返回键使网页后退
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first press (repeat count 0) is used to go back in the page history; otherwise,
		// or with no history, the default back handling runs.
		if (webView.canGoBack() && event.getKeyCode() == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) {
			webView.goBack();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}

	}

}
