/*
 * Carries user identity and payment-password check values as public String fields, with no
 * accessors or logic.
 */
package com.solvilix.mclient.bean;

import java.io.Serializable;

public class RechargeNewInfo implements Serializable {
	public String uid;
	public String mobile;
	public String idcard;
	public String payPasswordCheck;
	//身份证号
	public String strIdcard;
	//姓名
	public String strUserName;

}
