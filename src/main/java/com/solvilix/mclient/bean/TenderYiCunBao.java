/*
 * Holds one product listing as fourteen String fields, each with a getter and setter, and a
 * toString that prints them all in declaration order. The numeric status code sits in status while
 * strStatus carries its text, and maxAmount pairs with SLMaxAmount in the same way. Nothing here
 * converts between the fields of a pair, so each must be set on its own.
 */
package com.solvilix.mclient.bean;

import java.io.Serializable;

/**
 * 添宝利产品类
 * 
 */
public class TenderYiCunBao implements Serializable {

	// 投资总额 str
	private String SLMaxAmount;
	// 投资金额
	private String amount;
	// type id
	private String id;
	// 总共投资额度 数值
	private String maxAmount;
	// phasestype
	private String phasesType;
	// status 状态,数字格式 2(招标中)4(投资人已满)9(放款完成)
	private String status;
	// 剩余时间--->时间戳(需要设置时间格式，方便前台显示倒计时)
	private String strDongTime;
	// 借款期限,格式（Phases int12）
	private String strInterdate;
	// 收益
	private String strInterestrate;
	// 总期数
	private String strPhases;
	// 标题 
	private String title;
	// 总申购人数
	private String yuGouNum;
	// strStatus 标状态，格式为String-----此字段通过判断status状态进行显示
	private String strStatus;
	
	// 投资所使用的体验金额度
	private String experience;
	
	/**
	 * The field name starts with two capitals, so its accessors are getSLMaxAmount and
	 * setSLMaxAmount rather than a lowercase form.
	 */
	public String getSLMaxAmount() {
		return SLMaxAmount;
	}

	/**
	 * The parameter differs from the field only in the case of its first letter, which is why the
	 * bare assignment reaches the field; renaming the parameter to SLMaxAmount would make it
	 * assign to itself unless this. is added.
	 */
	public void setSLMaxAmount(String sLMaxAmount) {
		SLMaxAmount = sLMaxAmount;
	}

	public String getAmount() {
		return amount;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getMaxAmount() {
		return maxAmount;
	}

	public void setMaxAmount(String maxAmount) {
		this.maxAmount = maxAmount;
	}

	public String getPhasesType() {
		return phasesType;
	}

	public void setPhasesType(String phasesType) {
		this.phasesType = phasesType;
	}
	
	/**
	 * Returns the numeric code as text, so compare it with a string such as "2"; status.equals(2)
	 * with an Integer is always false.
	 */
	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	/**
	 * A timestamp held as text; the countdown display needs it parsed first.
	 */
	public String getStrDongTime() {
		return strDongTime;
	}

	public void setStrDongTime(String strDongTime) {
		this.strDongTime = strDongTime;
	}

	public String getStrInterdate() {
		return strInterdate;
	}

	public void setStrInterdate(String strInterdate) {
		this.strInterdate = strInterdate;
	}

	public String getStrInterestrate() {
		return strInterestrate;
	}

	public void setStrInterestrate(String strInterestrate) {
		this.strInterestrate = strInterestrate;
	}

	public String getStrPhases() {
		return strPhases;
	}

	public void setStrPhases(String strPhases) {
		this.strPhases = strPhases;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getYuGouNum() {
		return yuGouNum;
	}

	public void setYuGouNum(String yuGouNum) {
		this.yuGouNum = yuGouNum;
	}
	
	public String getStrStatus() {
		return strStatus;
	}

	public void setStrStatus(String strStatus) {
		this.strStatus = strStatus;
	}
	
	public String getExperience() {
		return experience;
	}

	public void setExperience(String experience) {
		this.experience = experience;
	}

	@Override
	public String toString() {
		return "TenderYiCunBao [SLMaxAmount=" + SLMaxAmount + ", amount=" + amount + ", id=" + id + ", maxAmount=" + maxAmount + ", phasesType=" + phasesType + ", status=" + status + ", strDongTime=" 
				+ strDongTime + ", strInterdate=" + strInterdate + ", strInterestrate=" + strInterestrate + ", strPhases=" + strPhases + ", title=" + title + ", yuGouNum=" + yuGouNum + ", strStatus=" + strStatus + ", experience=" + experience + "]";
	}
		
}
