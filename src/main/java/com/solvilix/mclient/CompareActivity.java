/*
 * Shows the comparison result passed in as extra "score" and lets the user share it. Each share
 * click only posts a message code to handler, so the share methods run from the handler's message
 * loop rather than inside onClick. Each share method records its target in shareMedia, builds a
 * content object from shareText() and the same drawable, hands it to umSocialService, and passes
 * the same postListener. That listener turns the result status into one of two toasts.
 */
package com.solvilix.mclient;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.weixin.media.CircleShareContent;
import com.umeng.socialize.weixin.media.WeiXinShareContent;

/**
 * 账户对比: shows the result of account/comparisonAccount.action, handed over by LoadAccountTask as
 * extra "score", and shares it to a WeChat friend, WeChat Moments or QZone. The share buttons send
 * 0, 1 or 2 to CompareHandler, which runs shareImage, shareImageDirect or shareToQZone.
 */
public class CompareActivity extends Activity implements View.OnClickListener {

	private LinearLayout backLayout;
	private TextView scoreText;

	/**
	 * Null if the extra is absent; the text view then shows nothing, and shareText() still builds
	 * a string from it.
	 */
	String score;
	UMSocialService umSocialService;
	SHARE_MEDIA shareMedia;

	/**
	 * Built during field initialisation, before onCreate runs, and holds a reference to this
	 * activity.
	 */
	Handler handler = new CompareHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_compare);

		score = getIntent().getStringExtra("score");
		// Looked up once per onCreate with a fixed descriptor; all three share methods reuse this
		// one service.
		umSocialService = UMServiceFactory.getUMSocialService("com.umeng.share");

		backLayout = (LinearLayout) findViewById(R.id.compare_back);
		scoreText = (TextView) findViewById(R.id.compare_score);
		scoreText.setText(score);
		backLayout.setOnClickListener(this);
		findViewById(R.id.compare_share_weixin).setOnClickListener(this);
		findViewById(R.id.compare_share_circle).setOnClickListener(this);
		findViewById(R.id.compare_share_qzone).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.compare_back:
			finish();
			break;
		case R.id.compare_share_weixin:
			handler.sendEmptyMessage(0);
			break;
		case R.id.compare_share_circle:
			handler.sendEmptyMessage(1);
			break;
		case R.id.compare_share_qzone:
			handler.sendEmptyMessage(2);
			break;
		}
	}

	/**
	 * Example: score "85%" gives "我的账户对比结果：85%". A null score gives the literal text "null" after
	 * the colon, because Java string concatenation converts null that way.
	 */
	private String shareText() {
		return "我的账户对比结果：" + score;
	}

	/**
	 * 分享给微信好友
	 */
	void shareImage() {
		// Each share method overwrites shareMedia, so the field always holds the platform of the
		// most recent share request.
		shareMedia = SHARE_MEDIA.WEIXIN;
		WeiXinShareContent weiXinContent = new WeiXinShareContent();
		weiXinContent.d(shareText());
		weiXinContent.a(new UMImage(this, R.drawable.share_new_year_icon));
		umSocialService.a(weiXinContent);
		// postListener is an instance field. It is therefore set during construction, even though
		// it is declared after these methods.
		umSocialService.b(this, shareMedia, postListener);
	}

	/**
	 * 分享到微信朋友圈
	 */
	void shareImageDirect() {
		shareMedia = SHARE_MEDIA.WEIXIN_CIRCLE;
		CircleShareContent circleContent = new CircleShareContent();
		circleContent.a(shareText());
		circleContent.d(shareText());
		circleContent.a(new UMImage(this, R.drawable.share_new_year_icon));
		umSocialService.a(circleContent);
		umSocialService.b(this, shareMedia, postListener);
	}

	/**
	 * 分享到QQ空间
	 */
	void shareToQZone() {
		shareMedia = SHARE_MEDIA.QZONE;
		WeiXinShareContent qzoneContent = new WeiXinShareContent();
		qzoneContent.d(shareText());
		qzoneContent.a(new UMImage(this, R.drawable.share_new_year_icon));
		umSocialService.a(qzoneContent);
		umSocialService.b(this, shareMedia, postListener);
	}

	/**
	 * Status 200 means shared; any other status is a failed share.
	 */
	private final SocializeListeners.SnsPostListener postListener = new SocializeListeners.SnsPostListener() {
		// Nothing is shown when sharing starts; the only feedback comes from onComplete.
		@Override
		public void onStart() {
		}

		@Override
		public void onComplete(SHARE_MEDIA platform, int status, SocializeEntity entity) {
			// The platform argument is ignored, so all three share targets produce the same pair
			// of messages.
			if (status == 200) {
				Toast.makeText(CompareActivity.this, "分享成功", Toast.LENGTH_SHORT).show();
			} else {
				Toast.makeText(CompareActivity.this, "分享失败", Toast.LENGTH_SHORT).show();
			}
		}
	};
}
