/*
 * Handler on the detail screen that turns worker results into view state. Message 101 carries the
 * tender JSON, which is parsed into TenderYiCunBao to fill the title, amounts, status icon, quota,
 * VIP badge, rate, phases and countdown. Its pageinfoJSON block then becomes the record list and
 * adapter. Message 102 refreshes the list after more rows arrive and decides whether load-more
 * stays on, and 103 hides the loading and info layouts and turns load-more off. It writes only
 * activity fields, which other workers on the screen also read.
 */
package com.solvilix.mclient;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.solvilix.mclient.bean.TenderDetailListYiCunBao;
import com.solvilix.mclient.bean.TenderYiCunBao;
import com.solvilix.mclient.net.JsonExtractor;

import org.json.JSONException;
import org.json.JSONObject;

/** 详情消息处理 */
class DetailMessageHandler extends Handler {

	public void handleMessage(Message msg) {
		switch (msg.what) {
		// 获取数据成功
		case 101:
			// obj must be a String. A null or empty string only hides the loading layout.
			String result = (String) msg.obj;
			if (result != null && !"".equals(result)) {
				activity.tender = JSON.parseObject(result, TenderYiCunBao.class);
				if (!TextUtils.isEmpty(activity.tenderId)
						&& activity.tender != null) {
					String title = activity.tender.getTitle();
					if (!TextUtils.isEmpty(title)) {
						// 截去期字
						if (title.endsWith("期")) {
							// For example, a title of "三个月期" is shown as "三个月".
							shortTitle = title.substring(0, title.length() - 1);
							activity.titleText.setText(shortTitle);
						} else {
							activity.titleText.setText(title);
						}
					}
					activity.experience = activity.tender.getExperience();

					activity.amountText.setText(activity.tender.getYuGouNum());
					// 标的状态
					int status = Integer.parseInt(activity.tender.getStatus());
					switch (status) {
					case 1:
						activity.rateText
								.setBackgroundResource(R.drawable.iv_yicunbao_icon);
						activity.investButton.setVisibility(View.VISIBLE);
						break;
					case 2:
						activity.rateText
								.setBackgroundResource(R.drawable.iv_yicunbao_overtime);
						activity.hintText.setVisibility(View.VISIBLE);
						break;
					case 3:
						activity.rateText
								.setBackgroundResource(R.drawable.iv_yicunbao_yirenman);
						activity.hintText.setVisibility(View.VISIBLE);
						break;
					case 4:
						activity.rateText
								.setBackgroundResource(2130837764);
						activity.hintText.setVisibility(View.VISIBLE);
						break;
					}

					// 认购额度
					String wbAmount = activity.tender.getMaxAmount();
					double sumAmount = Double.parseDouble(wbAmount);
					String yuGouNum = activity.tender.getAmount();
					String strInterestrate = activity.tender
							.getStrInterestrate();
					// maxAmount is measured in units of ten thousand. 10,000,000 gives 1000 and
					// uses remainText, while 5,000,000 gives 500 and uses lockPeriodText.
					if ((sumAmount / 10000) >= 1000) {
						activity.remainText.setVisibility(View.VISIBLE);
						activity.remainText.setText(activity.formatAmount(yuGouNum) + "/"
								+ activity.formatLargeAmount(wbAmount) + "万");
						activity.lockPeriodText.setVisibility(View.GONE);
					} else {
						if (wbAmount.length() < 5) {
							activity.lockPeriodText.setText(activity
									.formatAmount(yuGouNum)
									+ "/"
									+ activity.formatAmount(wbAmount)
									+ "万");

						} else {
							activity.lockPeriodText.setText(activity
									.formatAmount(yuGouNum)
									+ "/"
									+ activity.formatLargeAmount(wbAmount)
									+ "万");
						}
						activity.remainText.setVisibility(View.GONE);
						activity.lockPeriodText.setVisibility(View.VISIBLE);
					}

					// vip 会员
					if (activity.vipLevel == 2 && status == 1) {
						// 如果是体验版本，不显示
						if (TextUtils.equals(activity.experience, "1")) {
							activity.statusText.setVisibility(View.GONE);
						} else {
							activity.statusText.setVisibility(View.VISIBLE);
							activity.statusText.setText("+" + activity.vipRate);
						}
						activity.arrowImage.setVisibility(View.VISIBLE);
					} else if (activity.vipLevel == 2) {
						// 如果是体验版本，不显示
						if (TextUtils.equals(activity.experience, "1")) {
							activity.statusText.setVisibility(View.GONE);
						} else {
							activity.statusText.setVisibility(View.VISIBLE);
							activity.statusText.setText("+" + activity.vipRate);
						}
						activity.iconImage.setVisibility(View.VISIBLE);
					}

					// The rate splits on "+" into a base and a bonus. "8+2" is shown as "8%" and
					// "+2%", while "8%+2%" becomes "8%" and "+2%" with no further percent sign
					// added.
					if (strInterestrate.contains("+")) {
						if (strInterestrate.contains("%")) {
							// 如果包含%符号
							String[] split = strInterestrate.split("\\+");
							if (split.length > 1) {
								activity.incomeText.setText(split[0]);
								activity.dateText.setText("+" + split[1]);
							} else {
								activity.incomeText.setText(split[0]);
							}
						} else {
							// 不包含%符号
							String[] split = strInterestrate.split("\\+");
							if (split.length > 1) {
								activity.incomeText.setText((split[0] + "%"));
								activity.dateText.setText("+" + split[1] + "%");
							} else {
								activity.incomeText
										.setText((split[0] + "%"));
							}
						}
					} else {
						// 不包含+号
						activity.incomeText.setText(strInterestrate);
					}

					activity.totalText.setText(activity.tender.getStrPhases());
					// 加载倒计时
					Long stopTime = Long.parseLong(activity.tender
							.getStrDongTime());

					long currentTime = System.currentTimeMillis();
					
					activity.countdownClock.setEndTime(currentTime + stopTime
							* 1000);
					// 状态为1时才显示倒计时
					if (status != 1) {
						activity.countdownClock.setEndTime(currentTime + 0);
					} else {
						activity.countdownClock.setEndTime(currentTime + stopTime
								* 1000);
					}

					activity.countdownClock.setClockListener(new ClockEndListener(this));
					String pageinfoJSON = "";

					String pagedata = "";
					// pageinfoJSON is first read as a string to detect a missing block, and the
					// text "null" counts as missing. In those cases the logo placeholder is shown
					// and break leaves case 101 before the list is set up.
					try {
						JSONObject json = new JSONObject(result);
						pagedata = json.getString("pageinfoJSON");
						if (pagedata == null || "".equals(pagedata)
								|| pagedata.equals("null")) {
							activity.logoImage.setVisibility(View.VISIBLE);
							activity.loadingLayout.setVisibility(View.INVISIBLE);
							break;
						} else {
							JSONObject json2 = new JSONObject(result);
							pageinfoJSON = json2.getJSONObject("pageinfoJSON")
									.getString("data");
							if (pageinfoJSON == null
									|| "".equals(pageinfoJSON)
									|| "null".equals(pageinfoJSON)) {
								activity.logoImage
										.setVisibility(View.VISIBLE);
								activity.loadingLayout
										.setVisibility(View.INVISIBLE);
								break;
							}
						}
					} catch (JSONException e) {
						// A JSONException is only printed. Execution continues below with whatever
						// pagedata and pageinfoJSON held at that point.
						e.printStackTrace();
					}
					activity.tenderDetailList = JSON.parseArray(
							pageinfoJSON,
							TenderDetailListYiCunBao.class);

					 // Load-more is turned off once the list size reaches totalRecords. For
					 // example, 20 of 20 loaded turns it off.
					 activity.totalRecords = Integer.parseInt(JsonExtractor.getJsonField(pagedata, "records"));
					if (activity.tenderDetailList != null
							&& activity.tenderDetailList.size() > 0) {
						activity.listView.setFocusable(false);
						// 新建适配器
						activity.adapter = activity.new TenderDetailAdapter();
						activity.listView.setAdapter(activity.adapter);
						if(activity.tenderDetailList.size()==activity.totalRecords){
							activity.listView.setPullLoadEnable(false);
						}
					}
					activity.loadingLayout.setVisibility(View.INVISIBLE);
				}
			} else {
				activity.loadingLayout.setVisibility(View.INVISIBLE);
			}
			break;
		case 102:
			// Message 102 expects an earlier message 101 to have filled tenderDetailList and set
			// totalRecords, because the size check below reads both.
			activity.infoLayout.setVisibility(View.GONE);
			// Load-more is turned on again while fewer rows than totalRecords are loaded.
			if (activity.tenderDetailList.size() == activity.totalRecords) {// 已经全部加载，移除上拉加载更多视图
				activity.listView.setPullLoadEnable(false);
			} else {
				activity.listView.setPullLoadEnable(true);
			}
			// The adapter is created on first use and is only notified after that.
			if (activity.adapter == null) {
				// 新建适配器
				activity.adapter = activity.new TenderDetailAdapter();
				activity.listView.setAdapter(activity.adapter);
			} else {
				activity.adapter.notifyDataSetChanged();
			}
			if (activity.listView != null) {
				activity.logoImage.setVisibility(View.GONE);
				
				if(activity.tenderDetailList.size() == activity.totalRecords){
					activity.listView.setPullLoadEnable(false);
				}
			} else {
				activity.logoImage.setVisibility(View.VISIBLE);
			}
			activity.stopListViewRefresh();
			break;
		case 103:
			// Message 103 is the end state: nothing is loading and no further page will be
			// requested.
			activity.loadingLayout.setVisibility(View.GONE);
			activity.infoLayout.setVisibility(View.GONE);
			activity.listView.setPullLoadEnable(false);
			break;
		}
	}
	
	/**
	 * Title from the last message 101 with its trailing 期 removed.
	 */
	private String shortTitle;
	final InvestYiCunBaoDetailActivity activity;
	
	DetailMessageHandler(InvestYiCunBaoDetailActivity investYiCunBaoDetailActivity) {
		super();
		this.activity = investYiCunBaoDetailActivity;
	}
}
