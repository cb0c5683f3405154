package com.solvilix.mclient.bean;

import java.io.Serializable;

/**
 * One bid of a transfer auction, an entry of "actionRecordList" in the transfer detail. fastjson
 * fills it through the setters.
 */
public class RecordList implements Serializable {

	// 出价人
	private String realname;
	// 出价金额
	private String formatAuctionprice;
	// 出价时间
	private String strCdate;
	// 状态（"1" 处理中，"3" 失败）
	private String status;

	public String getRealname() {
		return realname;
	}

	public void setRealname(String realname) {
		this.realname = realname;
	}

	public String getFormatAuctionprice() {
		return formatAuctionprice;
	}

	public void setFormatAuctionprice(String formatAuctionprice) {
		this.formatAuctionprice = formatAuctionprice;
	}

	public String getStrCdate() {
		return strCdate;
	}

	public void setStrCdate(String strCdate) {
		this.strCdate = strCdate;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}
}
