// Stand-in for LianLian pay's PayOrder: the order the app builds for MobileSecurePayer. Each
// setter stores its field under the field's name; BaseHelper signs and writes them from there.
package com.yintong.pay.utils;

import java.util.TreeMap;

public class PayOrder {
	/** Field name -> value, sorted by name. */
	final TreeMap<String, String> fields = new TreeMap<String, String>();

	public void setBusi_partner(String busi_partner) {
		fields.put("busi_partner", busi_partner);
	}

	public void setNo_order(String no_order) {
		fields.put("no_order", no_order);
	}

	public void setDt_order(String dt_order) {
		fields.put("dt_order", dt_order);
	}

	public void setName_goods(String name_goods) {
		fields.put("name_goods", name_goods);
	}

	public void setNotify_url(String notify_url) {
		fields.put("notify_url", notify_url);
	}

	public void setSign_type(String sign_type) {
		fields.put("sign_type", sign_type);
	}

	public void setRisk_item(String risk_item) {
		fields.put("risk_item", risk_item);
	}

	public void setValid_order(String valid_order) {
		fields.put("valid_order", valid_order);
	}

	public void setUser_id(String user_id) {
		fields.put("user_id", user_id);
	}

	public void setId_no(String id_no) {
		fields.put("id_no", id_no);
	}

	public void setInfo_order(String info_order) {
		fields.put("info_order", info_order);
	}

	public void setAcct_name(String acct_name) {
		fields.put("acct_name", acct_name);
	}

	public void setMoney_order(String money_order) {
		fields.put("money_order", money_order);
	}

	public void setCard_no(String card_no) {
		fields.put("card_no", card_no);
	}

	public void setNo_agree(String no_agree) {
		fields.put("no_agree", no_agree);
	}

	public void setOid_partner(String oid_partner) {
		fields.put("oid_partner", oid_partner);
	}

	public void setSign(String sign) {
		fields.put("sign", sign);
	}
}
