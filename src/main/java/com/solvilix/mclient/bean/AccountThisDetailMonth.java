package com.solvilix.mclient.bean;

import java.io.Serializable;

/**
 * 参与详情-总体列表对象--顶部
 */

public class AccountThisDetailMonth implements Serializable {
    /**
     * 总计-未回款
     */
    public double totalToCollectMoney;
    /**
     * 总计-已回款
     */
    public double totalCollectedmoney;
    /**
     * 总计-已收利息
     */
    public double totalCollectedinterest;
    /**
     * 总计-待收利息
     */
    public double totalToCollectInterest;
    /**
     * 滞纳(总计)
     */
    public double totalPenaltyinterest;
    /**
     * 已结束
     */
    public int offDate;
    /**
     * 即将结束
     */
    public int readyDate;
    /**
     * 剩余期数
     */
    public int hasDate;

}
