package com.solvilix.mclient.bean;

import java.io.Serializable;

/**
 * 购买资格: wmps/loadWmpsRecordDetails.action 的 data {have,status,id,type,zhifu},
 * tip 由 RequestParser.getPurchaseGrid 另行写入. 提交认购时原样回传.
 */
public class GouMaiZiGe implements Serializable {

	private String tip;
	// 已有份额
	private String have;
	// 状态
	private String status;
	// 翼存宝 id (提交时作 wid)
	private String id;
	// 类型 (提交时作 wmpsType)
	private String type;
	// 支付方式
	private String zhifu;

	public String getTip() {
		return tip;
	}

	public void setTip(String tip) {
		this.tip = tip;
	}

	public String getHave() {
		return have;
	}

	public void setHave(String have) {
		this.have = have;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getZhifu() {
		return zhifu;
	}

	public void setZhifu(String zhifu) {
		this.zhifu = zhifu;
	}
}
