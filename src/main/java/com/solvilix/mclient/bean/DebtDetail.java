/*
 * Holds the full detail of one debt listing: location names, description, rate, dates, instalment
 * and amount texts, and ids, all as private Strings. Values enter through the 24-argument
 * constructor or through setters after the no-argument constructor, and leave through getters or
 * toString. Nothing checks or links fields, so a remaining-instalment text and a phases text can
 * disagree, and a value never supplied stays null.
 */
package com.solvilix.mclient.bean;

import java.io.Serializable;

/**
 * 民间债权（债权详情）包含公共部分
 */

public class DebtDetail implements Serializable {

    //普通债权
    private String uid;// 用户ID
    private String countynam;// 县
    private String provincename;//省
    private String description;//描述
    /**
     * tid is stored apart from id and uid; the constructor takes it as the 22nd argument and
     * toString prints it after realname.
     */
    private String tid;
    private String cityname;//市

    private String tenderfinalLevel;// 等级
    private String strTenderInter;// 利息
    private String nextCollectDate;// 下期收时间
    private String remainingTime;// 剩余时间
    private String repaymenttypeString;// 还款方式
    private String yqs;// 逾期

    private String remainingInstalment;// 剩余期数
    private String formatUpsetprice;// 一口价
    private String detailsTitleNew;// 标题
    private String formatAmount;// 金额
    private String mode;// 模式
    /**
     * Position 12 in the constructor; id, tid and uid are all Strings, so none of them can be
     * compared numerically without parsing.
     */
    private String id;

    private String formatDsbj;// 待收本金

    /**
     * button and phases carry no meaning here beyond their text; the constructor sets them at
     * positions 17 and 19 and their getters hand them back unchanged.
     */
    private String button;
    private String phases;

    private String realname;
    private String repayment;// 是否还款

    private String formatToCollectMoney;// 待收利息

    /**
     * Leaves all 24 fields null until their setters are called.
     */
    public DebtDetail() {
        super();
    }


    /**
     * Takes the 24 values in an order unrelated to the field declarations: tenderfinalLevel first,
     * id 12th, countynam 13th, cityname 20th and uid last, even though uid is the first field
     * declared. Since every parameter is a String, passing two in swapped order compiles and
     * silently files each value under the other field, so check each argument against this
     * signature.
     */
    public DebtDetail(String tenderfinalLevel, String strTenderInter,
                      String nextCollectDate, String remainingTime, String repaymenttypeString,
                      String yqs, String remainingInstalment, String formatUpsetprice,
                      String detailsTitleNew, String formatAmount, String mode, String id,
                      String countynam, String formatDsbj, String provincename,
                      String formatToCollectMoney, String button, String description,
                      String phases, String cityname, String realname, String tid, String repayment, String uid) {
        super();
        this.tenderfinalLevel = tenderfinalLevel;
        this.strTenderInter = strTenderInter;
        this.nextCollectDate = nextCollectDate;
        this.remainingTime = remainingTime;
        this.repaymenttypeString = repaymenttypeString;
        this.yqs = yqs;
        this.remainingInstalment = remainingInstalment;
        this.formatUpsetprice = formatUpsetprice;
        this.detailsTitleNew = detailsTitleNew;
        this.formatAmount = formatAmount;
        this.mode = mode;
        this.id = id;
        this.countynam = countynam;
        this.formatDsbj = formatDsbj;
        this.provincename = provincename;
        this.formatToCollectMoney = formatToCollectMoney;
        this.button = button;
        this.description = description;
        this.phases = phases;
        this.cityname = cityname;
        this.realname = realname;
        this.tid = tid;
        this.repayment = repayment;
        this.uid = uid;
    }

    /**
     * Getters hand back the stored reference as is, so a field never set returns null and callers
     * must check before calling String methods on it.
     */
    public String getUid() {
        return uid;
    }

    /**
     * Setters store the argument with no check, so null or an empty string replaces any earlier
     * value.
     */
    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getRepayment() {
        return repayment;
    }

    /**
     * Repayment state is kept as text, not a boolean; nothing here interprets it, so what each
     * value means lies with whoever sets and reads it.
     */
    public void setRepayment(String repayment) {
        this.repayment = repayment;
    }

    public String getTenderfinalLevel() {
        return tenderfinalLevel;
    }

    public void setTenderfinalLevel(String tenderfinalLevel) {
        this.tenderfinalLevel = tenderfinalLevel;
    }

