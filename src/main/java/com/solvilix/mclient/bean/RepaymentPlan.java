/*
 * Holds a number, an amount text and a date text, each with a getter and setter.
 */
package com.solvilix.mclient.bean;

import java.io.Serializable;

public class RepaymentPlan implements Serializable {
	/**
	 * An int, so it reads 0 rather than null before setNo runs.
	 */
	private int no;
	private String pay;
	private String spaydate;

	public int getNo() {
		return no;
	}

	public void setNo(int no) {
		this.no = no;
	}

	public String getPay() {
		return pay;
	}

	public void setPay(String pay) {
		this.pay = pay;
	}

	public String getSpaydate() {
		return spaydate;
	}

	public void setSpaydate(String spaydate) {
		this.spaydate = spaydate;
	}

}
