/*
 * Carries a user's binding and verification profile as strings: account name, bound email and
 * mobile with their verification states, identity card number with its state, member level,
 * pay-password state, a few extra flags, the resubmission count and income. Fields are written
 * through setters and read back through getters. No value is checked or converted here, so the
 * meaning of each status value depends entirely on whoever fills the object.
 */
package com.solvilix.mclient.bean;

import java.io.Serializable;

/**
 * 绑定开户信息model
 * 
 */
public class VerifyNewInfo implements Serializable{
	private String account; // 用户名
	private String email; // 绑定的邮箱
	private String email_verify; // 绑定邮箱的认证状态
	private String encodePasswordType;
	
	/**
	 * The identity card number is stored as given and appears verbatim in toString output.
	 */
	private String idcard; // 认证的身份证号
	private String idcard_verify; //绑定身份证认证的状态
	private String level; // 会员等级
	private String mobile; // 绑定的手机号码
	private String mobile_verify; //绑定手机的认证状态
	private String paypassword; // 支付密码的状态
	
	/**
	 * setVideo and idcardexist are plain string flags; their accessor names follow the field names
	 * as written, which gives getSetVideo and setSetVideo.
	 */
	private String setVideo;
	private String idcardexist;
	
	/**
	 * Stored as a string like the rest, so any arithmetic on this count needs parsing by the
	 * caller, which must handle null and non-numeric text.
	 */
	private String idCardAuthCount;//再次提交的次数
	private String income;     //年收入
	
	
	public String getIdCardAuthCount() {
		return idCardAuthCount;
	}

	public void setIdCardAuthCount(String idCardAuthCount) {
		this.idCardAuthCount = idCardAuthCount;
	}

	public String getIncome() {
		return income;
	}

	public void setIncome(String income) {
		this.income = income;
	}

	public String getAccount() {
		return account;
	}
	
	public void setAccount(String account) {
		this.account = account;
	}
	
	public String getEmail() {
		return email;
	}
	
	public void setEmail(String email) {
		this.email = email;
	}
	
	public String getEmail_verify() {
		return email_verify;
	}
	
	public void setEmail_verify(String email_verify) {
		this.email_verify = email_verify;
	}
	
	public String getEncodePasswordType() {
		return encodePasswordType;
	}
	
	public void setEncodePasswordType(String encodePasswordType) {
		this.encodePasswordType = encodePasswordType;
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
	
	public String getLevel() {
		return level;
	}
	
	public void setLevel(String level) {
		this.level = level;
	}
	
	public String getMobile() {
		return mobile;
	}
	
	public void setMobile(String mobile) {
		this.mobile = mobile;
	}
	
	public String getMobile_verify() {
		return mobile_verify;
	}
	
	public void setMobile_verify(String mobile_verify) {
		this.mobile_verify = mobile_verify;
	}
	
	public String getPaypassword() {
		return paypassword;
	}
	
	public void setPaypassword(String paypassword) {
		this.paypassword = paypassword;
	}
	
	public String getSetVideo() {
		return setVideo;
	}
	
	public void setSetVideo(String setVideo) {
		this.setVideo = setVideo;
	}

	public String getIdcardexist() {
		return idcardexist;
	}

	public void setIdcardexist(String idcardexist) {
		this.idcardexist = idcardexist;
	}
	@Override
	   public String toString() {
	    return "VerifyNewInfo [account=" + account
	        + ", email=" + email
	        + ", email_verify=" + email_verify
	        + ", encodePasswordType=" + encodePasswordType
	        + ", idcard=" + idcard
	        + ", idcard_verify=" + idcard_verify
	        + ", level=" + level
	        + ", mobile=" + mobile
	        + ", mobile_verify=" + mobile_verify
	        + ", paypassword=" + paypassword
	        + ", setVideo=" + setVideo
	        + ", idcardexist=" + idcardexist
	        + ", income=" + income+"]";
	   }
}
