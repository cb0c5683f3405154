/*
 * Holds a user's account and verification details as private String fields, each read and written
 * through its own getter and setter with no checks or conversion. Members are not grouped: income
 * and idCardAuthCount sit with their accessors above the main field block, and toString sits
 * between the idcardexist getter and setter. A field stays null until it is set.
 */
package com.solvilix.mclient.bean;

import java.io.Serializable;

public class RechargeNewInfo1 implements Serializable {

	/**
	 * Declared apart from the other fields and left out of toString, so its value never shows in
	 * logged output.
	 */
	private String income;

	public String getIncome() {
		return income;
	}

	public void setIncome(String income) {
		this.income = income;
	}

	/**
	 * The fields from here to idcardexist form the block that toString prints, in this order.
	 */
	private String encodePasswordType;
	private String level;
	private String mobile_verify;
	private String email;
	private String paypassword;
	private String email_verify;
	private String setVideo;
	private String accountMsg;
	private String account;
	private String idcard;
	private String idcard_verify;
	private String mobile;
	private String idcardexist;

	/**
	 * Also left out of toString; it is held as text, so any counting on it needs parsing by the
	 * caller.
	 */
	private String idCardAuthCount;

	public String getIdCardAuthCount() {
		return idCardAuthCount;
	}

	public void setIdCardAuthCount(String idCardAuthCount) {
		this.idCardAuthCount = idCardAuthCount;
	}

	public String getIdcardexist() {
		return idcardexist;
	}

	/**
	 * Builds one line from the thirteen fields of the main block, in declaration order; income and
	 * idCardAuthCount are not included.
	 */
	@Override
	public String toString() {
		return "RechargeNewInfo1 [encodePasswordType=" + encodePasswordType + ", level=" + level + ", mobile_verify=" + mobile_verify + ", email=" + email + ", paypassword=" + paypassword + ", email_verify=" + email_verify + ", setVideo=" + setVideo + ", accountMsg=" + accountMsg + ", account=" + account + ", idcard=" + idcard + ", idcard_verify=" + idcard_verify + ", mobile=" + mobile + ", idcardexist=" + idcardexist + "]";
	}

	public void setIdcardexist(String idcardexist) {
		this.idcardexist = idcardexist;
	}

	public String getEncodePasswordType() {
		return encodePasswordType;
	}

	public void setEncodePasswordType(String encodePasswordType) {
		this.encodePasswordType = encodePasswordType;
	}

	public String getLevel() {
		return level;
	}

	public void setLevel(String level) {
		this.level = level;
	}

	public String getMobile_verify() {
		return mobile_verify;
	}

	public void setMobile_verify(String mobile_verify) {
		this.mobile_verify = mobile_verify;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getPaypassword() {
		return paypassword;
	}

	public void setPaypassword(String paypassword) {
		this.paypassword = paypassword;
	}

	public String getEmail_verify() {
		return email_verify;
	}

	public void setEmail_verify(String email_verify) {
		this.email_verify = email_verify;
	}

	public String getSetVideo() {
		return setVideo;
	}

	public void setSetVideo(String setVideo) {
		this.setVideo = setVideo;
	}

	public String getAccountMsg() {
		return accountMsg;
	}

	public void setAccountMsg(String accountMsg) {
		this.accountMsg = accountMsg;
	}

	public String getAccount() {
		return account;
	}

	public void setAccount(String account) {
		this.account = account;
	}

	public String getIdcard() {
		return idcard;
	}

	public void setIdcard(String idcard) {
		this.idcard = idcard;
	}

	public String getIdcard_verify() {
		return idcard_verify;
	}

	public void setIdcard_verify(String idcard_verify) {
		this.idcard_verify = idcard_verify;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

}
