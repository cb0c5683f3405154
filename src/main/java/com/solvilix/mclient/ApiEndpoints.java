/*
 * Holds the app's server endpoint strings as constants of an interface, so every field is
 * implicitly public, static and final. Most values are relative action paths with no leading
 * slash. The load threads build a request address by joining apiBaseUrl with one of them, as in
 * apiBaseUrl + loadProvincesPath. A few values are complete addresses or a storage directory
 * rather than relative paths.
 */
package com.solvilix.mclient;

import com.solvilix.mclient.utils.Provider;

public interface ApiEndpoints {

	/**
	 * The statistics path here has the same string as wmpsBuyStatisticsAltPath, so both names
	 * reach one action.
	 */
	String wmpsBuyStatisticsPath = "wmps/loadUserWmpsBuyStatistics.action";
	String addWmpsBuyRecordPath = "wmps/addWmpsBuyRecord.action";
	String addWmpsBuyRecord2Path = "wmps/addWmpsBuyRecord2.action";
	String wmpsRecordDetailsPath = "wmps/loadWmpsRecordDetails.action";
	
	String notify2Path = "notify2.action";
	/**
	 * The bank-card, unbind and order-query paths share one prefix. bankCardUnbindAltPath holds
	 * exactly the same string as bankCardUnbindPath.
	 */
	String bankCardListPath = "lianlianpay/queryBankcardList.action";
	String bankCardUnbindPath = "lianlianpay/bankCardUnbind.action";
	String orderQueryPath = "lianlianpay/queryOrder.action";
	String bankCardUnbindAltPath = "lianlianpay/bankCardUnbind.action";
	
	String onlineRechargeLlpayPath = "lianlianpay/addOnlineRechargeLlpay.action"; // 连连支付
	
	String loginPath = "login.action"; // 登录
	String registerPath = "register.action"; // 注册
	String catchRegCodePath = "catchRegCode.action"; // 获取注册验证码
	String loadAllTenderPath = "loadAllTender.action";
	String loanDetailPath = "findLoanDetail.action";
	String interestCalculatePath = "interestCalculate.action";
	String checkMobilePath = "checkMobile.action";//判断手机号是否存在
	String randCodePath="randCode.action";
	String versionFindPath = "version/versionFind.action"; // 更新版本
	String initPath = "init.action";
	String createTenderRecordPath = "account/createTenderRecord.action";
	String loadStatInfoPath = "account/loadStatInfo.action";
	String redPacksUsablePath = "redbag/redPacksUsable.action";
	String useableRedPacksPath = "redbag/useableRedPacks.action";
	String listActivityPath = "activity/listActivity.action";//活动
	
