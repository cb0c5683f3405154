/*
 * Holds one record of a user taking part in a product, as a plain serializable bean whose every
 * field is a String with a matching getter and setter. Dates, amounts and the yearly rate are kept
 * as text, so callers parse them themselves. Paired fields such as enddate and strEnddate are
 * stored independently, and nothing here keeps them in step. toString joins all eleven fields for
 * logging.
 */
package com.solvilix.mclient.bean;

import java.io.Serializable;

/**
 * 用户参与一次添宝利的记录表实体类
 * 
 */
public class PartInYCB implements Serializable {

	// 体验金金额
	private String experience;
	// 体验金到期时间,格式：yyyy-MM-dd
	private String enddate;
	// 体验金起息时间，格式：yyyy-MM-dd
	private String interdate;
	// 年化收益，小数
	private String interestrate;
	// 用户号
	private String num;
	// 投标一次添宝利的金额
	private String strAmounts;
	/**
	 * Stored separately from enddate, and strInterdate separately from interdate; setting either
	 * one leaves its partner as it was, so a reader must know which one was filled.
	 */
	private String strEnddate;
	private String strInterdate;
	// "添宝利银期收【10-10】月"
	private String title;
	/**
	 * Kept apart from interestrate, which its comment marks as a decimal; setting one leaves the
	 * other unchanged.
	 */
	private String strInterestrate;
	// 是否是VIP 1 表示是 2 表示不是
	private String isVIP;

	public String getExperience() {
		return experience;
	}

	public void setExperience(String experience) {
		this.experience = experience;
	}

	public String getEnddate() {
		return enddate;
	}

	public void setEnddate(String enddate) {
		this.enddate = enddate;
	}

	public String getInterdate() {
		return interdate;
	}

	public void setInterdate(String interdate) {
		this.interdate = interdate;
	}

	public String getInterestrate() {
		return interestrate;
	}

	public void setInterestrate(String interestrate) {
		this.interestrate = interestrate;
	}

	public String getNum() {
		return num;
	}

	public void setNum(String num) {
		this.num = num;
	}

	public String getStrAmounts() {
		return strAmounts;
	}

	public void setStrAmounts(String strAmounts) {
		this.strAmounts = strAmounts;
	}

	public String getStrEnddate() {
		return strEnddate;
	}

	public void setStrEnddate(String strEnddate) {
		this.strEnddate = strEnddate;
	}

	public String getStrInterdate() {
		return strInterdate;
	}

	public void setStrInterdate(String strInterdate) {
		this.strInterdate = strInterdate;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getStrInterestrate() {
		return strInterestrate;
	}

	public void setStrInterestrate(String strInterestrate) {
		this.strInterestrate = strInterestrate;
	}

	public String getIsVIP() {
		return isVIP;
	}

	public void setIsVIP(String isVIP) {
		this.isVIP = isVIP;
	}

	/**
	 * Lists experience last although it is declared first; any field that was never set prints as
	 * the word null rather than failing.
	 */
	@Override
	public String toString() {
		return "PartInYCB [enddate=" + enddate + ", interdate=" + interdate
				+ ", interestrate=" + interestrate + ", num=" + num
				+ ", strAmounts=" + strAmounts + ", strEnddate=" + strEnddate
				+ ", strInterdate=" + strInterdate + ", title=" + title
				+ ", strInterestrate=" + strInterestrate + ", isVIP=" + isVIP
				+ ", experience=" + experience + "]";
	}

}
