/*
 * Background thread that loads the user's saved bank cards for the recharge screen. It shows the
 * loading dialog through ShowProgressTask, posts to the card-list endpoint and hides the dialog.
 * It then picks one UI task from the reply: ShowBankCardTask for a card, NoBankCardTask or
 * NoRecordTask when there is none, and BankCardErrorTask for any other tip. Parsed values are
 * written onto activity fields before the display task is posted, so that task reads them on the
 * UI thread.
 */
package com.solvilix.mclient;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.solvilix.mclient.bean.ChargeBank;
import com.solvilix.mclient.net.JsonExtractor;
import com.solvilix.mclient.net2.SessionHttpClient;

import java.util.ArrayList;

class BankCardLoadThread extends Thread {
    final RechargeActivity activity;

    BankCardLoadThread(RechargeActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.loadingDialog != null) {
            activity.runOnUiThread(new ShowProgressTask(this));
        }
        // 创建HttpClient对象
        SessionHttpClient remote = new SessionHttpClient();
        String url = ApiEndpoints.apiBaseUrl + "lianlianpay/queryBankcardList.action";
        // Blocking call. A null reply posts no result task, so only the dialog hiding happens.
        String result = remote.postUrl(url);
        if (activity.loadingDialog.isShowing()) {
            activity.runOnUiThread(new HideProgressTask(this));
        }

        if (result != null) {
            if ("success".equals(JsonExtractor.getTip(result))) {
                String data = JsonExtractor.getData(result);
                if (data != null) {
                    // The card list sits under agreement_list inside the data object; when that
                    // field is absent the no-card state is shown.
                    String agreementList = JsonExtractor.getJsonField(data, "agreement_list");
                    if (agreementList != null) {
                        ArrayList<ChargeBank> beans = (ArrayList<ChargeBank>) JSON.parseArray(
                                agreementList, ChargeBank.class);
                        // Only the first card in the list is used.
                        ChargeBank bean = beans.get(0);
                        // The agreement number is stored on the activity for use outside this
                        // thread.
                        activity.noAgree = bean.getNo_agree();
                        String bankName = bean.getBank_name();
                        String cardNumber = bean.getCard_no();
                        // The default artwork stays when the bank name matches none of the names
                        // below; matching is exact string equality.
                        activity.avatarResId = R.drawable.bank_bg_default;
                        if ("光大银行".equals(bankName)) {
                            activity.avatarResId = R.drawable.ic_bank_ebank;
                        } else if ("中国工商银行".equals(bankName)) {
                            activity.avatarResId = R.drawable.ic_bank_icbc;
                        } else if ("农业银行".equals(bankName)) {
                            activity.avatarResId = R.drawable.ic_bank_abc;
                        } else if ("中国银行".equals(bankName)) {
                            activity.avatarResId = R.drawable.ic_bank_boc;
                        } else if ("建设银行".equals(bankName)) {
                            activity.avatarResId = R.drawable.ic_bank_ccb;
                        } else if ("招商银行".equals(bankName)) {
                            activity.avatarResId = R.drawable.ic_bank_cmb;
                        } else if ("浦发银行".equals(bankName)) {
                            activity.avatarResId = R.drawable.ic_bank_spdb;
                        } else if ("平安银行".equals(bankName)) {
                            activity.avatarResId = R.drawable.ic_bank_pab;
                        } else if ("华夏银行".equals(bankName)) {
                            activity.avatarResId = R.drawable.ic_bank_hxb;
                        } else if ("兴业银行".equals(bankName)) {
                            activity.avatarResId = R.drawable.ic_bank_cib;
                        } else if ("中信银行".equals(bankName)) {
                            activity.avatarResId = R.drawable.ic_bank_ecitic;
                        }
                        Log.i("", activity.noAgree);
                        // Posted only after noAgree and avatarResId are set, so the task shows the
                        // chosen icon.
                        activity.runOnUiThread(new ShowBankCardTask(this, cardNumber, bankName));
                    } else {
                        activity.runOnUiThread(new NoBankCardTask(this));
                    }
                }
            } else if("[user_id]查询不存在".equals(JsonExtractor.getTip(result))||"没有记录".equals(JsonExtractor.getTip(result))){
                activity.runOnUiThread(new NoRecordTask(this));
            }else {
            	activity.runOnUiThread(new BankCardErrorTask(this, result));
            }
        }
        Log.i("", String.valueOf(result));
    }
}