	/**
	 * This is a complete address rather than a path relative to apiBaseUrl.
	 */
	String siteUrl = "http://m.lendhub.example/";
	String findCollectByHsqlPath = "account/findCollectByHsql.action";
	String createPAccountPath = "recharge/createPAccount.action";
	String logoutPath = "logout.action";
	String findUnreadMessagePath = "message/findUnreadMessage.action";
	String loadlatestCollectListPath = "account/loadlatestCollectList.action";
	String loadlatestCollectPath = "account/loadlatestCollect.action";
	String checkCodeMobileAuthPath = "valid/checkCodeMobileAuth.action";		
	String interestCalculateSuccessPath = "interestCalculateSuccess.action";
	String networkAuthRecordPath = "recharge/networkAuthRecord.action";
	String myluckChanceAndResultPath = "redbag/getMyluckChanceAndResult.action";
	String memberLuckGoMobilePath = "redbag/memberLuckGoMobile.action";
	String qqGroupUrl = "http://m.wsq.qq.com/YOUR_WSQ_ID";
	/**
	 * An absolute directory ending in a slash, so a file name can follow it directly.
	 */
	String sdcardSavePath = "/sdcard/LendHub/";
	String comparisonAccountPath = "account/comparisonAccount.action";
	String redPackDetailPath = "redbag/redPackDetail.action";
	String userAddSuggestionPath = "account/userAddSuggestion.action";
	String editPasswordPath = "account/editPassword.action";
	String createPaypasswordAndAreaPath = "account/createPaypasswordAndArea.action";
	String sendUpdateCodePath = "account/sendUpdateCode.action";
	String editPayPasswordPath = "account/editPayPassword.action";
	String findAllLendingMoneyPath = "account/findAllLendingMoney.action";
	String findWaitCollectPageByHqlPath = "account/findWaitCollectPageByHql.action";
	String findByUidPath = "account/findByUid.action";
	String creditAssignListPath = "account/creditassignlist.action";
	String findBuiedCreditAssignPath = "account/findBuiedcreditassignWCPBHql.action";
	/**
	 * AccountWithdrawProvinceLoadThread posts to apiBaseUrl plus this path with no form fields.
	 */
	String loadProvincesPath = "account/loadProvinces.action";
	/**
	 * AccountWithdrawCityLoadThread posts to this path with a single pid field holding the chosen
	 * province id.
	 */
	String loadCitiesByPidPath = "account/loadCitiesByPid.action";
	String findUserVerifyInfoPath = "recharge/findUserVerifyInfo.action";
	String idcardAuth2Path = "valid/idcardAuth2.action";
	String gainCodeMobileAuthPath = "valid/gainCodeMobileAuth.action";
	String saveMobileAuthPath = "valid/saveMobileAuth.action";
	String insertRechargePath = "recharge/insertRecharge.action";
	String findSystemMessagesPath = "message/findSystemMessages.action";
	String findSysMessageByIdPath = "message/findSysMessageById.action";
	String loadMemberByMorEPath = "loadMemberByMorE.action";
	String updateMemberPwdPath = "updateMemberPwd.action";
	String checkMultiAccountPath = "valid/checkMultiAccount.action";
	String initWithDrawPagePath = "account/initWithDrawPage.action";
	String askForWithDrawPath = "recharge/askForWithDraw.action";
	String loadFundsInfoPath = "account/loadFundsInfo.action";
	/**
	 * This is the one value computed at run time. Provider.getBase_URL() runs when the interface
	 * is first initialized. The literal paths are compile-time constants that are inlined into
	 * callers, so reading them does not trigger that call. Because the paths have no leading
	 * slash, the base must end in a separator for the joins to form valid addresses.
	 */
	String apiBaseUrl = Provider.getBase_URL();
	/**
	 * Ends in an open imgPath= query parameter, leaving the image path to be appended as its
	 * value.
	 */
	String imageDownloadUrl = "http://upload2.lendhub.example/downLoadImg.action?imgPath=";
	// 忘记支付密码获取验证码
	String findPayPwdCodePath = "valid/findPayPwdCode.action";
	String findPayPwdPath = "valid/findPayPwd.action";
	String welcomePath = "welcome.action";
	String welcome2Path = "welcome2.action";
	String initActivityPath = "activity/initActivity.action";
	/**
	 * Same string as initPath, so either name reaches the same action.
	 */
	String initAppPath = "init.action";
	String activityPath = "activity.action";
	
	
	
	/**
	 * saveMobileAuthAltPath and gainCodeMobileAuthAltPath below repeat the values of
	 * saveMobileAuthPath and gainCodeMobileAuthPath.
	 */
	String idcardAuth3Path = "valid/idcardAuth3.action";
	String saveMobileAuthAltPath = "valid/saveMobileAuth.action";
	String gainCodeMobileAuthAltPath = "valid/gainCodeMobileAuth.action";
	
	String findAssignDetailPath = "findAssignDetail.action";
	/**
	 * DebtCessionLoadThread posts its paged debt queries here.
	 */
	String findAllNormalNewPath = "findAllNormalNew.action";
	String creditAssignListAltPath = "account/creditassignlist.action";
	
	String loadAuctionByUidPath = "account/loadAuctionByUid.action";
	String addAuctionRecordPath = "account/addAuctionRecord.action";
	/**
	 * DebtPublishCheckThread calls this before it opens the publish screen.
	 */
	String findCouldCreditAssignmentListPath = "account/findCouldCreditAssignmentList.action";
	String addAuctionPath = "account/addAuction.action";
	
	
	String loadAllRecordsPath = "loadAllRecords.action";
	String loadAllRecords2Path = "loadAllRecords2.action";
	String loadWmpsRecordDetailsByIdPath = "loadWmpsRecordDetailsById.action";
	String canYuWmpsRecordListPath = "wmps/canYuWmpsRecordList.action";
	String wmpsBuyStatisticsAltPath = "wmps/loadUserWmpsBuyStatistics.action";
	String loadMywmpsListsPath = "wmps/loadMywmpsLists.action"; // 我购买的理财计划

	String nullPlaceholder = null;
}
