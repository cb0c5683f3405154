/*
 * Coupon bean filled through setters. Only id is numeric; the amount and both expiry forms stay
 * strings, so comparisons on them need parsing by the caller.
 */
package com.solvilix.mclient.bean;

import java.io.Serializable;

/**
 * 红包. status 为 "未使用"、"投资中"、"已使用" 或 "已过期"; money 是金额的字符串;
 * etime 是显示的截止时间, edateString 是 "yyyy-MM-dd HH:mm:ss" 格式的截止日期.
 */
public class RedBag implements Serializable {

	/**
	 * Integer id, while every other field is text.
	 */
	private int id;
	private String name;
	private String money;
	private String status;
	private String etime;
	/**
	 * Parse with the yyyy-MM-dd HH:mm:ss pattern given above before comparing dates.
	 */
	private String edateString;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getMoney() {
		return money;
	}

	public void setMoney(String money) {
		this.money = money;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getEtime() {
		return etime;
	}

	public void setEtime(String etime) {
		this.etime = etime;
	}

	public String getEdateString() {
		return edateString;
	}

	public void setEdateString(String edateString) {
		this.edateString = edateString;
	}
}
