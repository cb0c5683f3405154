/*
 * Holds one tender's instalment record as public fields: int counters for the current and total
 * instalment, doubles for the amounts, and strings for dates, status and tender id.
 */
package com.solvilix.mclient.bean;

import java.io.Serializable;

/**
 * 参与详情投资列表单个对象
 */

public class AccountTenderInfo implements Serializable {
    /**
     * 收款期数
     */
    public int instalment;
    /**
     * 总期数
     */
    public int instalmentcount;
    /**
     * 剩余款项
     */
    public double formatSurplusMoney;
    /**
     * 待收本息
     */
    public double tocollectmoney;
    /**
     * 待收利息
     */
    public double tocollectinterest;
    /**
     * 已收本息
     */
    public double formatAlreadyMoney;
    /**
     * Has no label, unlike its neighbours; left unset it reads 0.0, like every double here.
     */
    public double collectedmoney;
    /**
     * 已收利息
     */
    public double collectedinterest;
    /**
     * 滞纳
     */
    public double strPenaltyinterest;
    public String cdateString;
    public String collecteddateString;
    public String strStatus;
    public String tenderid;
}
