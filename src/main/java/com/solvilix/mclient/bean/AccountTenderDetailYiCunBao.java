/*
 * Holds one page of tender entries with page and total counters; each entry keeps its amount as a
 * double and its rate, status and title as text.
 */
package com.solvilix.mclient.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 参与详情
 */

public class AccountTenderDetailYiCunBao implements Serializable {


    public int page;
    public int total;

    public List<DataYiCunBao> data;

    public static class DataYiCunBao implements Serializable {
        public double amount;
        public String strInterestrate;
        public String strStatus;
        public String tenderid;
        public String title;
    }
}
