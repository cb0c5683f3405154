/*
 * Paged result of transfer-out debts. The paging fields and tip come from PageP; this class adds
 * the row list and a flag string.
 */
package com.solvilix.mclient.bean;

import java.util.ArrayList;

/**
 * 转出债权分页: data 的 page/records/rows/sidx/sord/total 与 data 列表
 */
public class DebtPartInfP extends PageP {

	private ArrayList<DebtPartIn> debtPartIns;
	/**
	 * Extra status flag from the response, stored unparsed.
	 */
	private String flag;

	public ArrayList<DebtPartIn> getDebtPartIns() {
		return debtPartIns;
	}

	public void setDebtPartIns(ArrayList<DebtPartIn> debtPartIns) {
		this.debtPartIns = debtPartIns;
	}

	public String getFlag() {
		return flag;
	}

	public void setFlag(String flag) {
		this.flag = flag;
	}

}
