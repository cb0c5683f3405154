/*
 * Paged detail rows on top of PageP, plus a failFlag string that marks a failed load.
 */
package com.solvilix.mclient.bean;

import java.util.List;

/**
 * 一存宝明细分页: data 的 page/records/rows/sidx/sord/total 与 data 列表
 */
public class MyAccountYiCunBaoDetailP extends PageP {

	/**
	 * Declared as List, so any List implementation can be set.
	 */
	private List<MyAccountYiCunBaoDetail> datas;
	private String failFlag;

	public List<MyAccountYiCunBaoDetail> getDatas() {
		return datas;
	}

	public void setDatas(List<MyAccountYiCunBaoDetail> datas) {
		this.datas = datas;
	}

	public String getFailFlag() {
		return failFlag;
	}

	public void setFailFlag(String failFlag) {
		this.failFlag = failFlag;
	}

}
