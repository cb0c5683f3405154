/*
 * Pairs one message text with a long date, both public fields.
 */
package com.solvilix.mclient.bean;

import java.io.Serializable;

/**
 * 背景描述:消息
 */
public class MessgageNotify implements Serializable {
	public long date;
	public String message;
}
