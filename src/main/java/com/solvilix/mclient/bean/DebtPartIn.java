/*
 * Holds one participated debt entry as eight private String fields with plain getters and setters.
 * No constructor is declared, so only the implicit no-argument one exists and every field starts
 * null; toString is not overridden, so printing shows the class name and hash code rather than
 * field values.
 */
package com.solvilix.mclient.bean;

import java.io.Serializable;

/**
 * 【民间债权】 bean
 *
 */
public class DebtPartIn implements Serializable {

    private String cdateString;
    private String formatCollectedIntAndMoney;
    /**
     * instalment and instalmentcount are text; showing progress such as 3 of 12 means parsing
     * both, e.g. Integer.parseInt("3") and Integer.parseInt("12"), and a null or empty value makes
     * that throw.
     */
    private String instalment;
    private String strAuctionprice;
    private String instalmentcount;
    private String strStatus;
    private String strTitle;
    private String strUpsetprice;

    public String getCdateString() {
        return cdateString;
    }

    public void setCdateString(String cdateString) {
        this.cdateString = cdateString;
    }

    public String getFormatCollectedIntAndMoney() {
        return formatCollectedIntAndMoney;
    }

    public void setFormatCollectedIntAndMoney(String formatCollectedIntAndMoney) {
        this.formatCollectedIntAndMoney = formatCollectedIntAndMoney;
    }

    public String getInstalment() {
        return instalment;
    }

    public void setInstalment(String instalment) {
        this.instalment = instalment;
    }

    public String getStrAuctionprice() {
        return strAuctionprice;
    }

    public void setStrAuctionprice(String strAuctionprice) {
        this.strAuctionprice = strAuctionprice;
    }

    public String getInstalmentcount() {
        return instalmentcount;
    }

    public void setInstalmentcount(String instalmentcount) {
        this.instalmentcount = instalmentcount;
    }

    public String getStrStatus() {
        return strStatus;
    }

    public void setStrStatus(String strStatus) {
        this.strStatus = strStatus;
    }

    public String getStrTitle() {
        return strTitle;
    }

    public void setStrTitle(String strTitle) {
        this.strTitle = strTitle;
    }

    public String getStrUpsetprice() {
        return strUpsetprice;
    }

    public void setStrUpsetprice(String strUpsetprice) {
        this.strUpsetprice = strUpsetprice;
    }
}
