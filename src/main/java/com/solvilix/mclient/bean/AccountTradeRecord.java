/*
 * Keeps one shared page of trade records: the single instance is built when the class initialises,
 * the constructor is private, and getInstance returns that same object to every caller.
 */
package com.solvilix.mclient.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 交易记录
 */

public class AccountTradeRecord implements Serializable {
    private static AccountTradeRecord instance = new AccountTradeRecord();

    private AccountTradeRecord() {
    }

    /**
     * Because total, page and data are public and shared, whatever one caller writes last is what
     * every later reader sees.
     */
    public static AccountTradeRecord getInstance() {
        return instance;
    }

    public int total;
    public int page;

    public List<Data> data;

    public static class Data implements Serializable {
        /**
         * 收入（元）
         */
        public double income;
        /**
         * 支出（元）
         */
        public double outgo;
        /**
         * 余额（元）
         */
        public double balance;
        /**
         * 描述
         */
        public String description;
        /**
         * 操作日期
         */
        public String strDate;
    }
}
