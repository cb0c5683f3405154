/*
 * Holds the per-instalment recovery rows of one tender inside a jsonData holder; each row mixes
 * doubles for collected and pending amounts with strings for preformatted sums, dates and status.
 * Only the row class overrides toString, so the outer holders print as default object identities.
 */
package com.solvilix.mclient.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 回收详情（已参与）
 */

public class AccountTenderRecoveryDetail implements Serializable {

    public JsonData jsonData;

    public static class JsonData implements Serializable {

        public List<Data> data;

        public static class Data implements Serializable {

            public int instalment;
            public int instalmentcount;
            /**
             * Surplus and already-collected amounts are strings here, whereas AccountTenderInfo
             * holds the same names as doubles, so values cannot move between the two without
             * parsing.
             */
            public String formatSurplusMoney;
            public double tocollectmoney;
            public double tocollectinterest;
            public String formatAlreadyMoney;
            public double collectedmoney;
            public double collectedinterest;
            public double strPenaltyinterest;
            public String cdateString;
            public String collecteddateString;
            public String strStatus;
            public String tenderid;

            /**
             * Concatenates every row field in declaration order; null strings print as null and
             * unset doubles as 0.0, so instalment 3 of 12 with nothing else set gives "Data
             * [instalment=3, instalmentcount=12, formatSurplusMoney=null, tocollectmoney=0.0, ..."
             * ending with "tenderid=null]".
             */
            @Override
            public String toString() {
                return "Data [instalment=" + instalment + ", instalmentcount="
                        + instalmentcount + ", formatSurplusMoney="
                        + formatSurplusMoney + ", tocollectmoney="
                        + tocollectmoney + ", tocollectinterest="
                        + tocollectinterest + ", formatAlreadyMoney="
                        + formatAlreadyMoney + ", collectedmoney="
                        + collectedmoney + ", collectedinterest="
                        + collectedinterest + ", strPenaltyinterest="
                        + strPenaltyinterest + ", cdateString=" + cdateString
                        + ", collecteddateString=" + collecteddateString
                        + ", strStatus=" + strStatus + ", tenderid=" + tenderid
                        + "]";
            }
        }
    }
}
