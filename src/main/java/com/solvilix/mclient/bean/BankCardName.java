/*
 * Bean for one bank choice: the display name and the value that identifies that bank.
 */
package com.solvilix.mclient.bean;

import java.io.Serializable;

/**
 * 所属银行：名称和编号（init.action 的 select_bank 项）
 */
public class BankCardName implements Serializable {

	/**
	 * Text shown to the user; value is the code sent for the bank.
	 */
	private String name;
	private String value;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}
}
