/*
 * Represents one repayment entry as display-ready text: amounts, instalment count, due-date label
 * and status arrive already formatted, as the sample values in the field comments show, and no
 * field is parsed or computed here. It can be built empty and filled through setters, or filled in
 * one call through the seven-argument constructor. toString prints every field.
 */
package com.solvilix.mclient.bean;

import java.io.Serializable;

public class Repayment implements Serializable {

	// 剩余本息 //"formatSurplusMoney":"￥ 2900.69",
	private String formatSurplusMoney;
	// 期数 //"instalment":"12/12个月",
	private String instalment;
	// 还款日
	// "cdateString":"下期还款日 07-05"，"cdateString":"还款日 11-09",
	private String cdateString;
	// 状态(还需还款、已还款、预还款、未还款、等待执行)
	// "strStatus":"已还款 ",
	// "strStatus":"预还款",
	// "strStatus":"还需还款",
	// "strStatus":"未还款",
	// "strStatus":"等待执行",
	private String strStatus;

	// 剩余罚息
	private String formatSurplusPenaltyinterest;
	// 已还款
	private String formatAlreadyMoney;

	// 逾期及其他收费
	// "formatPenaltyinterest":"0",
	private String formatPenaltyinterest;

	/**
	 * Leaves every field null until its setter is called.
	 */
	public Repayment() {
		super();
	}

	/**
	 * Takes the values in declaration order; since all seven are Strings, the compiler cannot
	 * catch two swapped arguments, so callers must match this order exactly.
	 */
	public Repayment(String formatSurplusMoney, String instalment,
			String cdateString, String strStatus,
			String formatSurplusPenaltyinterest, String formatAlreadyMoney,
			String formatPenaltyinterest) {
		super();
		this.formatSurplusMoney = formatSurplusMoney;
		this.instalment = instalment;
		this.cdateString = cdateString;
		this.strStatus = strStatus;
		this.formatSurplusPenaltyinterest = formatSurplusPenaltyinterest;
		this.formatAlreadyMoney = formatAlreadyMoney;
		this.formatPenaltyinterest = formatPenaltyinterest;
	}

	/**
	 * The accessors do not follow field order; each one only reads or writes its own field.
	 */
	public String getFormatAlreadyMoney() {
		return formatAlreadyMoney;
	}

	public void setFormatAlreadyMoney(String formatAlreadyMoney) {
		this.formatAlreadyMoney = formatAlreadyMoney;
	}

	public String getFormatPenaltyinterest() {
		return formatPenaltyinterest;
	}

	public void setFormatPenaltyinterest(String formatPenaltyinterest) {
		this.formatPenaltyinterest = formatPenaltyinterest;
	}

	public String getFormatSurplusMoney() {
		return formatSurplusMoney;
	}

	public void setFormatSurplusMoney(String formatSurplusMoney) {
		this.formatSurplusMoney = formatSurplusMoney;
	}

	public String getInstalment() {
		return instalment;
	}

	public void setInstalment(String instalment) {
		this.instalment = instalment;
	}

	public String getCdateString() {
		return cdateString;
	}

	public void setCdateString(String cdateString) {
		this.cdateString = cdateString;
	}

	public String getStrStatus() {
		return strStatus;
	}

	public void setStrStatus(String strStatus) {
		this.strStatus = strStatus;
	}

	public String getFormatSurplusPenaltyinterest() {
		return formatSurplusPenaltyinterest;
	}

	public void setFormatSurplusPenaltyinterest(
			String formatSurplusPenaltyinterest) {
		this.formatSurplusPenaltyinterest = formatSurplusPenaltyinterest;
	}

	/**
	 * Prints the fields in declaration order, so formatSurplusMoney comes first and
	 * formatPenaltyinterest last; a field never set prints as null.
	 */
	@Override
	public String toString() {
		return "Repayment [formatSurplusMoney=" + formatSurplusMoney
				+ ", instalment=" + instalment + ", cdateString=" + cdateString
				+ ", strStatus=" + strStatus
				+ ", formatSurplusPenaltyinterest="
				+ formatSurplusPenaltyinterest + ", formatAlreadyMoney="
				+ formatAlreadyMoney + ", formatPenaltyinterest="
				+ formatPenaltyinterest + "]";
	}

}
