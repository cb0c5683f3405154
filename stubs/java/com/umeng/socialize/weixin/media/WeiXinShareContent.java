// Stand-in for umeng socialize's WeiXinShareContent: what to share to a WeChat friend, under the
// library's one-letter setters: d(text), b(target url), a(image).
package com.umeng.socialize.weixin.media;

import com.umeng.socialize.media.UMImage;

public class WeiXinShareContent {
	String text;
	String targetUrl;
	UMImage image;

	public void d(String text) {
		this.text = text;
	}

	public void b(String targetUrl) {
		this.targetUrl = targetUrl;
	}

	public void a(UMImage image) {
		this.image = image;
	}
}
