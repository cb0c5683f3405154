/*
 * Describes one withdrawal bank option as a public id, display name and integer value, with
 * toString listing all three.
 */
package com.solvilix.mclient.bean;

import java.io.Serializable;

/**
 * 
 * 功能描述:提现银行
 */
public class WithdrawBank  implements Serializable{
	public int id;
	public String name;
	public int  value;
		
	@Override
	public String toString() {
		return "WithdrawBank [id=" + id + ", name=" + name + ", value="
				+ value + "]";
	}

}
