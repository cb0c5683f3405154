/*
 * Runs on the UI thread and fills the tender detail screen from two messages. Message 101, sent by
 * LoadDetailThread, carries the tender JSON. It is parsed into activity.tenderDetail and its
 * fields are written into the views; then an ImageLoadThread fetches the status icon and an
 * InterestCalcThread requests the repayment plan. That thread answers with message 102, whose JSON
 * array becomes activity.repaymentPlans and feeds the repayment list adapter. So 102 follows 101,
 * and the activity's fields are the state shared between these threads and this handler.
 */
package com.solvilix.mclient;

import java.math.BigDecimal;
import java.math.RoundingMode;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.solvilix.mclient.bean.RepaymentPlan;
import com.solvilix.mclient.bean.TenderDetailInfo;
import com.solvilix.mclient.utils.ListViewUtil;
import com.solvilix.mclient.utils.DensityUtils;

class InvestDetailHandler extends Handler {
        final InvestDetailActivity activity;

        InvestDetailHandler(InvestDetailActivity activity) {
            this.activity = activity;
        }

        public void handleMessage(Message msg) {
			int messageType = msg.what;
			switch (messageType) {
			case 101:
				
				String result = (String) msg.obj;
				// The raw JSON is kept on the activity before parsing. An empty string skips every
				// step below, including the icon and plan requests.
				activity.statusText = result;
				if (!TextUtils.isEmpty(activity.statusText)) {
					activity.tenderDetail = JSON.parseObject(activity.statusText, TenderDetailInfo.class);
					// The icon view must be assigned here, before ImageLoadThread starts further
					// down, because ImageSetRunnable later sets the bitmap on this field.
					activity.investStatusIcon = (ImageView) activity.findViewById(R.id.tender_status_icon);
					String path = "http://images.example/downLoadImg.action?imgPath=" + activity.tenderDetail.getPhoto();
					// 65 dp is converted to pixels for the screen density and becomes both the
					// width and the height of the scaled icon.
					int imgSizePx = DensityUtils.dpToPx(activity.getApplicationContext(), 65.0f);
					activity.bidTypeView.setText("["+activity.tenderDetail.getUsetypeString()+"]");
					activity.bidDateView.setText(activity.tenderDetail.getDetailsTitle());
					activity.bidRateView.setText(activity.tenderDetail.getBrealname2());
					activity.bidTermView.setText(activity.tenderDetail.getCurrCity());
					activity.bidAmountView.setText(activity.tenderDetail.getRepayType());
					activity.bidNoView.setText(activity.tenderDetail.getAmount()+"");
					// The rate is a fraction. It is multiplied by 100 in decimal arithmetic and cut
					// at the decimal point with no rounding. "0.125" gives 12.5, shown as "12%".
					// "0.07" gives 7, shown as "7%".
					String totalRate = new BigDecimal(String.valueOf(Double.parseDouble(activity.tenderDetail.getInterestrate()))).movePointRight(2).setScale(0, RoundingMode.DOWN).toPlainString();
					activity.bidRemarkView.setText(totalRate + "%");
					activity.bidOwnerView.setText(activity.tenderDetail.getFinalLevel());
					activity.bidLimitView.setText(activity.tenderDetail.getPhases()+"");
					// The status string must parse as an integer. Codes not listed here leave
					// every step icon and status view as it was.
					switch (Integer.parseInt(activity.tenderDetail.getStatus())) {
					case 1:
						activity.stepIconFive.setVisibility(View.VISIBLE);
						activity.repaymentButton.setVisibility(View.VISIBLE);
						break;

					case 2:
						activity.stepIconThree.setVisibility(View.VISIBLE);
						activity.tenderStatusView.setVisibility(View.VISIBLE);
						break;

					case 6:
					case 13:
						activity.stepIconOne.setVisibility(View.VISIBLE);
						activity.tenderStatusView.setVisibility(View.VISIBLE);
						break;
					case 7:
						activity.stepIconTwo.setVisibility(View.VISIBLE);
						activity.dueDateView.setVisibility(View.VISIBLE);
						break;
					case 12:
						activity.stepIconFour.setVisibility(View.VISIBLE);
						activity.tenderStatusView.setVisibility(View.VISIBLE);
						break;

					}
					// The status icon shows only for a rate strictly above 0.1, so a rate of
					// exactly 0.1 hides it.
					if(Double.parseDouble(activity.tenderDetail.getInterestrate())>0.1){
						activity.statusIconView.setVisibility(View.VISIBLE);
					}else{
						activity.statusIconView.setVisibility(View.GONE);
					}
					// When this amount is zero or less, or the remaining time below is not
					// positive, all three countdown fields show 0.
					if(Double.parseDouble(activity.tenderDetail.getNeedAmount())<=0){
						activity.bidFeeView.setText("0");
						activity.totalAmountView.setText("0");
						activity.remainingAmountView.setText("0");
					}else{
						if(Double.parseDouble(activity.tenderDetail.getStrDongTime())<=0){
							activity.bidFeeView.setText("0");
							activity.totalAmountView.setText("0");
							activity.remainingAmountView.setText("0");
						}else{
							// The remaining time is read as seconds and split into whole days,
							// hours within the day and minutes within the hour; for example, 90061
							// gives 1 day, 1 hour and 1 minute.
							int date=(int)(Long.parseLong(activity.tenderDetail.getStrDongTime())/(60*60*24));
							int hour=(int)(Long.parseLong(activity.tenderDetail.getStrDongTime())%(60*60*24)/(60*60));
							int minute=(int)(Long.parseLong(activity.tenderDetail.getStrDongTime())%(60*60)/(60));
						// For values of zero or more these branches print the same text as the
						// plain number; only a negative value becomes "0".
						if (date >= 1 ) {
							activity.bidFeeView.setText(String.valueOf(date));
						} else {
							activity.bidFeeView.setText(String.valueOf("0"));
						}
						if (hour >= 1) {
							activity.totalAmountView.setText(String.valueOf(hour));
						} else {
							activity.totalAmountView.setText(String.valueOf("0"));
						}
						if (minute >= 1) {
							activity.remainingAmountView.setText(String.valueOf(minute));
						} else {
							activity.remainingAmountView.setText(String.valueOf("0"));
						}
					}
					}
					activity.borrowerNameView.setText(activity.tenderDetail.getStrGender());
					activity.interestView.setText(activity.tenderDetail.getUsetypeString());
					activity.borrowerIdView.setText(activity.tenderDetail.getAge()+"岁");
					activity.creditGradeView.setText(activity.tenderDetail.getSname1());
					activity.creditLimitView.setText(activity.tenderDetail.getSname2());
					activity.loanRateView.setText(activity.tenderDetail.getNativePlace());
					activity.paymentStatusView.setText(activity.tenderDetail.getDetaildescription());
					activity.repaymentMethodView.setText(activity.tenderDetail.getSname11());
					activity.startDateView.setText(activity.tenderDetail.getSname15());
					activity.endDateView.setText(activity.tenderDetail.getSname4());
					activity.purchaseAmountView.setText(activity.tenderDetail.getSname14());
					activity.earnedInterestView.setText(activity.tenderDetail.getSname3());
					activity.expectedIncomeView.setText(activity.tenderDetail.getSname12());
					activity.remainingTermView.setText(activity.tenderDetail.getSname9());
					activity.bonusView.setText(activity.tenderDetail.getSname10());
					activity.penaltyView.setText(activity.tenderDetail.getSname7());
					activity.serviceFeeView.setText(activity.tenderDetail.getSname17());
					activity.principalView.setText(activity.tenderDetail.getSname16());
					activity.noteView.setText("有/无");
					// Each guarantee flag must parse as an integer: 0 shows 无 and any other value
					// shows 有.
					if (Integer.parseInt(activity.tenderDetail.getPeopleGuarantee()) == 0) {
						activity.lastPaymentView.setText("无");
					} else {
						activity.lastPaymentView.setText("有");
					}
					if (Integer.parseInt(activity.tenderDetail.getCarGuarantee()) == 0) {
						activity.nextPaymentView.setText("无");
					} else {
						activity.nextPaymentView.setText("有");
					}
					if (Integer.parseInt(activity.tenderDetail.getHouseGuarantee()) == 0) {
						activity.overdueView.setText("无");
					} else {
						activity.overdueView.setText("有");
					}
					activity.guaranteeView.setText(activity.tenderDetail.getBorrowtimes()+ "次");
					activity.collateralView.setText(activity.tenderDetail.getRepaidtimes()+ "笔");
					activity.contractNoView.setText(activity.tenderDetail.getUnborrowtimes()+ "次");
					activity.signDateView.setText(activity.tenderDetail.getOverduerepaidtimes()+ "期");
					activity.riskLevelView.setText(activity.tenderDetail.getRepayingtimes()+ "期");
					activity.auditStatusView.setText(activity.tenderDetail.getOverdueunrepaytimes() + "期");
					
					new ImageLoadThread(this, path,imgSizePx).start();
					
					// The overlay is hidden once the text fields are filled, before the icon and
					// the repayment plan arrive.
					activity.loadingLayout.setVisibility(View.INVISIBLE);
					// The plan request reads activity.tenderId and replies through
					// activity.messageHandler with message 102.
					new InterestCalcThread(this).start();
				}
				break;
			case 102:
				String repaymentPlanText = (String) msg.obj;
				// A null or empty array leaves the list view untouched.
				activity.repaymentPlans = JSON.parseArray(repaymentPlanText, RepaymentPlan.class);
				if (activity.repaymentPlans != null && activity.repaymentPlans.size() > 0) {
					activity.repaymentListView = (ListView) activity.findViewById(R.id.repaymentListView);
					activity.repaymentListView.setFocusable(false);
					activity.repaymentAdapter = activity.new RepaymentPlanAdapter();
					activity.repaymentListView.setAdapter(activity.repaymentAdapter);
					ListViewUtil.setListViewHeight(activity.repaymentListView);
				}
				
			}
			
        }
    }
