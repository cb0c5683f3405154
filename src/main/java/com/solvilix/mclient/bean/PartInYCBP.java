/*
 * Paged participation records on PageP, with the rows and a failFlag string.
 */
package com.solvilix.mclient.bean;

import java.util.List;

/**
 * 一存宝参与记录分页: data 的 page/records/rows/sidx/sord/total 与 data 列表
 */
public class PartInYCBP extends PageP {

	/**
	 * Null until set, like failFlag.
	 */
	private List<PartInYCB> datas;
	private String failFlag;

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
