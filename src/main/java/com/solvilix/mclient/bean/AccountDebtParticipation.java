/*
 * Holds one page of debt entries under pageinfo; each entry carries a title, a status text, a
 * creation date text and two prices kept as float.
 */
package com.solvilix.mclient.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 债权参与(我的债权)
 */

public class AccountDebtParticipation implements Serializable {

    public Pageinfo pageinfo;

    public static class Pageinfo implements Serializable {

        public List<Data> data;

        public static class Data implements Serializable {

            public float auctionprice;
            public String realname2;
            public String strCdate;
            public String strStatus;
            public String title;
            public float upsetprice;
        }
    }
}
