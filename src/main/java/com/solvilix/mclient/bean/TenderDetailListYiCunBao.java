/*
 * Holds twelve String fields, each with a getter and setter, and a toString that prints them all.
 * Several values come twice, as a numeric field and a text field: amount and strAmount, status and
 * strStatus, effectiveamount and strEffectiveamount, and cdate and strCdate. The two in each pair
 * are set independently, so a caller should read the form its data source fills.
 */
package com.solvilix.mclient.bean;

import java.io.Serializable;

/**
 *  标列表，用户已投的列表
 * 
 */
public class TenderDetailListYiCunBao implements Serializable {
    
    // 标编号
    private String id;
    // 投标金额（数值）
    private String amount;
    // 借款人 
    private String realname2;
    // 标状态（数值）
    private String status;
    //标状态
    private String strStatus;
    // 收益(多少天的)
    private String effectiveamount;
    // 收益(利息)
    private String strEffectiveamount;
    // 借款类型
    private String strType;
    // 时间
    private String cdate;
    //时间的显示
    private String strCdate;
    // 利率 年化收益率  ----->(和标的年化收益率不一样，这个是具体的某一期的)
    private String proearn;
    // 投标金额
    private String strAmount;
	
	/**
	 * Prints the fields in declaration order, from id to strAmount, with null for any unset field.
	 */
	@Override
	public String toString() {
		return "TenderDetailListYiCunBao [id=" + id + ", amount=" + amount + ", realname2=" + realname2 + ", status=" + status + ", strStatus=" + strStatus + ", effectiveamount=" + effectiveamount 
				+ ", strEffectiveamount=" + strEffectiveamount + ", strType=" + strType + ", cdate=" + cdate + ", strCdate=" + strCdate + ", proearn=" + proearn + ", strAmount=" + strAmount + "]";
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	/**
	 * Returns text even though the value is numeric, so a caller adding amounts such as "100" and
	 * "50" must parse both to get 150.
	 */
	public String getAmount() {
		return amount;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public String getRealname2() {
		return realname2;
	}

	public void setRealname2(String realname2) {
		this.realname2 = realname2;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getStrStatus() {
		return strStatus;
	}

	public void setStrStatus(String strStatus) {
		this.strStatus = strStatus;
	}

	public String getEffectiveamount() {
		return effectiveamount;
	}

	public void setEffectiveamount(String effectiveamount) {
		this.effectiveamount = effectiveamount;
	}

	public String getStrEffectiveamount() {
		return strEffectiveamount;
	}

	public void setStrEffectiveamount(String strEffectiveamount) {
		this.strEffectiveamount = strEffectiveamount;
	}

	public String getStrType() {
		return strType;
	}

	public void setStrType(String strType) {
		this.strType = strType;
	}

	public String getCdate() {
		return cdate;
	}

	public void setCdate(String cdate) {
		this.cdate = cdate;
	}

	public String getStrCdate() {
		return strCdate;
	}

	public void setStrCdate(String strCdate) {
		this.strCdate = strCdate;
	}

	/**
	 * Also text, so the rate must be parsed before it is used in any calculation.
	 */
	public String getProearn() {
		return proearn;
	}

	public void setProearn(String proearn) {
		this.proearn = proearn;
	}

	public String getStrAmount() {
		return strAmount;
	}

	public void setStrAmount(String strAmount) {
		this.strAmount = strAmount;
	}
    
}
