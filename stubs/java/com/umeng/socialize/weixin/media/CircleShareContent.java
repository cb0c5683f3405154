// Stand-in for umeng socialize's CircleShareContent: what to share to WeChat Moments; the
// WeiXinShareContent setters plus a(title). Nothing is shared here, so the setters keep nothing.
package com.umeng.socialize.weixin.media;

public class CircleShareContent extends WeiXinShareContent {
	public void a(String title) {
	}
}
