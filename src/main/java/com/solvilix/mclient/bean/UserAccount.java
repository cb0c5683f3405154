/*
 * Holds one user's account summary as plain strings: amounts, interest figures and counts are
 * stored exactly as given and are never parsed, checked or converted here. It is filled either
 * field by field through the setters after the no-argument constructor, or all at once through the
 * eleven-argument constructor. Because it is Serializable, a whole instance can be passed between
 * components, and toString dumps every field for logging.
 */
package com.solvilix.mclient.bean;

import java.io.Serializable;

/**
 * 
 * 功能描述:账户总览数据
 */
public class UserAccount implements Serializable {

	private String uid; // 用户id
	private String dueingSumAmount;// 代收本息
	private String dueingPrincipal; // 待收本金
	private String totalMoney; // 账户总额
	private String loanSumAmount; // 借款总额
	private String loanSumInter; // 借款总利息
	private String loanNum; // 借款笔数
	private String dueingNum; // 待收笔数
	private String yesterdayInter; // 昨日收益
	private String dueingInter; // 待收利息
	/**
	 * Kept alongside yesterdayInter as a separate string; nothing in this class derives one from
	 * the other, so callers must set each of them themselves.
	 */
	private String strYesterdayInter;

	
	public String getStrYesterdayInter() {
		return strYesterdayInter;
	}

	public void setStrYesterdayInter(String strYesterdayInter) {
		this.strYesterdayInter = strYesterdayInter;
	}

	/**
	 * Leaves every field null, so each getter returns null until the matching setter runs; callers
	 * that format these values must handle null.
	 */
	public UserAccount() {
		super();
	}

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public String getDueingSumAmount() {
		return dueingSumAmount;
	}

	public void setDueingSumAmount(String dueingSumAmount) {
		this.dueingSumAmount = dueingSumAmount;
	}

	public String getDueingPrincipal() {
		return dueingPrincipal;
	}

	public void setDueingPrincipal(String dueingPrincipal) {
		this.dueingPrincipal = dueingPrincipal;
	}

	public String getTotalMoney() {
		return totalMoney;
	}

	public void setTotalMoney(String totalMoney) {
		this.totalMoney = totalMoney;
	}

	public String getLoanSumAmount() {
		return loanSumAmount;
	}

	public void setLoanSumAmount(String loanSumAmount) {
		this.loanSumAmount = loanSumAmount;
	}

	public String getLoanSumInter() {
		return loanSumInter;
	}

	public void setLoanSumInter(String loanSumInter) {
		this.loanSumInter = loanSumInter;
	}

	public String getLoanNum() {
		return loanNum;
	}

	public void setLoanNum(String loanNum) {
		this.loanNum = loanNum;
	}

	public String getDueingNum() {
		return dueingNum;
	}

	public void setDueingNum(String dueingNum) {
		this.dueingNum = dueingNum;
	}

	public String getDueingInter() {
		return dueingInter;
	}

	public void setDueingInter(String dueingInter) {
		this.dueingInter = dueingInter;
	}

	public String getYesterdayInter() {
		return yesterdayInter;
	}

	public void setYesterdayInter(String yesterdayInter) {
		this.yesterdayInter = yesterdayInter;
	}

	/**
	 * Arguments are assigned by position in field declaration order; since all eleven are Strings,
	 * swapping two of them still compiles, so keep call sites aligned with this parameter order.
	 */
	public UserAccount(String uid, String dueingSumAmount,
			String dueingPrincipal, String totalMoney, String loanSumAmount,
			String loanSumInter, String loanNum, String dueingNum,
			String yesterdayInter, String dueingInter,
			String strYesterdayInter) {
		super();
		this.uid = uid;
		this.dueingSumAmount = dueingSumAmount;
		this.dueingPrincipal = dueingPrincipal;
		this.totalMoney = totalMoney;
		this.loanSumAmount = loanSumAmount;
		this.loanSumInter = loanSumInter;
		this.loanNum = loanNum;
		this.dueingNum = dueingNum;
		this.yesterdayInter = yesterdayInter;
		this.dueingInter = dueingInter;
		this.strYesterdayInter = strYesterdayInter;
	}

	/**
	 * Unset fields appear as the literal text null; all eleven fields are included, in declaration
	 * order.
	 */
	@Override
	public String toString() {
		return "UserAccount [uid=" + uid + ", dueingSumAmount="
				+ dueingSumAmount + ", dueingPrincipal=" + dueingPrincipal
				+ ", totalMoney=" + totalMoney + ", loanSumAmount="
				+ loanSumAmount + ", loanSumInter=" + loanSumInter
				+ ", loanNum=" + loanNum + ", dueingNum=" + dueingNum
				+ ", yesterdayInter=" + yesterdayInter + ", dueingInter="
				+ dueingInter + ", strYesterdayInter=" + strYesterdayInter
				+ "]";
	}

}
