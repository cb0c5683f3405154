package com.solvilix.mclient.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 参与竞拍债权分页: data 的 page/records/rows/sidx/sord/total 与 data 列表
 */
public class MyDebtPartInP implements Serializable {

	private String tip;
	private String page;
	private String records;
	private String rows;
	private String sidx;
	private String sord;
	private String total;
	private ArrayList<MyDebtPartIn> debtPartIns;

	public String getTip() {
		return tip;
	}

	public void setTip(String tip) {
		this.tip = tip;
	}

	public void setPage(String page) {
		this.page = page;
	}

	public void setRecords(String records) {
		this.records = records;
	}

	public void setRows(String rows) {
		this.rows = rows;
	}

	public void setSidx(String sidx) {
		this.sidx = sidx;
	}

	public void setSord(String sord) {
		this.sord = sord;
	}

	public void setTotal(String total) {
		this.total = total;
	}

	public ArrayList<MyDebtPartIn> getDebtPartIns() {
		return debtPartIns;
	}

	public void setDebtPartIns(ArrayList<MyDebtPartIn> debtPartIns) {
		this.debtPartIns = debtPartIns;
	}

}
