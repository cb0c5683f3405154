// Stand-in for umeng socialize's CircleShareContent: what to share to WeChat Moments; the
// WeiXinShareContent setters plus a(title).
package com.umeng.socialize.weixin.media;

public class CircleShareContent extends WeiXinShareContent {
	String title;

	public void a(String title) {
		this.title = title;
	}
}
