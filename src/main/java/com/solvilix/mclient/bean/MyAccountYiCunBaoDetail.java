/*
 * Holds one row of the account's listed items as four String fields with getters and setters;
 * amounts and status stay as text and are null until set.
 */
package com.solvilix.mclient.bean;

import java.io.Serializable;

/**
 * 背景描述:我的账户的已存宝列表已存宝
 */
public class MyAccountYiCunBaoDetail implements Serializable {
	private String effectiveamount;
	private String realEarn;
	private String strWmpsStatus;
	private String title;

	public String getEffectiveamount() {
		return effectiveamount;
	}

	public void setEffectiveamount(String effectiveamount) {
		this.effectiveamount = effectiveamount;
	}

	public String getRealEarn() {
		return realEarn;
	}

	public void setRealEarn(String realEarn) {
		this.realEarn = realEarn;
	}

	public String getStrWmpsStatus() {
		return strWmpsStatus;
	}

	public void setStrWmpsStatus(String strWmpsStatus) {
		this.strWmpsStatus = strWmpsStatus;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}
}
