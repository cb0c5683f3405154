/*
 * Holds one page of tender participation entries with page and total counters; the fields match
 * AccountTenderParticipation one for one, including title3.
 */
package com.solvilix.mclient.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 已参与
 */
public class AccountTenderPartInYiCunBao implements Serializable {

    public int page;
    public int total;

    public List<Data> data;

    public static class Data implements Serializable {
        public double amount;
        public String cdateString;
        public String realname2;
        public String strInterestrate;
        public String strStatus;
        public String tenderid;
        public String title3;
    }
}
