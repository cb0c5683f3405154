/*
 * Holds a member's account summary, mostly as public fields read and written directly, with
 * balance as the one private field behind a getter and setter. Amounts are Strings and period
 * counts are int; toString joins the values for logging.
 */
package com.solvilix.mclient.bean;

import java.io.Serializable;

/**
 * 我的可用余额 固定期生息 我的转让金额 待收款总额 借款信息 总待还金额 逾期金额 提现信息 提现成功 提现审核中 充值信息 总待还金额 总共提现 可用余额
 * 
 */
public class MyAccountInfo implements Serializable {
	public int id;
	public String realname;
	public String idcard;
	public String paypassword;
	public String mobile;// 电话
	public String userTotal;
	public String total;
	public String freezingMoney;// 冻结金额
	public String netEarningsInterest;// 净收益
	public String zqzrze; // :0.0, // 债权转让
	public String totalToCollectInterest;// :300.0, 待收利息
	public String totalToCollectMoney;// :2302300.0, //待收本金
	public String totalToCollectAllMoney;// :2602300.0, //待收款总额
	/**
	 * These four ints read 0 when never set, so a zero period count cannot be told apart from a
	 * missing one.
	 */
	public int readyNowMonth; // :不是小数 精度不够有问题 预计下个月还款时间
	public int readyDate; // :不是小数 精度不够有问题 待还期数
	public int hasDate; // :不是小数 精度不够有问题 已还期数
	public int offDate; // :不是小数 精度不够有问题 逾期期数
	public String dueinMoney; // :100000.0 待还本金
	public String zqgmze;// 可用余额（购买债权）
	public String totalRechargeMoney; // 累计充值
	public String totalWithdrawsCash; // 累计提现
	public String willVerifyCash; // 提现
	public String totalLendingMoney;// 已借未还（利息
	public String willCollectInterest;
	public String willCollectMoney;

	/**
	 * Reads balance straight from the private field, printing Strings as null when unset and ints
	 * as numbers, for example hasDate=0 for a fresh instance.
	 */
	@Override
	public String toString() {
		return "MyAccountInfo [id=" + id + ", realname=" + realname
				+ ", idcard=" + idcard + ", paypassword=" + paypassword
				+ ", mobile=" + mobile + ", userTotal=" + userTotal + ", total="
				+ total + ", freezingMoney=" + freezingMoney
				+ ", balance=" + balance + ", netEarningsInterest="
				+ netEarningsInterest + ", zqzrze=" + zqzrze
				+ ", totalToCollectInterest=" + totalToCollectInterest
				+ ", totalToCollectMoney=" + totalToCollectMoney
				+ ", totalToCollectAllMoney=" + totalToCollectAllMoney
				+ ", readyNowMonth=" + readyNowMonth + ", readyDate="
				+ readyDate + ", hasDate=" + hasDate + ", offDate=" + offDate
				+ ", dueinMoney=" + dueinMoney + ", zqgmze=" + zqgmze
				+ ", totalRechargeMoney=" + totalRechargeMoney
				+ ", totalWithdrawsCash=" + totalWithdrawsCash
				+ ", willVerifyCash=" + willVerifyCash + ", totalLendingMoney="
				+ totalLendingMoney + ", photo=" + photo + "]";
	}

	public String photo; // 头像地址

	public String  getBalance() {
		return balance;
	}

	public void setBalance(String balance) {
		this.balance = balance;
	}

	/**
	 * Declared after toString and its accessors; Java does not care about the position, and being
	 * private it is reached from outside only through getBalance and setBalance.
	 */
	private String  balance;// 可用余额

}
