// Stand-in for umeng socialize's UMSocialService: a(content) takes what to share; b(activity,
// platform, listener) posts it. Nothing can be shared here: the post reports "not shared" (status
// 40000; 200 would mean shared) to the listener, if there is one. Obtained from UMServiceFactory.
package com.umeng.socialize.controller;

import android.app.Activity;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.weixin.media.WeiXinShareContent;

public class UMSocialService {
	UMSocialService() {
	}

	public void a(WeiXinShareContent content) {
	}

	public void b(Activity activity, SHARE_MEDIA platform, SocializeListeners.SnsPostListener listener) {
		if (listener != null) {
			listener.onStart();
			listener.onComplete(platform, 40000, null);
		}
	}
}
