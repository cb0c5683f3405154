// Stand-in for umeng socialize's WeiXinShareContent: what to share to a WeChat friend, under the
// library's one-letter setters: d(text), b(target url), a(image). Nothing is shared here, so the
// setters keep nothing.
package com.umeng.socialize.weixin.media;

import com.umeng.socialize.media.UMImage;

public class WeiXinShareContent {
	public void d(String text) {
	}

	public void b(String targetUrl) {
	}

	public void a(UMImage image) {
	}
}
