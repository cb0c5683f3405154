/*
 * Loads the signed-in member's account stats on a background thread before moving from the tender
 * detail screen to InvestFinalActivity. On success it puts tender fields from
 * activity.tenderDetail and the member's balance into the intent, re-enables the UI, starts the
 * new screen and closes this one. A NOTLOGGEDIN tip triggers a session refresh whose result
 * decides whether to retry, go to login or show an error. Other failures show a network hint.
 */
package com.solvilix.mclient;

import android.content.Intent;

import java.math.BigDecimal;

import com.alibaba.fastjson.JSON;
import com.solvilix.mclient.bean.Member;
import com.solvilix.mclient.net.JsonExtractor;
import com.solvilix.mclient.net2.SessionHttpClient;
import com.solvilix.mclient.utils.ActivityNavigator;
import com.solvilix.mclient.utils.LoginSession;

class LoadAccountStatThread extends Thread {
        final InvestDetailActivity activity;

        LoadAccountStatThread(InvestDetailActivity activity) {
            this.activity = activity;
        }

        public void run() {
        	SessionHttpClient client = new SessionHttpClient();
			String result = client.postUrl(ApiEndpoints.apiBaseUrl + "account/loadStatInfo.action");
			// Only a null reply counts as a failure at this point; an empty string still goes on
			// to getTip.
			if (result!=null) {
				String tip = JsonExtractor.getTip(result);
				if(tip.equals("success")){
					String accountStat = JsonExtractor.getData(result);
					// activity.tenderDetail must already be filled by message 101, since most
					// extras below read it.
					if(accountStat!=null){
						Member member = JSON.parseObject(accountStat, Member.class);
						Intent intent = new Intent(activity, InvestFinalActivity.class);
						intent.putExtra("needAmount", this.activity.tenderDetail.getNeedAmount()+"");
						intent.putExtra("title", this.activity.tenderDetail.getUsetypeString());// 标头
						intent.putExtra("detailsTitle", this.activity.tenderDetail.getDetailsTitle());
						// The rate is multiplied by 100 as a double and cut at the dot. For
						// example, 0.125 gives "12.5" and then "12", and 0.07 gives "7.0" and then
						// "7".
						String totalRate = String.valueOf(BigDecimal.valueOf(Double.parseDouble(this.activity.tenderDetail.getInterestrate())).movePointRight(2).doubleValue());
						intent.putExtra("strRealinterestrate", totalRate.substring(0, totalRate.indexOf(".")));
						intent.putExtra("tenderid", this.activity.tenderId);// 标ID
						intent.putExtra("tenderBanlance", member.getBalance());// 账户余额
						intent.putExtra("borrowerid", this.activity.tenderDetail.getBorrowerid()+"");
						intent.putExtra("repaymenttype", this.activity.tenderDetail.getRepaymenttype()+"");
						this.activity.runOnUiThread(new EnableRefreshRunnable(this));
						this.activity.startActivity(intent);
						this.activity.finish();
					}
				} else if (tip.equals("NOTLOGGEDIN")) {
					// The refresh runs on this background thread. Code 1 retries through
					// loadRepaymentPlans; 2 and 4 clear the stored login and open LoginActivity;
					// -1 shows the network hint. Any other code does nothing, and the UI stays as
					// it is.
					int loginResult = LoginSession.refreshLoginSession(this.activity);
					switch (loginResult) {
					case 1:
						this.activity.loadRepaymentPlans();
						break;
					case 2:
					case 4:
						LoginSessionHelper.clearLogin(activity);
						ActivityNavigator.navigateTo(activity,
								LoginActivity.class);
						this.activity.finish();
						break;
					case -1:
						this.activity.runOnUiThread(new LoadAccountErrorRunnable(this));
						break;

					}
				} else {
					this.activity.runOnUiThread(new LoadAccountFailRunnable(this));
				}
			}else{
				this.activity.runOnUiThread(new LoadAccountFailRunnable(this));
			}
        }
    }
