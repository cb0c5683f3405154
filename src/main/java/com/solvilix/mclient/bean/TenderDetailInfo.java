/*
 * Holds the details of one loan listing as fifty-three private String fields, each reached only
 * through its own getter and setter, with no validation, parsing or derived values. Several items
 * appear in more than one field, such as status with strStatus, needAmount with strNeedAmount, and
 * repaymenttype with repayType. Nothing here keeps such pairs consistent, so a caller must read
 * the field that was actually set. No toString is defined, so logging an instance prints Object's
 * class-and-hash form.
 */
package com.solvilix.mclient.bean;

import java.io.Serializable;

public class TenderDetailInfo implements Serializable {

	/** 借款标题 **/
	private String detailsTitle;

	/**
	 * Kept apart from detailsTitle; the two titles are independent, and setting one does not fill
	 * the other.
	 */
	private String loanTitle;
	/**
	 * The numbered sname fields skip 5, 6, 8, 13 and 18 and are declared out of numeric order;
	 * their accessors below are sorted as text, so sname10 to sname19 come right after sname1.
	 */
	private String sname1;
	// 状态
	private String status;
	private String sname16;
	/**
	 * Held as text like every amount here; any sum or comparison needs parsing by the caller.
	 */
	private String amount;
	private String sname17;
	private String sname9;
	private String sname7;
	/**
	 * Kept as text; any age check must parse it first.
	 */
	private String age;
	// 借款原因
	private String sname2;
	private String sname3;
	// 信用评级
	private String finalLevel;
	private String sname11;
	private String sname10;
	// 期数
	private String phases;
	// 利率
	private String interestrate;
	// 还款方式
	private String sname12;
	// 还款方式
	private String repaymenttype;
	private String sname14;
	private String sname15;
	private String tenderInter;
	private String sname4;
	// 进度
	private String progress;
	private String repaidtimes;
	private String jiekuanAcount;
	private String currCity;
	/**
	 * Stored apart from strRemainingTime and strDongTime below; nothing here derives one of these
	 * from another.
	 */
	private String strEndDate2;
	// 剩余时间
	private String strRemainingTime;
	// 剩余时间,标的冻结状态用到此剩余时间  时间单位：秒
	private String strDongTime;

	private String description;
	private String nativePlace;
	// 借款人性别
	private String strGender;
	private String type;
	private String borrowerid;
	private String usetypeString;
	/**
	 * Independent of description; both are stored exactly as given.
	 */
	private String detaildescription;
	/**
	 * Text beside the status field; the two are set separately, so changing status does not update
	 * this one.
	 */
	private String strStatus;
	private String brealname2;
	/**
	 * The fields from borrowtimes to unborrowtimes are text, so a sum such as "2" plus "1" needs
	 * parsing first, and Integer.parseInt throws NumberFormatException on null or blank text.
	 */
	private String borrowtimes;
	private String repayingtimes;
	private String sname19;
	private String overduerepaidtimes;
	private String overdueunrepaytimes;
	private String unborrowtimes;
	/**
	 * Each of the three guarantee fields is plain text, with no flag format enforced here.
	 */
	private String houseGuarantee;
	private String carGuarantee;
	private String peopleGuarantee;
	private String strPubDate;
	private String needAmount;
	/**
	 * Set separately from needAmount; this class never formats one into the other.
	 */
	private String strNeedAmount;
	/**
	 * A third field beside sname12 and repaymenttype that the comments or name tie to repayment
	 * type; each is set on its own, so a caller must read the one its data source fills.
	 */
	private String repayType;

	/**
	 * The accessors are sorted by name rather than by field order, so look a field up
	 * alphabetically; each one only reads or writes its own field.
	 */
	public String getAge() {
		return age;
	}

	public void setAge(String age) {
		this.age = age;
	}

