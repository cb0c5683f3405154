/*
 * One banner entry: url is the image to load and href the link opened when it is tapped.
 */
package com.solvilix.mclient.bean;

import java.io.Serializable;

/**
 * 首页广告图: init.action 的 img_banner 项
 */
public class BannerImageUrl implements Serializable {

	private String url;
	private String href;

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getHref() {
		return href;
	}

	public void setHref(String href) {
		this.href = href;
	}

}
