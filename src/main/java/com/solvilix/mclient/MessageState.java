package com.solvilix.mclient;

import com.solvilix.mclient.bean.MessgageNotify;

import java.util.List;

/**
 * The trade-record filter (dates, operation type) and paging state shared by the trade-record
 * loaders.
 */
public class MessageState {
    /** 消息 */
	public static List<MessgageNotify> messages;
	public static int totalPages;
	public static String endDate;
	public static String startDate;
    /** 当前页*/
	public static int pageIndex = 0;
    /** 页长度*/
	public static int pageSize = 0;
	public static boolean filterApplied = false;
	public static int operateType;
    /** 当前页*/
	public static int currentPage = 1;
}
