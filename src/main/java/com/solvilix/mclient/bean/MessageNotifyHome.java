/*
 * Holds one page of message headings: a Pageinfo with page counters and a list of entries, each an
 * id, date string and title.
 */
package com.solvilix.mclient.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 背景描述:消息首页列表
 */
public class MessageNotifyHome implements Serializable {
	public Pageinfo pageinfo;

	public static class Pageinfo implements Serializable {
		public List<Data> data;
		public int page;
		public int records;
		public int total;

		public static class Data implements Serializable {
			public long id;
			public String strDate;
			public String title;
		}
	}

}
