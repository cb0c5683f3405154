/*
 * Carries the personal and loan details for one detail page as public fields with no accessors or
 * logic, so callers read and write them directly. Numbers come in mixed types: the long fields
 * hold raw time values, interestrate and needAmount are float, progress is double and several
 * counts are int, while related values such as strRealinterestrate are kept as text.
 */
package com.solvilix.mclient.bean;

import java.io.Serializable;

/**
 * 背景描述:详情页个人信息
 * 
 */
public class DetailPersonalInfo implements Serializable{
	/**
	 * Numeric fields default to 0 and String fields to null when never assigned, so a zero here
	 * cannot be told apart from a missing value.
	 */
	public	long accepttime;					// 有效期
	public	int    age;							// 年龄
	public	int     amount;							// 认购份数
	public	int     borrowerid;
	public	int     borrowtimes;					// 累计借款次数
	public	String brealname2;
	public	long cdate;							// 发表标时间
	public	int     countProgress;
	public	String detailsTitle;
	public	long enddate;
	public	String finalLevel;
	public	String franchiseecode;
	public	int     houseGuarantee;
	public	String house_property;
	public	int     id;
	public	float interestrate;
	public	String strRealinterestrate;	// 预期收益
	public	String loan_documentation;
	public	String long_live_place;
	public	String marital_status;
	public	float needAmount;
	public	int     overduerepaidtimes;
	public	int     peopleGuarantee;
	public	String photo;							// 头像
	public	String profession;
	public	String profession_title;
	public	double progress;
	public	int     provinceid;
	public	String provincename;
	public	String repayType;
	public	int     repaidtimes;
	public	int     repayingtimes;
	public	int     repaymenttype;
	public	String social_security_year;
	public	int     status;
	public	long strDongTime;				// 公布时间
	public	String strGender;
	public	int     uid;
	public	int     unborrowtimes;
	public	int     unlendtimes;
	public	String usetypeString;
	public	String work_year;
	public	String year_income;
	public	String your_age;
	public	String detaildescription;
	public	int     carGuarantee;
	public	int     cityid;
	public	String cityname;
	public	int     countyid;
	public	String countyname;
	public	String credit_card_limit;
	public	String card_letter_report;
	public	String business_insurance;
	public	String educational_status;
	public	int    phases;
	

}
