// Stand-in for umeng socialize's SocializeListeners: SnsPostListener hears a share post start and
// end; status 200 means shared, any other code means not shared.
package com.umeng.socialize.controller.listener;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;

public class SocializeListeners {

	public interface SnsPostListener {
		void onStart();

		void onComplete(SHARE_MEDIA platform, int status, SocializeEntity entity);
	}
}
