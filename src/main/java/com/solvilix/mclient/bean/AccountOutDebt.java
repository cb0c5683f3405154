/*
 * Holds a flat list of debt entries, each with a title, an int count, a float amount and text
 * forms of date, mode and status.
 */
package com.solvilix.mclient.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 债权转让(民间债权)
 */

public class AccountOutDebt implements Serializable {

    public List<Data> data;

    public static class Data implements Serializable {

        public int auctionnum;
        public float dsbj;
        public String strCdate;
        public String strMode;
        public String strStatus;
        public String title;
    }
}
