/*
 * Paged list of purchased debts that adds a row list to PageP's paging fields.
 */
package com.solvilix.mclient.bean;

import java.util.ArrayList;

/**
 * 已购债权分页: data 的 page/records/rows/sidx/sord/total 与 data 列表
 */
public class HadBuyDebtP extends PageP {

	/**
	 * Starts as an empty list, so getBuyDebts returns non-null until a setter stores null.
	 */
	private ArrayList<HadBuyDebt> buyDebts = new ArrayList<HadBuyDebt>();

	public ArrayList<HadBuyDebt> getBuyDebts() {
		return buyDebts;
	}

	public void setBuyDebts(ArrayList<HadBuyDebt> buyDebts) {
		this.buyDebts = buyDebts;
	}

}
