/*
 * Holds one page of investment rows under pageinfo, with page and total beside the list. Each row
 * has an int tender id, int instalment counters and already formatted strings for interest,
 * principal, status and dates, so sorting rows by amount needs parsing first.
 */
package com.solvilix.mclient.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 回款明细---总体投资列表
 */

public class AccountThisMonth implements Serializable {

    public Pageinfo pageinfo;

    public static class Pageinfo implements Serializable {

        public List<Data> data;
        public int page;
        public int total;

        public static class Data implements Serializable {
            public int tenderid;
            public String title;
            public String realname;
            public String strTocollectinterest;
            public String strTocollectmoney;
            public int instalment;
            public int instalmentcount;
            public String strStatus;
            public String cdateString;
            public String collecteddateString;
        }
    }
}
