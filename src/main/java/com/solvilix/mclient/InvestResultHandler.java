/*
 * Handles messages on the UI thread for the final investment screen. Message 0 shows the refresh
 * button with a date text and hides the progress bar; 1 and 2 both make that button clickable
 * again. Message 3 reports a failed bid, turning the server's flag into a message for the user.
 */
package com.solvilix.mclient;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.solvilix.mclient.utils.ActivityNavigator;

class InvestResultHandler extends Handler {
        final InvestFinalActivity activity;
        
        InvestResultHandler(InvestFinalActivity activity) {
            this.activity=activity;
        }

        public void handleMessage(Message msg) {
			int messageType = msg.what;
			switch (messageType) {

			case 0:
				// obj must be a String; the label adds a tap-to-refresh hint after two spaces.
				String expireDate = (String) msg.obj;
				activity.resendCodeButton.setText(expireDate + "  点击刷新");
				activity.progressBar.setVisibility(View.GONE);
				activity.resendCodeButton.setVisibility(View.VISIBLE);
				break;

			case 1:
				// 启动按钮
				activity.resendCodeButton.setClickable(true);
				break;
			case 2:
				activity.resendCodeButton.setClickable(true);
				break;
			case 3:// 投标失败
				activity.loadingLayout.setVisibility(View.INVISIBLE);
				// obj must be a non-null String here, because equals is called on it.
				String flag = (String) msg.obj;
				// Each known flag is replaced by its message, and an unknown flag is shown as it
				// is.
				if (flag.equals("list")) {
					flag = "标已结束！";
				}else if (flag.equals("paypasswordErr")){
					flag="支付密码错误,请重新输入";
				}else if (flag.equals("nopaypassword")){
					flag="您的支付密码未设置";
				}else if (flag.equals("error")){
					flag="操作失败";
				}else if(flag.equals("qual")){
					flag="要想使用贷出功能，先要成为贷出者";
				}else if(flag.equals("freezing")){
					flag="您的账户已被冻结不能投标，如有疑问请联系客服！";
				}else if(flag.equals("notEnough")){
					flag = "您的帐户余额不足";
				}else if(flag.equals("inblacklist")){
					flag = "该借款人在您的黑名单中，不能进行投标！";
				}else if(flag.equals("overdue")){
					flag = "抱歉，您发布的借款出现了逾期，账户被冻结，请先还款再执行此操作";
				}else if (flag.equals("guaranteeoverdue")){
					flag = "抱歉，您担保的借款出现了逾期，您的账户被冻结，请敦促借款人还款，还款后再执行此操作！";
				}else if (flag.equals("noidcard")){
					flag = "您还未保存身份证信息";
				}else if (flag.equals("noaccount")){
					flag = "您还未设置银行卡号";
				}else if (flag.equals("LOWMIN")){
					flag = "投标额不得低于要求的最小值！";
				}else if (flag.equals("OVERMAX")){
					flag = "为了控制投资风险，每笔借款的个人投标总金额，只允许占借款总金额的1/";
				}else if (flag.equals("input")){
					flag = "操作失败，竞标利率必须低于此标的发标利率！";
				}else if (flag.equals("havePublicCreditLoan")){
					flag = "您有公益贷尚未完成，不能投标！";
				}else if (flag.equals("noArea")){
					flag = "不能投其他区域的预投标";
				}
				// Only the list flag, now turned into the bid-ended text, opens
				// InvestFailureActivity. Every other flag gives a short toast.
				if(flag.equals("标已结束！")){
					ActivityNavigator.navigateTo(activity, InvestFailureActivity.class);
				}else{
					Toast.makeText(activity.getApplicationContext(), flag,
						Toast.LENGTH_SHORT).show();}
				break;
			}
        }
    }
