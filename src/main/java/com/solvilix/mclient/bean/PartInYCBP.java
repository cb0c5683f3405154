package com.solvilix.mclient.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 一存宝参与记录分页: data 的 page/records/rows/sidx/sord/total 与 data 列表
 */
public class PartInYCBP implements Serializable {

	private String tip;
	private String page;
	private String records;
	private String rows;
	private String sidx;
	private String sord;
	private String total;
	private List<PartInYCB> datas;
	private String failFlag;

	public String getTip() {
		return tip;
	}

	public void setTip(String tip) {
		this.tip = tip;
	}

	public void setPage(String page) {
		this.page = page;
	}

	public String getRecords() {
		return records;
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

	public List<PartInYCB> getDatas() {
		return datas;
	}

	public void setDatas(List<PartInYCB> datas) {
		this.datas = datas;
	}

	public String getFailFlag() {
		return failFlag;
	}

	public void setFailFlag(String failFlag) {
		this.failFlag = failFlag;
	}

}
