/*
 * Reacts to the share popup's three buttons on NewYearActivity. Left prepares a WeChat share,
 * right a WeChat circle share, and center closes the popup. Both share paths store the target in
 * shareMedia and build content holding the title sentence, the share_new_year_icon image and a
 * personalised link. They pass that content to umSocialService, then call it again with the
 * activity and the target.
 */
package com.solvilix.mclient.activity;

import com.solvilix.mclient.R;
import com.solvilix.mclient.view.GridPopupWindow;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.weixin.media.CircleShareContent;
import com.umeng.socialize.weixin.media.WeiXinShareContent;

class ShareDialogCallback implements GridPopupWindow.PopupListener {
	final NewYearActivity activity;

	ShareDialogCallback(NewYearActivity postActivity) {
		this.activity = postActivity;
	}

	@Override
	public void onLeftClick() {
		activity.shareMedia = SHARE_MEDIA.WEIXIN;
		WeiXinShareContent weiXinContent = new WeiXinShareContent();
		weiXinContent.d("羊年万元大红包，看你手快不快！");
		// Each "%@" in shareUrl is replaced by the stored mobile2 preference. For "x?u=%@" and
		// mobile2 "abc" the link becomes "x?u=abc"; with no stored value the placeholder becomes
		// empty.
		weiXinContent.b(activity.shareUrl.replace("%@", activity.configPrefs
				.getString("mobile2", "")));
		UMImage urlImage = new UMImage(activity,
				R.drawable.share_new_year_icon);
		weiXinContent.a(urlImage);
		activity.umSocialService.a(weiXinContent);
		activity.umSocialService.b(activity, activity.shareMedia,
				(SocializeListeners.SnsPostListener) null);
	}

	@Override
	public void onRightClick() {
		activity.shareMedia = SHARE_MEDIA.WEIXIN_CIRCLE;
		CircleShareContent circleMedia = new CircleShareContent();
		UMImage circleImage = new UMImage(activity,
				R.drawable.share_new_year_icon);
		circleMedia.a(circleImage);
		circleMedia.b(activity.shareUrl.replace("%@", activity.configPrefs
				.getString("mobile2", "")));
		// The same sentence is passed to both a and d on the circle content.
		circleMedia.a("羊年万元大红包，看你手快不快！");
		circleMedia.d("羊年万元大红包，看你手快不快！");
		activity.umSocialService.a(circleMedia);
		activity.umSocialService.b(activity, activity.shareMedia,
				(SocializeListeners.SnsPostListener) null);
	}

	@Override
	public void onCenterClick() {
		activity.sharePopup.dismiss();
	}
}
