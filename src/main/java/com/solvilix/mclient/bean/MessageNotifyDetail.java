/*
 * Wraps one message detail in a nested object whose four public String fields hold its text and
 * date.
 */
package com.solvilix.mclient.bean;

import java.io.Serializable;

/**
 * 背景描述:消息详情
 */
public class MessageNotifyDetail implements Serializable {
	public Instationmessage instationmessage;

	public static class Instationmessage implements Serializable {
		public String content;
		public String strDate;
		public String title;
		public String subContent;
	}
}
