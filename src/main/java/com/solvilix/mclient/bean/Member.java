/*
 * Holds a member's account figures and personal details as a large mutable bean of forty-seven
 * fields, nearly all Strings, each with a matching getter and setter, plus a toString that prints
 * every one. Fields are declared in clusters, often after their accessors, which Java allows.
 * Money amounts and counts are kept as text, so arithmetic needs parsing first; the four int
 * fields default to 0 and the Strings to null. Several pairs look alike but are separate storage,
 * so writing one never updates the other.
 */
package com.solvilix.mclient.bean;

import java.io.Serializable;

/**
 * @ClassName: Member
 * @Description: 会员信息
 * 
 */
public class Member implements Serializable {
	/**
	 * Both kept as free text; no accessor here checks or converts what is stored.
	 */
	private String activity;
	private String experienced;

	public String getActivity() {
		return activity;
	}

	public void setActivity(String activity) {
		this.activity = activity;
	}

	public String getExperienced() {
		return experienced;
	}

	public void setExperienced(String experienced) {
		this.experienced = experienced;
	}

	/**
	 * Named with a capital R; the setter below can assign it without this. because its parameter,
	 * realname2, differs in case and so does not hide the field.
	 */
	private String Realname2;// 真实姓名
	private String mobile; // 电话
	/**
	 * Being int, offDate reads 0 when never set, so zero cannot be told apart from absent.
	 */
	private int offDate; // 逾期

	/**
	 * JavaBeans introspection decapitalizes this getter to a property called realname2, not
	 * Realname2, so bean tools and the field disagree on case. It is separate from realname below,
	 * and the two are never kept in step.
	 */
	public String getRealname2() {
		return Realname2;
	}

