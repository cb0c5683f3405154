/*
 * Holds one page of tender entries, with total and page beside the data list; each entry pairs a
 * double amount with text for date, name, rate, status and tender id.
 */
package com.solvilix.mclient.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 已参与(省心投)
 */

public class AccountTenderParticipation implements Serializable {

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
