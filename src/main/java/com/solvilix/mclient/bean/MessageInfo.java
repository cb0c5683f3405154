/*
 * Row of the message list. The id is a long while the date is kept as preformatted display text.
 */
package com.solvilix.mclient.bean;

import java.io.Serializable;

/**
 * 系统消息列表中的一条消息: id、标题和日期.
 */
public class MessageInfo implements Serializable {

	/**
	 * Numeric message id, unlike the string ids of most beans here.
	 */
	private long id;
	private String title;
	private String strDate;

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getStrDate() {
		return strDate;
	}

	public void setStrDate(String strDate) {
		this.strDate = strDate;
	}
}
