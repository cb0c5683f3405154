/*
 * Holds one page of recovery entries with page and total counters. The entry fields match
 * AccountPartInYiCunBao's entries name for name and type for type, yet the two classes are
 * separate, so a change to one shape is not picked up by the other; tenderid is a String here
 * while AccountThisMonth keeps it as an int.
 */
package com.solvilix.mclient.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 易存宝----已参与标列表
 */
public class AccountTenderRecovery implements Serializable {

    public List<Data> data;
    public int page;
    public int total;

    public static class Data implements Serializable {

        public int borrowerid;
        public String cdateString;
        public String formatCollectedIntAndMoney;
        public String formatLendedmoney;
        public String formatSurplusMoney;
        public String formatTocollectIntAndMoney;
        public int id;
        public int instalment;
        public int instalmentcount;
        public int lenderid;
        public String realinterestrate;
        public String realname2;
        public int status;
        public String sumMoneyAndInterestrate;
        public String tenderid;
        public String title;
        public float tocollectinterest;
        public String tocollectmoney;
        public String waitCollectMoney;
    }
}
