/*
 * Paged list of auction debts the user took part in, built on PageP.
 */
package com.solvilix.mclient.bean;

import java.util.ArrayList;

/**
 * 参与竞拍债权分页: data 的 page/records/rows/sidx/sord/total 与 data 列表
 */
public class MyDebtPartInP extends PageP {

	/**
	 * No default value, so the getter returns null until setDebtPartIns is called.
	 */
	private ArrayList<MyDebtPartIn> debtPartIns;

	public ArrayList<MyDebtPartIn> getDebtPartIns() {
		return debtPartIns;
	}

	public void setDebtPartIns(ArrayList<MyDebtPartIn> debtPartIns) {
		this.debtPartIns = debtPartIns;
	}

}
