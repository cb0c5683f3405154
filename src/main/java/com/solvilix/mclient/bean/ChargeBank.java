/*
 * One bound bank card returned by the bank card query. Every field stays a string, named exactly
 * like the response keys so the parser can match them.
 */
package com.solvilix.mclient.bean;

import java.io.Serializable;

/**
 * 连连支付已绑定的银行卡（queryBankcardList.action 的 agreement_list 项）
 */
public class ChargeBank implements Serializable {

	/**
	 * Agreement number of the bound card, kept as the string the server returns.
	 */
	private String no_agree;
	private String bank_name;
	private String card_no;

	public String getNo_agree() {
		return no_agree;
	}

	public void setNo_agree(String no_agree) {
		this.no_agree = no_agree;
	}

	public String getBank_name() {
		return bank_name;
	}

	public void setBank_name(String bank_name) {
		this.bank_name = bank_name;
	}

	public String getCard_no() {
		return card_no;
	}

	public void setCard_no(String card_no) {
		this.card_no = card_no;
	}
}
