/*
 * Groups the user's bound bank cards for withdrawal: a list of cards plus the one currently
 * selected.
 */
package com.solvilix.mclient.bean;

import java.io.Serializable;
import java.util.List;

public class WithdrawBankDetail implements Serializable {
	public List<PersonalAccountList> personalAccountList;// 已经绑定的银行卡列表
	public PersonalAccount personalAccount;// 当前选中银行卡
	public static class PersonalAccountList implements Serializable{
		public String id;//银行卡id
		public String account;// 银行尾号
		public String bankname;//银行名称
		public String canWithDrawMoney1;// 可提现金额
		public String city;
		public int flag;//审核状态
		public String province;//省
		public String strType;//提现状态
		public int type;
	}
	
	/**
	 * Has the same fields as PersonalAccountList yet is a distinct type, so a list entry cannot be
	 * assigned here directly; copy it field by field and keep both classes in step.
	 */
	public static class PersonalAccount implements Serializable{
		public String id;//银行卡id
		public String account;// 银行尾号
		public String bankname;//银行名称
		public String canWithDrawMoney1;// 可提现金额
		public String city;
		public int flag;//审核状态
		public String province;//省
		public String strType;//提现状态
		public int type;
	}

}
