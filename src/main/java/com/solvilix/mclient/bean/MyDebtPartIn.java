/*
 * Holds one entry of the user's auction list as eleven String fields, each with a plain getter and
 * setter and no other logic. Prices, rates, counts and both time values are text, so sorting or
 * comparing them needs parsing; as Strings, "9" sorts after "10".
 */
package com.solvilix.mclient.bean;

import java.io.Serializable;

/**
 * 背景描述:我的中的拍卖列表
 */
public class MyDebtPartIn implements Serializable {
	/**
	 * Null until set; there is no default and no check on what text is stored.
	 */
	private String arstatus;
	private String formatSurplusMoney;
	private String instalmentcount;
	private String interestrate;
	private String strAuctionprice;
	/**
	 * No relation between strMaxauctionprice and strAuctionprice is checked here; either can be
	 * set to any text.
	 */
	private String strMaxauctionprice;
	/**
	 * strTime and time are two independent fields; setting one does not fill the other.
	 */
	private String strTime;
	private String strTitle;
	private String strUpsetprice;
	private String time;
	private String upsetid;

	public String getArstatus() {
		return arstatus;
	}

	public void setArstatus(String arstatus) {
		this.arstatus = arstatus;
	}

	public String getFormatSurplusMoney() {
		return formatSurplusMoney;
	}

	public void setFormatSurplusMoney(String formatSurplusMoney) {
		this.formatSurplusMoney = formatSurplusMoney;
	}

	public String getInstalmentcount() {
		return instalmentcount;
	}

	public void setInstalmentcount(String instalmentcount) {
		this.instalmentcount = instalmentcount;
	}

	public String getInterestrate() {
		return interestrate;
	}

	public void setInterestrate(String interestrate) {
		this.interestrate = interestrate;
	}

	public String getStrAuctionprice() {
		return strAuctionprice;
	}

	public void setStrAuctionprice(String strAuctionprice) {
		this.strAuctionprice = strAuctionprice;
	}

	public String getStrMaxauctionprice() {
		return strMaxauctionprice;
	}

	public void setStrMaxauctionprice(String strMaxauctionprice) {
		this.strMaxauctionprice = strMaxauctionprice;
	}

	public String getStrTime() {
		return strTime;
	}

	public void setStrTime(String strTime) {
		this.strTime = strTime;
	}

	public String getStrTitle() {
		return strTitle;
	}

	public void setStrTitle(String strTitle) {
		this.strTitle = strTitle;
	}

	public String getStrUpsetprice() {
		return strUpsetprice;
	}

	public void setStrUpsetprice(String strUpsetprice) {
		this.strUpsetprice = strUpsetprice;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getUpsetid() {
		return upsetid;
	}

	public void setUpsetid(String upsetid) {
		this.upsetid = upsetid;
	}

}
