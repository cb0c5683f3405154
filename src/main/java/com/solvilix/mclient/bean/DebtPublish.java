/*
 * Holds one debt listing as a mutable bean: a boolean flag plus ten String fields, each reached
 * through a plain getter and setter, and a toString that prints them all. Amounts, rates and
 * counts stay as text, so any caller doing arithmetic must parse them first and handle null, which
 * every String field holds until set.
 */
package com.solvilix.mclient.bean;

import java.io.Serializable;

public class DebtPublish implements Serializable {
	/**
	 * Defaults to false. Under JavaBeans naming, isCJDUser maps to a property named CJDUser, not
	 * cJDUser, because a name whose first two letters are capitals is left as it is.
	 */
	private boolean CJDUser;

	public boolean isCJDUser() {
		return CJDUser;
	}

	public void setCJDUser(boolean cJDUser) {
		CJDUser = cJDUser;
	}

	private String cdateString;
	private String instalmentcount;
	private String instalment;
	private String realinterestrate;
	private String strDhbj;
	private String surplusMoney;
	private String title;
	private String tenderid;// 挂单号(id)

	public String getCdateString() {
		return cdateString;
	}

	public void setCdateString(String cdateString) {
		this.cdateString = cdateString;
	}

	public String getInstalmentcount() {
		return instalmentcount;
	}

	public void setInstalmentcount(String instalmentcount) {
		this.instalmentcount = instalmentcount;
	}

	public String getInstalment() {
		return instalment;
	}

	public void setInstalment(String instalment) {
		this.instalment = instalment;
	}

	public String getRealinterestrate() {
		return realinterestrate;
	}

	public void setRealinterestrate(String realinterestrate) {
		this.realinterestrate = realinterestrate;
	}

	public String getStrDhbj() {
		return strDhbj;
	}

	public void setStrDhbj(String strDhbj) {
		this.strDhbj = strDhbj;
	}

	public String getSurplusMoney() {
		return surplusMoney;
	}

	public void setSurplusMoney(String surplusMoney) {
		this.surplusMoney = surplusMoney;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getTenderid() {
		return tenderid;
	}

	public void setTenderid(String tenderid) {
		this.tenderid = tenderid;
	}

	public String getTocollectinterest() {
		return tocollectinterest;
	}

	public void setTocollectinterest(String tocollectinterest) {
		this.tocollectinterest = tocollectinterest;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	/**
	 * These two fields are declared below their accessors; Java resolves the names regardless of
	 * position.
	 */
	private String tocollectinterest;
	private String id;// id 数据 去查

	/**
	 * Joins all eleven fields as name=value pairs; unset Strings print as null and the flag as
	 * false.
	 */
	@Override
	public String toString() {
		return "DebtPublish [CJDUser=" + CJDUser + ", cdateString="
				+ cdateString + ", instalmentcount=" + instalmentcount
				+ ", instalment=" + instalment + ", realinterestrate="
				+ realinterestrate + ", strDhbj=" + strDhbj + ", surplusMoney="
				+ surplusMoney + ", title=" + title + ", tenderid=" + tenderid
				+ ", tocollectinterest=" + tocollectinterest + ", id=" + id
				+ "]";
	}

}
