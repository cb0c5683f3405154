/*
 * Holds one debt listing as twelve private String fields, filled either through the
 * twelve-argument constructor or field by field through setters after the no-argument constructor.
 * Counters and amounts such as instalment, instalmentcount and formatDsbj are text too, so code
 * that sorts or sums them has to parse first. toString prints all twelve fields in constructor
 * order, not declaration order.
 */
package com.solvilix.mclient.bean;

import java.io.Serializable;

/**
 * 【民间债权】 bean
 *
 */
public class Debt implements Serializable {

    /**
     * Leaves every field null; callers fill in what they need through the setters afterwards.
     */
    public Debt() {
        super();
    }

    /**
     * All twelve parameters are Strings in an order that differs from the field declarations
     * (detailsTitleNew first, yqs last), so swapping two arguments still compiles and quietly
     * stores each value in the other's field; match positions against this signature, not against
     * the field list.
     */
    public Debt(String detailsTitleNew, String formatDsbj, String id,
                String instalment, String instalmentcount, String mode,
                String remainingTime, String strMode, String strModeNew,
                String strRemainingTime, String strTenderInter, String yqs) {
        super();
        this.detailsTitleNew = detailsTitleNew;
        this.formatDsbj = formatDsbj;
        this.id = id;
        this.instalment = instalment;
        this.instalmentcount = instalmentcount;
        this.mode = mode;
        // remainingTime and strRemainingTime are stored separately; nothing here derives one from
        // the other.
        this.remainingTime = remainingTime;
        this.strMode = strMode;
        this.strModeNew = strModeNew;
        this.strRemainingTime = strRemainingTime;
        this.strTenderInter = strTenderInter;
        this.yqs = yqs;
    }

    private String strMode;
    private String strModeNew;
    private String detailsTitleNew;
    private String formatDsbj;
    private String id;
    /**
     * Comparing these strings directly orders them by characters: "10".compareTo("9") is negative,
     * so instalment 10 would sort before 9.
     */
    private String instalment;
    private String instalmentcount;
    private String mode;
    private String remainingTime;
    private String strRemainingTime;
    private String strTenderInter;
    private String yqs;

    public String getStrMode() {
        return strMode;
    }

    public void setStrMode(String strMode) {
        this.strMode = strMode;
    }

    public String getStrModeNew() {
        return strModeNew;
    }

    public void setStrModeNew(String strModeNew) {
        this.strModeNew = strModeNew;
    }

    public String getDetailsTitleNew() {
        return detailsTitleNew;
    }

    public void setDetailsTitleNew(String detailsTitleNew) {
        this.detailsTitleNew = detailsTitleNew;
    }

    public String getFormatDsbj() {
        return formatDsbj;
    }

    public void setFormatDsbj(String formatDsbj) {
        this.formatDsbj = formatDsbj;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getInstalment() {
        return instalment;
    }

    public void setInstalment(String instalment) {
        this.instalment = instalment;
    }

    public String getInstalmentcount() {
        return instalmentcount;
    }

    public void setInstalmentcount(String instalmentcount) {
        this.instalmentcount = instalmentcount;
    }

    public String getMode() {
        return mode;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public String getRemainingTime() {
        return remainingTime;
    }

    public void setRemainingTime(String remainingTime) {
        this.remainingTime = remainingTime;
    }

    public String getStrRemainingTime() {
        return strRemainingTime;
    }

    public void setStrRemainingTime(String strRemainingTime) {
        this.strRemainingTime = strRemainingTime;
    }

    public String getStrTenderInter() {
        return strTenderInter;
    }

    public void setStrTenderInter(String strTenderInter) {
        this.strTenderInter = strTenderInter;
    }

    public String getYqs() {
        return yqs;
    }

    public void setYqs(String yqs) {
        this.yqs = yqs;
    }

    /**
     * Builds the text by concatenation, so an unset field shows as null; a Debt made with the
     * no-argument constructor prints "Debt [detailsTitleNew=null, formatDsbj=null, ..." through
     * "yqs=null]".
     */
    @Override
    public String toString() {
        return "Debt [detailsTitleNew=" + detailsTitleNew + ", formatDsbj="
                + formatDsbj + ", id=" + id + ", instalment=" + instalment
                + ", instalmentcount=" + instalmentcount + ", mode=" + mode
                + ", remainingTime=" + remainingTime + ", strMode=" + strMode
                + ", strModeNew=" + strModeNew + ", strRemainingTime="
                + strRemainingTime + ", strTenderInter=" + strTenderInter
                + ", yqs=" + yqs + "]";
    }

}
