package com.solvilix.mclient;

import com.solvilix.mclient.bean.MessgageNotify;

import java.util.List;

/**
 * Mark if there's unread message and its content.
 * 
 * 
 */
public class MessageState {
    /** 消息 */
	public static List<MessgageNotify> messages;
    /** 消息类型*/
	public static int type;
    /** 消息标题*/
	public static String title;
    /** 消息内容*/
	public static String content;
    /** 当前页*/
	public static int pageIndex = 0;
    /** 页长度*/
	public static int pageSize = 0;
    /** 是否有未读消息*/
	public static boolean hasUnread = false;
    /** 消息数*/
	public static int unreadCount;
    /** 当前页*/
	public static int currentPage = 1;
}
