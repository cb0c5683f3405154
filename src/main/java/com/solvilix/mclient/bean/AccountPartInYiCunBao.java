/*
 * Holds one page of participation entries, with the page number and a total count beside the list.
 * Each entry mixes ints for ids and instalment counters with preformatted strings for money
 * amounts and one float, so most amounts need parsing before any arithmetic.
 */
package com.solvilix.mclient.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 已参与(易存宝)
 */
public class AccountPartInYiCunBao implements Serializable {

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
