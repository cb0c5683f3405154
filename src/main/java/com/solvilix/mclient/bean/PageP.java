/*
 * Common base of the paged response beans. Every paging value stays a string as received. page,
 * rows, sidx, sord and total have setters only, so subclasses and callers read just tip and
 * records.
 */
package com.solvilix.mclient.bean;

import java.io.Serializable;

/**
 * 分页回复的公共部分: tip 与 data 的 page/records/rows/sidx/sord/total.
 */
public class PageP implements Serializable {

	/**
	 * Server tip shared by all paged responses.
	 */
	private String tip;
	private String page;
	/**
	 * Record count as text; the caller must parse it before doing arithmetic.
	 */
	private String records;
	private String rows;
	private String sidx;
	private String sord;
	private String total;

	public String getTip() {
		return tip;
	}

	public void setTip(String tip) {
		this.tip = tip;
	}

	public void setPage(String page) {
		this.page = page;
	}

	public String getRecords() {
		return records;
	}

	public void setRecords(String records) {
		this.records = records;
	}

	public void setRows(String rows) {
		this.rows = rows;
	}

	public void setSidx(String sidx) {
		this.sidx = sidx;
	}

	public void setSord(String sord) {
		this.sord = sord;
	}

	public void setTotal(String total) {
		this.total = total;
	}

}