	public String getAmount() {
		return amount;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public String getBorrowerid() {
		return borrowerid;
	}

	public void setBorrowerid(String borrowerid) {
		this.borrowerid = borrowerid;
	}

	public String getBorrowtimes() {
		return borrowtimes;
	}

	public void setBorrowtimes(String borrowtimes) {
		this.borrowtimes = borrowtimes;
	}

	public String getBrealname2() {
		return brealname2;
	}

	public void setBrealname2(String brealname2) {
		this.brealname2 = brealname2;
	}

	public String getCarGuarantee() {
		return carGuarantee;
	}

	public void setCarGuarantee(String carGuarantee) {
		this.carGuarantee = carGuarantee;
	}

	public String getCurrCity() {
		return currCity;
	}

	public void setCurrCity(String currCity) {
		this.currCity = currCity;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getDetaildescription() {
		return detaildescription;
	}

	public void setDetaildescription(String detaildescription) {
		this.detaildescription = detaildescription;
	}

	public String getDetailsTitle() {
		return detailsTitle;
	}

	public void setDetailsTitle(String detailsTitle) {
		this.detailsTitle = detailsTitle;
	}

	public String getFinalLevel() {
		return finalLevel;
	}

	public void setFinalLevel(String finalLevel) {
		this.finalLevel = finalLevel;
	}

	public String getHouseGuarantee() {
		return houseGuarantee;
	}

	public void setHouseGuarantee(String houseGuarantee) {
		this.houseGuarantee = houseGuarantee;
	}

	public String getInterestrate() {
		return interestrate;
	}

	public void setInterestrate(String interestrate) {
		this.interestrate = interestrate;
	}

	public String getJiekuanAcount() {
		return jiekuanAcount;
	}

	public void setJiekuanAcount(String jiekuanAcount) {
		this.jiekuanAcount = jiekuanAcount;
	}

	public String getLoanTitle() {
		return loanTitle;
	}

	public void setLoanTitle(String loanTitle) {
		this.loanTitle = loanTitle;
	}

	public String getNativePlace() {
		return nativePlace;
	}

	public void setNativePlace(String nativePlace) {
		this.nativePlace = nativePlace;
	}

	public String getNeedAmount() {
		return needAmount;
	}

	public void setNeedAmount(String needAmount) {
		this.needAmount = needAmount;
	}

	public String getOverduerepaidtimes() {
		return overduerepaidtimes;
	}

	public void setOverduerepaidtimes(String overduerepaidtimes) {
		this.overduerepaidtimes = overduerepaidtimes;
	}

	public String getOverdueunrepaytimes() {
		return overdueunrepaytimes;
	}

	public void setOverdueunrepaytimes(String overdueunrepaytimes) {
		this.overdueunrepaytimes = overdueunrepaytimes;
	}

	public String getPeopleGuarantee() {
		return peopleGuarantee;
	}

	public void setPeopleGuarantee(String peopleGuarantee) {
		this.peopleGuarantee = peopleGuarantee;
	}

	public String getPhases() {
		return phases;
	}

	public void setPhases(String phases) {
		this.phases = phases;
	}

	/**
	 * Reads the photo field declared at the bottom of the class; it is null until setPhoto runs.
	 */
	public String getPhoto() {
		return photo;
	}

	public void setPhoto(String photo) {
		this.photo = photo;
	}

	public String getProgress() {
		return progress;
	}

	public void setProgress(String progress) {
		this.progress = progress;
	}

	public String getRepaidtimes() {
		return repaidtimes;
	}

	public void setRepaidtimes(String repaidtimes) {
		this.repaidtimes = repaidtimes;
	}

	public String getRepayType() {
		return repayType;
	}

	public void setRepayType(String repayType) {
		this.repayType = repayType;
	}

	public String getRepayingtimes() {
		return repayingtimes;
	}

	public void setRepayingtimes(String repayingtimes) {
		this.repayingtimes = repayingtimes;
	}

	public String getRepaymenttype() {
		return repaymenttype;
	}

	public void setRepaymenttype(String repaymenttype) {
		this.repaymenttype = repaymenttype;
	}

	public String getSname1() {
		return sname1;
	}

	public void setSname1(String sname1) {
		this.sname1 = sname1;
	}

	public String getSname10() {
		return sname10;
	}

	public void setSname10(String sname10) {
		this.sname10 = sname10;
	}

	public String getSname11() {
		return sname11;
	}

	public void setSname11(String sname11) {
		this.sname11 = sname11;
	}

	public String getSname12() {
		return sname12;
	}

	public void setSname12(String sname12) {
		this.sname12 = sname12;
	}

	public String getSname14() {
		return sname14;
	}

	public void setSname14(String sname14) {
		this.sname14 = sname14;
	}

	public String getSname15() {
		return sname15;
	}

	public void setSname15(String sname15) {
		this.sname15 = sname15;
	}

	public String getSname16() {
		return sname16;
	}

	public void setSname16(String sname16) {
		this.sname16 = sname16;
	}

	public String getSname17() {
		return sname17;
	}

	public void setSname17(String sname17) {
		this.sname17 = sname17;
	}

	public String getSname19() {
		return sname19;
	}

	public void setSname19(String sname19) {
		this.sname19 = sname19;
	}

	public String getSname2() {
		return sname2;
	}

	public void setSname2(String sname2) {
		this.sname2 = sname2;
	}

	public String getSname3() {
		return sname3;
	}

	public void setSname3(String sname3) {
		this.sname3 = sname3;
	}

	public String getSname4() {
		return sname4;
	}

	public void setSname4(String sname4) {
		this.sname4 = sname4;
	}

	public String getSname7() {
		return sname7;
	}

	public void setSname7(String sname7) {
		this.sname7 = sname7;
	}

	public String getSname9() {
		return sname9;
	}

	public void setSname9(String sname9) {
		this.sname9 = sname9;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	/**
	 * Returns the seconds count as text, so a countdown must parse it first and handle null before
	 * the setter runs; for example "3700" gives 3600 + 60 + 40, which is 1 hour 1 minute 40
	 * seconds.
	 */
	public String getStrDongTime() {
		return strDongTime;
	}

	public void setStrDongTime(String strDongTime) {
		this.strDongTime = strDongTime;
	}

	public String getStrEndDate2() {
		return strEndDate2;
	}

	public void setStrEndDate2(String strEndDate2) {
		this.strEndDate2 = strEndDate2;
	}

	public String getStrGender() {
		return strGender;
	}

	public void setStrGender(String strGender) {
		this.strGender = strGender;
	}

	public String getStrNeedAmount() {
		return strNeedAmount;
	}

	public void setStrNeedAmount(String strNeedAmount) {
		this.strNeedAmount = strNeedAmount;
	}

	public String getStrPubDate() {
		return strPubDate;
	}

	public void setStrPubDate(String strPubDate) {
		this.strPubDate = strPubDate;
	}

	public String getStrRemainingTime() {
		return strRemainingTime;
	}

	public void setStrRemainingTime(String strRemainingTime) {
		this.strRemainingTime = strRemainingTime;
	}

	public String getStrStatus() {
		return strStatus;
	}

	public void setStrStatus(String strStatus) {
		this.strStatus = strStatus;
	}

	public String getTenderInter() {
		return tenderInter;
	}

	public void setTenderInter(String tenderInter) {
		this.tenderInter = tenderInter;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getUnborrowtimes() {
		return unborrowtimes;
	}

	public void setUnborrowtimes(String unborrowtimes) {
		this.unborrowtimes = unborrowtimes;
	}

	public String getUsetypeString() {
		return usetypeString;
	}

	public void setUsetypeString(String usetypeString) {
		this.usetypeString = usetypeString;
	}

	/**
	 * Declared after all the accessors, yet getPhoto and setPhoto above can use it because Java
	 * field scope covers the whole class body.
	 */
	private String photo;

}