	public void setRealname2(String realname2) {
		Realname2 = realname2;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public int getOffDate() {
		return offDate;
	}

	public void setOffDate(int offDate) {
		this.offDate = offDate;
	}

	public String getTotalToCollectMoney() {
		return totalToCollectMoney;
	}

	public void setTotalToCollectMoney(String totalToCollectMoney) {
		this.totalToCollectMoney = totalToCollectMoney;
	}

	public String getTotalToCollectInterest() {
		return totalToCollectInterest;
	}

	public void setTotalToCollectInterest(String totalToCollectInterest) {
		this.totalToCollectInterest = totalToCollectInterest;
	}

	/**
	 * Amounts stay as text, such as "300.0"; summing principal and interest needs parsing first,
	 * for example with new BigDecimal, and a null must be guarded against.
	 */
	private String totalToCollectMoney;// 本金
	private String totalToCollectInterest; // 利息

	public int getHasDate() {
		return hasDate;
	}

	public void setHasDate(int hasDate) {
		this.hasDate = hasDate;
	}

	public String getReadyDate() {
		return readyDate;
	}

	public void setReadyDate(String readyDate) {
		this.readyDate = readyDate;
	}

	public String getTotalCollectedmoney() {
		return totalCollectedmoney;
	}

	public void setTotalCollectedmoney(String totalCollectedmoney) {
		this.totalCollectedmoney = totalCollectedmoney;
	}

	public String getTotalCollectedinterest() {
		return totalCollectedinterest;
	}

	public void setTotalCollectedinterest(String totalCollectedinterest) {
		this.totalCollectedinterest = totalCollectedinterest;
	}

	/**
	 * hasDate is int but readyDate is String, so comparing paid and pending counts means parsing
	 * readyDate, which may be null.
	 */
	private int hasDate; // 已还期数
	private String readyDate;// 待还期数
	/**
	 * totalCollectedmoney and totalToCollectMoney differ only slightly in name but are separate
	 * fields.
	 */
	private String totalCollectedmoney;// 总待还金额
	private String totalCollectedinterest;// 总待还利息

	/**
	 * Introspection exposes this as netEarningsInterest, with a small n, while the field starts
	 * with a capital.
	 */
	public String getNetEarningsInterest() {
		return NetEarningsInterest;
	}

	public void setNetEarningsInterest(String netEarningsInterest) {
		NetEarningsInterest = netEarningsInterest;
	}

	public String getBuiedAssignCount() {
		return buiedAssignCount;
	}

	public void setBuiedAssignCount(String buiedAssignCount) {
		this.buiedAssignCount = buiedAssignCount;
	}

	/**
	 * Same case shift as above: the bean property is userTotal though the field is UserTotal.
	 */
	public String getUserTotal() {
		return UserTotal;
	}

	public void setUserTotal(String userTotal) {
		UserTotal = userTotal;
	}

	public String getTotal() {
		return total;
	}

	public void setTotal(String total) {
		this.total = total;
	}

	private String NetEarningsInterest; // 预期

	public String getBuiedAssignTotalMoney() {
		return buiedAssignTotalMoney;
	}

	public void setBuiedAssignTotalMoney(String buiedAssignTotalMoney) {
		this.buiedAssignTotalMoney = buiedAssignTotalMoney;
	}

	/**
	 * Counts such as this one are Strings too, so "3" and "03" are distinct values unless parsed.
	 */
	private String buiedAssignCount; // 已购债权笔数
	private String UserTotal;
	/**
	 * Named only total; it is a String like its neighbours and unrelated in code to UserTotal.
	 */
	private String total;// 今日待收
	private String buiedAssignTotalMoney;// 已购债券

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getPaypassword() {
		return paypassword;
	}

	public void setPaypassword(String paypassword) {
		this.paypassword = paypassword;
	}

	public String getTotalBorrowMoney() {
		return totalBorrowMoney;
	}

	public void setTotalBorrowMoney(String totalBorrowMoney) {
		this.totalBorrowMoney = totalBorrowMoney;
	}

	public int getReadyNowMonth() {
		return readyNowMonth;
	}

	public void setReadyNowMonth(int readyNowMonth) {
		this.readyNowMonth = readyNowMonth;
	}

	public String getDueinMoney() {
		return dueinMoney;
	}

	public void setDueinMoney(String dueinMoney) {
		this.dueinMoney = dueinMoney;
	}

	public int getSafeLevel() {
		return safeLevel;
	}

	public void setSafeLevel(int safeLevel) {
		this.safeLevel = safeLevel;
	}

	public String getIdcard() {
		return idcard;
	}

	public void setIdcard(String idcard) {
		this.idcard = idcard;
	}

	public String getFreezingMoney() {
		return freezingMoney;
	}

	public void setFreezingMoney(String freezingMoney) {
		this.freezingMoney = freezingMoney;
	}

	private String id;
	private String paypassword; // 支付密码
	/**
	 * Carries the same label as totalToCollectMoney above but is a separate field with its own
	 * accessors.
	 */
	private String totalBorrowMoney;// 本金
	/**
	 * Unlike most figures here this is an int, so setReadyNowMonth takes a number and no parsing
	 * is needed, but 0 doubles as unset.
	 */
	private int readyNowMonth; // 到期时间
	private String dueinMoney; // 待收利息
	/**
	 * No range check is applied; any int is accepted and 0 is the default.
	 */
	private int safeLevel;
	private String idcard; // 身份证号码
	/**
	 * Distinct from freezeMoney further down: two fields, two accessor pairs, and setting one
	 * leaves the other unchanged.
	 */
	private String freezingMoney;

	public String getRealname() {
		return realname;
	}

	public void setRealname(String realname) {
		this.realname = realname;
	}

	public String getPhoto() {
		return photo;
	}

	public void setPhoto(String photo) {
		this.photo = photo;
	}

	public String getZqgmze() {
		return zqgmze;
	}

	public void setZqgmze(String zqgmze) {
		this.zqgmze = zqgmze;
	}

	private String realname; // 真实姓名

	private String photo; // 头像
	private String zqgmze;// 可用余额（购买债权）

	public String getFreezeMoney() {
		return freezeMoney;
	}

	public void setFreezeMoney(String freezeMoney) {
		this.freezeMoney = freezeMoney;
	}

	public String getCanBeUsedTotalMoney() {
		return canBeUsedTotalMoney;
	}

	public void setCanBeUsedTotalMoney(String canBeUsedTotalMoney) {
		this.canBeUsedTotalMoney = canBeUsedTotalMoney;
	}

	public String getAccountTotalMoney() {
		return accountTotalMoney;
	}

	public void setAccountTotalMoney(String accountTotalMoney) {
		this.accountTotalMoney = accountTotalMoney;
	}

	public String getTotalToCollectAllMoney() {
		return totalToCollectAllMoney;
	}

	public void setTotalToCollectAllMoney(String totalToCollectAllMoney) {
		this.totalToCollectAllMoney = totalToCollectAllMoney;
	}

	public String getWillVerifyCash() {
		return willVerifyCash;
	}

	public void setWillVerifyCash(String willVerifyCash) {
		this.willVerifyCash = willVerifyCash;
	}

	public String getTotalWithdrawsCash() {
		return totalWithdrawsCash;
	}

	public void setTotalWithdrawsCash(String totalWithdrawsCash) {
		this.totalWithdrawsCash = totalWithdrawsCash;
	}

	public String getTotalRechargeMoney() {
		return totalRechargeMoney;
	}

	public void setTotalRechargeMoney(String totalRechargeMoney) {
		this.totalRechargeMoney = totalRechargeMoney;
	}

	public String getBalance() {
		return balance;
	}

	public void setBalance(String balance) {
		this.balance = balance;
	}

	private String freezeMoney; // 冻结金额
	private String canBeUsedTotalMoney;// 可用余额（购买定期）
	private String accountTotalMoney; // 账户总额

	public String getZqzrze() {
		return zqzrze;
	}

	public void setZqzrze(String zqzrze) {
		this.zqzrze = zqzrze;
	}

	/**
	 * assignCount and buiedAssignCount are separate counters; nothing links them.
	 */
	public String getAssignCount() {
		return assignCount;
	}

	public void setAssignCount(String assignCount) {
		this.assignCount = assignCount;
	}

	public String getAssignTotalMoney() {
		return assignTotalMoney;
	}

	public void setAssignTotalMoney(String assignTotalMoney) {
		this.assignTotalMoney = assignTotalMoney;
	}

	private String zqzrze; // 我的总额（债权转让）?
	private String assignCount;// 发布/可购债权
	private String assignTotalMoney;// 可购债券总额

	/**
	 * These totals are stored as given; accountTotalMoney is not computed from them or from any
	 * other field.
	 */
	private String totalToCollectAllMoney;// 待收款总额
	private String willVerifyCash; // 提现
	private String totalWithdrawsCash; // 累计提现
	private String totalRechargeMoney; // 累计充值
	/**
	 * Shares its label with canBeUsedTotalMoney above, but the two are independent fields and
	 * nothing copies one into the other.
	 */
	private String balance; // 可用余额（购买定期）

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	private String email;// 电子邮件
	private String inUseTotalBorrowMoney; // 使用中借款本金
	/**
	 * Principal and interest for the same loan are split across fields such as repayMoney and
	 * repayInterest; no method here adds them, so a total must be computed by the caller.
	 */
	private String repayInterest; // 待还利息
	private String repayMoney; // 待还本金
	private String stayStillMoney;// 待收（定期）
	private String totalLendPrincipal; // 已借未还(本金)
	private String totalLendingMoney;// 已借未还（利息
	/**
	 * Penalty interest is its own String; nothing folds it into repayInterest or any total.
	 */
	private String totalPenaltyinterest; // 逾期罚息
	private String totalInterest; // 待收利息（定期）

	public String getInUseTotalBorrowMoney() {
		return inUseTotalBorrowMoney;
	}

	public void setInUseTotalBorrowMoney(String inUseTotalBorrowMoney) {
		this.inUseTotalBorrowMoney = inUseTotalBorrowMoney;
	}

	public String getRepayInterest() {
		return repayInterest;
	}

	public void setRepayInterest(String repayInterest) {
		this.repayInterest = repayInterest;
	}

	public String getRepayMoney() {
		return repayMoney;
	}

	public void setRepayMoney(String repayMoney) {
		this.repayMoney = repayMoney;
	}

	public String getStayStillMoney() {
		return stayStillMoney;
	}

	public void setStayStillMoney(String stayStillMoney) {
		this.stayStillMoney = stayStillMoney;
	}

	public String getTotalLendPrincipal() {
		return totalLendPrincipal;
	}

	public void setTotalLendPrincipal(String totalLendPrincipal) {
		this.totalLendPrincipal = totalLendPrincipal;
	}

	public String getTotalLendingMoney() {
		return totalLendingMoney;
	}

	public void setTotalLendingMoney(String totalLendingMoney) {
		this.totalLendingMoney = totalLendingMoney;
	}

	public String getTotalPenaltyinterest() {
		return totalPenaltyinterest;
	}

	public void setTotalPenaltyinterest(String totalPenaltyinterest) {
		this.totalPenaltyinterest = totalPenaltyinterest;
	}

	public String getTotalInterest() {
		return totalInterest;
	}

	public void setTotalInterest(String totalInterest) {
		this.totalInterest = totalInterest;
	}

	/**
	 * Concatenates all forty-seven fields as name=value pairs, printing Realname2 and
	 * NetEarningsInterest under their capitalized field names; unset Strings print as null and
	 * ints as numbers, so a fresh instance shows offDate=0. A new field appears here only if added
	 * by hand.
	 */
	@Override
	public String toString() {
		return "Member [activity=" + activity + ", experienced=" + experienced
				+ ", Realname2=" + Realname2 + ", mobile=" + mobile
				+ ", offDate=" + offDate + ", totalToCollectMoney="
				+ totalToCollectMoney + ", totalToCollectInterest="
				+ totalToCollectInterest + ", hasDate=" + hasDate
				+ ", readyDate=" + readyDate + ", totalCollectedmoney="
				+ totalCollectedmoney + ", totalCollectedinterest="
				+ totalCollectedinterest + ", NetEarningsInterest="
				+ NetEarningsInterest + ", buiedAssignCount="
				+ buiedAssignCount + ", UserTotal=" + UserTotal + ", total="
				+ total + ", buiedAssignTotalMoney=" + buiedAssignTotalMoney
				+ ", id=" + id + ", paypassword=" + paypassword
				+ ", totalBorrowMoney=" + totalBorrowMoney + ", readyNowMonth="
				+ readyNowMonth + ", dueinMoney=" + dueinMoney
				+ ", safeLevel=" + safeLevel + ", idcard=" + idcard
				+ ", freezingMoney=" + freezingMoney + ", realname=" + realname
				+ ", photo=" + photo + ", zqgmze=" + zqgmze + ", freezeMoney="
				+ freezeMoney + ", canBeUsedTotalMoney=" + canBeUsedTotalMoney
				+ ", accountTotalMoney=" + accountTotalMoney
				+ ", totalToCollectAllMoney=" + totalToCollectAllMoney
				+ ", willVerifyCash=" + willVerifyCash + ", totalWithdrawsCash="
				+ totalWithdrawsCash + ", totalRechargeMoney="
				+ totalRechargeMoney + ", balance=" + balance + ", zqzrze="
				+ zqzrze + ", assignCount=" + assignCount
				+ ", assignTotalMoney=" + assignTotalMoney + ", email=" + email
				+ ", inUseTotalBorrowMoney=" + inUseTotalBorrowMoney
				+ ", repayInterest=" + repayInterest + ", repayMoney="
				+ repayMoney + ", stayStillMoney=" + stayStillMoney
				+ ", totalLendPrincipal=" + totalLendPrincipal
				+ ", totalLendingMoney=" + totalLendingMoney
				+ ", totalPenaltyinterest=" + totalPenaltyinterest
				+ ", totalInterest=" + totalInterest + "]";
	}

}
