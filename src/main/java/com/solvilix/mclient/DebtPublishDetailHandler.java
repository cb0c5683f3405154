/*
 * Runs on the detail screen's handler and drives a two-stage load. Message 101 carries the loan
 * detail JSON from LoanDetailLoader: it is parsed into TenderDetailInfo and copied field by field
 * into the activity's text views, and then PhotoDownloadTask starts for the borrower photo and
 * RepaymentPlanLoader for the plan. Message 102 carries the repayment plan JSON from that loader
 * and installs a RepaymentPlanAdapter on the plan list. Both background threads hold this handler
 * and reach the activity through its activity field.
 */
package com.solvilix.mclient;

import java.math.BigDecimal;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.solvilix.mclient.bean.RepaymentPlan;
import com.solvilix.mclient.bean.TenderDetailInfo;
import com.solvilix.mclient.utils.DensityUtils;
import com.solvilix.mclient.utils.ListViewUtil;

class DebtPublishDetailHandler extends Handler
{
    final DebtPublishDetailActivity activity;

    DebtPublishDetailHandler(DebtPublishDetailActivity debtpublishdetailactivity)
    {
        activity = debtpublishdetailactivity;
    }

    @Override
    public void handleMessage(Message message)
    {
        switch (message.what)
        {
        case 101:
            // An empty detail JSON leaves the whole screen untouched.
            activity.detailJson = (String)message.obj;
            if(!TextUtils.isEmpty(activity.detailJson)){
     			activity.tenderDetail = JSON.parseObject(activity.detailJson, TenderDetailInfo.class);
         		// bottomIcon is looked up here because PhotoSetTask later writes the downloaded
         		// bitmap into it, and that write can only happen after the photo thread started
         		// below.
         		activity.bottomIcon = (ImageView)activity.findViewById(0x7f050256);
         		// The image address is the download action with getPhoto() appended as the imgPath
         		// query value.
         		String s = (new StringBuilder("http://upload.lending.example/downLoadImg.action?imgPath=")).append(activity.tenderDetail.getPhoto()).toString();
         		// i is the side length in pixels of the square photo, converted from 65 dp by
         		// DensityUtils.
         		int i = DensityUtils.dpToPx(activity.getApplicationContext(), 65F);
         		activity.useTypeTagText.setText((new StringBuilder("[")).append(activity.tenderDetail.getUsetypeString()).append("]").toString());
         		activity.detailsTitleText.setText(activity.tenderDetail.getDetailsTitle());
         		// title keeps the detail title as a plain string on the activity, alongside the
         		// text view that shows it.
         		activity.title = activity.tenderDetail.getDetailsTitle();
         		activity.borrowerText.setText(activity.tenderDetail.getBrealname2());
         		activity.cityText.setText(activity.tenderDetail.getCurrCity());
         		activity.repayTypeText.setText(activity.tenderDetail.getRepayType());
         		activity.amountText.setText((new StringBuilder()).append(activity.tenderDetail.getAmount()).toString());
         		// interest rate as a whole percentage, fraction cut off
         		double ratePercent = BigDecimal.valueOf(Double.parseDouble(activity.tenderDetail.getInterestrate())).movePointRight(2).doubleValue();
         		String ratePercentText = (new StringBuilder()).append(ratePercent).toString();
         		// Example: an interestrate of "0.125" becomes 12.5 and then the text "12.5"; the
         		// cut at the dot leaves "12", shown as "12%". For finite values Double.toString
         		// always writes a dot, so indexOf finds one.
         		int dotIndex = ratePercentText.indexOf(".");
         		ratePercentText = ratePercentText.substring(0, dotIndex);
         		activity.interestRateText.setText((new StringBuilder()).append(ratePercentText).append("%").toString());
         		activity.levelText.setText(activity.tenderDetail.getFinalLevel());
         		activity.phasesText.setText((new StringBuilder()).append(activity.tenderDetail.getPhases()).toString());
     			// This check uses the raw rate, not the percentage: a rate above 0.1 shows
     			// avatarImage, and 0.1 exactly hides it.
     			if(Double.parseDouble(activity.tenderDetail.getInterestrate()) > 0.1D){
     				activity.avatarImage.setVisibility(View.VISIBLE);
     			}else{
     				activity.avatarImage.setVisibility(View.GONE);
     			}
     			activity.debtLabelOne.setText(activity.tenderDetail.getStrGender());
     			activity.useTypeText.setText(activity.tenderDetail.getUsetypeString());
     			activity.debtLabelTwo.setText((new StringBuilder()).append(activity.tenderDetail.getAge()).append("\u5C81").toString());
     			activity.debtLabelThree.setText(activity.tenderDetail.getSname1());
     			activity.debtLabelFour.setText(activity.tenderDetail.getSname2());
     			activity.debtLabelFive.setText(activity.tenderDetail.getNativePlace());
     			activity.bottomText.setText(activity.tenderDetail.getDetaildescription());
     			activity.debtLabelSix.setText(activity.tenderDetail.getSname11());
     			activity.debtLabelSeven.setText(activity.tenderDetail.getSname15());
     			activity.debtLabelEight.setText(activity.tenderDetail.getSname4());
     			activity.debtLabelNine.setText(activity.tenderDetail.getSname14());
     			activity.debtLabelTen.setText(activity.tenderDetail.getSname3());
     			activity.debtLabelEleven.setText(activity.tenderDetail.getSname12());
     			activity.debtLabelTwelve.setText(activity.tenderDetail.getSname9());
     			activity.titleText.setText(activity.tenderDetail.getSname10());
     			activity.debtValueOne.setText(activity.tenderDetail.getSname7());
     			activity.debtValueTwo.setText(activity.tenderDetail.getSname17());
     			activity.debtValueThree.setText(activity.tenderDetail.getSname16());
     			// noteText gets a fixed literal that joins, with a slash, the same two labels used
     			// for the guarantee values below.
     			activity.noteText.setText("\u6709/\u65E0");
     			// Each guarantee count is parsed as an int: zero picks one fixed label and any
     			// other value picks the other. A null or non-numeric value makes parseInt throw.
     			if(Integer.parseInt(activity.tenderDetail.getPeopleGuarantee()) == 0){
     				activity.debtValueFour.setText("\u65E0");
     			}else{
     				activity.debtValueFour.setText("\u6709");
     			}
     			if(Integer.parseInt(activity.tenderDetail.getCarGuarantee()) == 0){
     				activity.debtValueFive.setText("\u65E0");
     			}else{
     				activity.debtValueFive.setText("\u6709");
     			}
     			if(Integer.parseInt(activity.tenderDetail.getHouseGuarantee()) == 0){
     				activity.debtValueSix.setText("\u65E0");
     			}else{
     				activity.debtValueSix.setText("\u6709");
     			}
     			// The six history counts are each shown as the number followed by a fixed suffix
     			// character.
     			activity.debtValueSeven.setText((new StringBuilder()).append(activity.tenderDetail.getBorrowtimes()).append("\u6B21").toString());
     			activity.debtValueEight.setText((new StringBuilder()).append(activity.tenderDetail.getRepaidtimes()).append("\u7B14").toString());
     			activity.debtValueNine.setText((new StringBuilder()).append(activity.tenderDetail.getUnborrowtimes()).append("\u6B21").toString());
     			activity.debtValueTen.setText((new StringBuilder()).append(activity.tenderDetail.getOverduerepaidtimes()).append("\u671F").toString());
     			activity.debtValueEleven.setText((new StringBuilder()).append(activity.tenderDetail.getRepayingtimes()).append("\u671F").toString());
     			activity.debtValueTwelve.setText((new StringBuilder()).append(activity.tenderDetail.getOverdueunrepaytimes()).append("\u671F").toString());
     			// The photo thread gets this handler, the URL and the pixel size; it posts the
     			// scaled bitmap back to the UI thread itself.
     			new PhotoDownloadTask(this, s, i).start();
     			// INVISIBLE hides rootLayout but keeps its space in the layout.
     			activity.rootLayout.setVisibility(View.INVISIBLE);
     			// The plan request starts only after a non-empty detail has been bound, so its
     			// message 102 cannot arrive before these fields are set.
     			new RepaymentPlanLoader(this).start();
     		}
            break;
        case 102:
            {
                String obj = (String)message.obj;
                // The parsed list is kept on the activity so that RepaymentPlanAdapter can be
                // built from it.
                activity.repaymentPlans = JSON.parseArray(obj, RepaymentPlan.class);
                // A null or empty plan leaves the list view without an adapter.
                if(activity.repaymentPlans != null && activity.repaymentPlans.size() > 0){
             		activity.planList = (ListView)activity.findViewById(0x7f050311);
             		activity.planList.setFocusable(false);
             		activity.planAdapter = activity.new RepaymentPlanAdapter();
             		activity.planList.setAdapter(activity.planAdapter);
             		ListViewUtil.adjustHeight(activity.planList);
                }
                break;
            }
        default:
            break;
        }
    }
}