    public String getStrTenderInter() {
        return strTenderInter;
    }

    public void setStrTenderInter(String strTenderInter) {
        this.strTenderInter = strTenderInter;
    }

    public String getNextCollectDate() {
        return nextCollectDate;
    }

    public void setNextCollectDate(String nextCollectDate) {
        this.nextCollectDate = nextCollectDate;
    }

    public String getRemainingTime() {
        return remainingTime;
    }

    public void setRemainingTime(String remainingTime) {
        this.remainingTime = remainingTime;
    }

    public String getRepaymenttypeString() {
        return repaymenttypeString;
    }

    public void setRepaymenttypeString(String repaymenttypeString) {
        this.repaymenttypeString = repaymenttypeString;
    }

    public String getYqs() {
        return yqs;
    }

    public void setYqs(String yqs) {
        this.yqs = yqs;
    }

    /**
     * Returned as text; to count down, parse it first, e.g. Integer.parseInt("5") gives 5, while a
     * null or empty value makes parseInt throw NumberFormatException.
     */
    public String getRemainingInstalment() {
        return remainingInstalment;
    }

    public void setRemainingInstalment(String remainingInstalment) {
        this.remainingInstalment = remainingInstalment;
    }

    /**
     * Like the other format-prefixed amounts, returned as text; comparing two prices with
     * String.compareTo orders them by characters, so "1000" sorts before "900".
     */
    public String getFormatUpsetprice() {
        return formatUpsetprice;
    }

    public void setFormatUpsetprice(String formatUpsetprice) {
        this.formatUpsetprice = formatUpsetprice;
    }

    public String getDetailsTitleNew() {
        return detailsTitleNew;
    }

    public void setDetailsTitleNew(String detailsTitleNew) {
        this.detailsTitleNew = detailsTitleNew;
    }

    public String getFormatAmount() {
        return formatAmount;
    }

    public void setFormatAmount(String formatAmount) {
        this.formatAmount = formatAmount;
    }

    public String getMode() {
        return mode;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCountynam() {
        return countynam;
    }

    public void setCountynam(String countynam) {
        this.countynam = countynam;
    }

    public String getFormatDsbj() {
        return formatDsbj;
    }

    public void setFormatDsbj(String formatDsbj) {
        this.formatDsbj = formatDsbj;
    }

    public String getProvincename() {
        return provincename;
    }

    public void setProvincename(String provincename) {
        this.provincename = provincename;
    }

    public String getFormatToCollectMoney() {
        return formatToCollectMoney;
    }

    public void setFormatToCollectMoney(String formatToCollectMoney) {
        this.formatToCollectMoney = formatToCollectMoney;
    }

    public String getButton() {
        return button;
    }

    public void setButton(String button) {
        this.button = button;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getPhases() {
        return phases;
    }

    public void setPhases(String phases) {
        this.phases = phases;
    }

    public String getCityname() {
        return cityname;
    }

    public void setCityname(String cityname) {
        this.cityname = cityname;
    }

    public String getRealname() {
        return realname;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public String getTid() {
        return tid;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    /**
     * Lists all 24 fields in constructor order rather than declaration order, ending with uid;
     * unset fields print as null, so a bare new DebtDetail() prints "DebtDetail
     * [tenderfinalLevel=null, strTenderInter=null, ..." through "uid=null]".
     */
    @Override
    public String toString() {
        return "DebtDetail [tenderfinalLevel=" + tenderfinalLevel
                + ", strTenderInter=" + strTenderInter + ", nextCollectDate="
                + nextCollectDate + ", remainingTime=" + remainingTime
                + ", repaymenttypeString=" + repaymenttypeString + ", yqs="
                + yqs + ", remainingInstalment=" + remainingInstalment
                + ", formatUpsetprice=" + formatUpsetprice
                + ", detailsTitleNew=" + detailsTitleNew + ", formatAmount="
                + formatAmount + ", mode=" + mode + ", id=" + id
                + ", countynam=" + countynam + ", formatDsbj=" + formatDsbj
                + ", provincename=" + provincename + ", formatToCollectMoney="
                + formatToCollectMoney + ", button=" + button + ", description="
                + description + ", phases=" + phases + ", cityname=" + cityname
                + ", realname=" + realname + ", tid=" + tid + ", repayment="
                + repayment + ", uid=" + uid + "]";
    }
}
