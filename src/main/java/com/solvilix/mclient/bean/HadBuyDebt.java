/*
 * Holds one purchased-debt record as ten String fields with a getter and setter each and no other
 * logic. Five fields are declared at the top and five at the bottom, below their accessors, and
 * the split has no effect. Every value, including amounts and the interest rate, stays as text and
 * is null until set.
 */
package com.solvilix.mclient.bean;

import java.io.Serializable;

/**
 * 背景描述:已购债权
 */
public class HadBuyDebt implements Serializable {
	/**
	 * No toString is defined, so printing an instance shows only the class name and hash code, not
	 * these values.
	 */
	private String cdateString;
	private String creditassignid;
	private String formatCollectedIntAndMoney;
	private String formatSurplusMoney;
	private String id;

	public String getCdateString() {
		return cdateString;
	}

	public void setCdateString(String cdateString) {
		this.cdateString = cdateString;
	}

	public String getCreditassignid() {
		return creditassignid;
	}

	public void setCreditassignid(String creditassignid) {
		this.creditassignid = creditassignid;
	}

	/**
	 * No formatting happens in this class; the text is stored and returned unchanged.
	 */
	public String getFormatCollectedIntAndMoney() {
		return formatCollectedIntAndMoney;
	}

	public void setFormatCollectedIntAndMoney(String formatCollectedIntAndMoney) {
		this.formatCollectedIntAndMoney = formatCollectedIntAndMoney;
	}

	public String getFormatSurplusMoney() {
		return formatSurplusMoney;
	}

	public void setFormatSurplusMoney(String formatSurplusMoney) {
		this.formatSurplusMoney = formatSurplusMoney;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getInstalment() {
		return instalment;
	}

	public void setInstalment(String instalment) {
		this.instalment = instalment;
	}

	public String getInstalmentcount() {
		return instalmentcount;
	}

	public void setInstalmentcount(String instalmentcount) {
		this.instalmentcount = instalmentcount;
	}

	public String getRealinterestrate() {
		return realinterestrate;
	}

	public void setRealinterestrate(String realinterestrate) {
		this.realinterestrate = realinterestrate;
	}

	/**
	 * Kept as text like the rest; prices can be compared or summed only after parsing.
	 */
	public String getStrAuctionprice() {
		return strAuctionprice;
	}

	public void setStrAuctionprice(String strAuctionprice) {
		this.strAuctionprice = strAuctionprice;
	}

	public String getStrTitle() {
		return strTitle;
	}

	public void setStrTitle(String strTitle) {
		this.strTitle = strTitle;
	}

	private String instalment;
	private String instalmentcount;
	private String realinterestrate;
	private String strAuctionprice;
	private String strTitle;
}
