/*
 * Drives the recharge home screen: onCreate wires the views and a reusable unbind-confirmation
 * dialog, then starts BankCardLoadThread and LoadAccountStatThread2 with this activity. A tap on
 * the recharge button checks the entered amount and then takes one of two paths, chosen by
 * noAgree: when it is set, QueryOrderThread runs on this activity; otherwise RechargeFinalActivity
 * opens with the amount. buildPayOrder turns the shared fields orderNo, amount and noAgree, plus
 * LoginSessionHelper data, into a signed PayOrder. Confirming the dialog posts noAgree to the
 * unbind endpoint through UnbindCardTask, and a "success" reply restarts this screen.
 */
package com.solvilix.mclient;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solvilix.mclient.net2.SessionHttpClient;
import com.solvilix.mclient.net.JsonExtractor;
import com.solvilix.mclient.utils.StringUtils2;
import com.solvilix.mclient.utils.ToastUtils;
import com.google.gson.JsonObject;
import com.yintong.pay.utils.BaseHelper;
import com.yintong.pay.utils.Md5Algorithm;
import com.yintong.pay.utils.PayOrder;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * 连连支付
 *
 */
public class RechargeActivity extends Activity implements OnClickListener {
    /**
     * Shown while loadRecharge or UnbindCardTask waits, and dismissed by handleUnbindResult;
     * onCreate makes it non-cancelable.
     */
    Dialog loadingDialog;
    Handler memberInfoHandler = new com.solvilix.mclient.MemberInfoHandler(this);
    /**
     * Built during field initialization, so the PayResultHandler receives this activity before
     * onCreate has run.
     */
    Handler payResultHandler = createPayResultHandler();
    /**
     * Trimmed amount text captured when the recharge button is tapped; buildPayOrder uses it as
     * money_order, and the card-entry path sends it as the "money" extra.
     */
    String amount;
    TextView titleText;
    private LinearLayout backLayout;
    LinearLayout cardInfoLayout;
    private RelativeLayout unbindLayout;
    private RelativeLayout expandLayout;
    private ImageView arrowImage;
    /**
     * Tracks the last toggle of unbindLayout; since it starts false, the first tap on expandLayout
     * shows the layout and switches the arrow to point up.
     */
    private boolean expanded = false;
    private Dialog unbindDialog;
    private Button confirmUnbindButton;
    private Button cancelUnbindButton;
    EditText amountInput;
    Button rechargeButton;
    TextView balanceText;
    ImageView bankIcon;
    TextView bankNameText;
    /**
     * buildPayOrder copies this into no_order, so it has to hold the order number before that
     * method is called.
     */
    protected String orderNo;
    protected static final int MAX_ITEMS = 4;
    /**
     * Non-null selects the agreement recharge path in onClick; the same value is sent as no_agree
     * by UnbindCardTask and placed in the order by buildPayOrder.
     */
    String noAgree;
    int avatarResId = R.drawable.default_avatar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.lian_recharge_home);

        loadingDialog = StringUtils2.getInstance().createLoadingDialog(RechargeActivity.this, "请稍候...");
        // The loading dialog cannot be dismissed with the back key, so it stays up until the code
        // closes it.
        loadingDialog.setCancelable(false);

        // The unbind dialog is built once and reused; its two buttons route back into onClick
        // under the bt_row and bt_row2 cases.
        unbindDialog = new Dialog(this, R.style.ShareDialogTheme);
        View view = LayoutInflater.from(this).inflate(
                R.layout.unbind_account_lian_pay, null);
        unbindDialog.setContentView(view);
        confirmUnbindButton = (Button) view.findViewById(R.id.bt_row);
        cancelUnbindButton = (Button) view.findViewById(R.id.bt_row2);
        confirmUnbindButton.setOnClickListener(this);
        cancelUnbindButton.setOnClickListener(this);

        titleText = (TextView) findViewById(R.id.title_tv);
        backLayout = (LinearLayout) findViewById(2131034523);
        unbindLayout = (RelativeLayout) findViewById(R.id.address_layout);
        arrowImage = (ImageView) findViewById(R.id.arrow);
        expandLayout = (RelativeLayout) findViewById(R.id.address_layout_ori);
        cardInfoLayout = (LinearLayout) findViewById(2131034524);
        bankIcon = (ImageView) findViewById(R.id.icon);
        rechargeButton = (Button) findViewById(R.id.jinggao_yinhang);
        amountInput = (EditText) findViewById(R.id.money);
        balanceText = (TextView) findViewById(R.id.minimum);
        bankNameText = (TextView) findViewById(R.id.tv_balance);

        rechargeButton.setOnClickListener(this);
        backLayout.setOnClickListener(this);
        expandLayout.setOnClickListener(this);
        unbindLayout.setOnClickListener(this);

        amountInput.addTextChangedListener(new RechargeAmountWatcher(this));

        // Both loads run on their own threads with this activity; only loadRecharge shows the
        // loading dialog.
        loadUserInfo();
        loadRecharge();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case 2131034523:
                finish();
                break;
            case R.id.address_layout_ori:
                // Each tap flips between showing unbindLayout with the up arrow and hiding it with
                // the plain arrow.
                if (!expanded) {
                    unbindLayout.setVisibility(View.VISIBLE);
                    arrowImage.setBackgroundResource(R.drawable.arrow_up);
                    expanded = true;
                } else {
                    unbindLayout.setVisibility(View.GONE);
                    arrowImage.setBackgroundResource(R.drawable.arrow);
                    expanded = false;
                }
                break;
            case R.id.address_layout:
                if (unbindDialog != null) {
                    unbindDialog.show();
                }
                break;
            case R.id.bt_row2:
                if (unbindDialog.isShowing()) {
                    unbindDialog.dismiss();
                }
                break;
            case R.id.jinggao_yinhang:
                // Surrounding spaces are removed, so " 50 " is stored as "50".
                amount = amountInput.getText().toString().trim();

                // Checks run in order: empty input, then a zero value ("0.00" fails here), then
                // anything under 0.01, which also catches negative values such as "-5".
                if (!TextUtils.isEmpty(amount)) {
                    if (Double.parseDouble(amount) == 0) {
                        ToastUtils.show(RechargeActivity.this, "充值金额不能为0");
                        return;
                    }

                    if (Double.parseDouble(amount) < 0.01) {
                        ToastUtils.show(RechargeActivity.this, "充值金额不能小于0.01元");
                        return;
                    }

                    if (!TextUtils.isEmpty(amount)) {
                        // The button is made unclickable before QueryOrderThread starts, so
                        // repeated taps cannot launch more threads.
                        if (noAgree != null) {
                            rechargeButton.setClickable(false);
                            new QueryOrderThread(this).start();
                        } else {
                            // Without an agreement number the user goes to RechargeFinalActivity,
                            // which reads the amount back from the "money" extra.
                            Intent intent = new Intent();

                            intent.setClass(RechargeActivity.this,
                                    RechargeFinalActivity.class);
                            intent.putExtra("money", amount);

                            startActivity(intent);
                        }
                    } else {
                        ToastUtils.show(getApplicationContext(), "充值金额必须大于0");
                    }
                } else {
                    ToastUtils.show(getApplicationContext(), "请输入充值金额");
                }
                break;
            case R.id.bt_row:

                // The confirmation dialog is closed first, so only the loading dialog from
                // UnbindCardTask is on screen during the request.
                if (unbindDialog.isShowing()) {
                    unbindDialog.dismiss();
                }

                String url = ApiEndpoints.apiBaseUrl
                        + "lianlianpay/bankCardUnbind.action";
                new UnbindCardTask().execute(new String[]{url});
                break;

            default:
                break;
        }
    }

    private Handler createPayResultHandler() {
        return new com.solvilix.mclient.PayResultHandler(this);
    }

    /**
     * Fills a PayOrder from orderNo, amount, noAgree and the LoginSessionHelper session values,
     * then signs it; dt_order is the current time as fourteen digits, from year down to second.
     */
    final PayOrder buildPayOrder() {
        String dateTime = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault()).format(new Date());
        PayOrder order = new PayOrder();
        order.setBusi_partner("101001");
        order.setNo_order(orderNo);
        order.setDt_order(dateTime);
        order.setName_goods("示例金融充值");
        order.setNotify_url(ApiEndpoints.apiBaseUrl + "notify2.action");
        order.setSign_type("MD5");

        // Risk-control JSON built from the logged-in user's id number, register date, real name
        // and member id.
        JsonObject object = new JsonObject();
        object.addProperty("user_info_identify_type", 3);
        object.addProperty("user_info_identify_state", 1);
        object.addProperty("user_info_id_no", LoginSessionHelper.idCardNumber);
        object.addProperty("user_info_dt_register", LoginSessionHelper.registerDate);
        object.addProperty("user_info_full_name", LoginSessionHelper.realName);
        object.addProperty("user_info_mercht_userno", LoginSessionHelper.memberId);
        object.addProperty("frms_ware_category", 2009);

        order.setRisk_item(object.toString());
        order.setValid_order("100");
        order.setUser_id(LoginSessionHelper.memberId);
        order.setId_no(LoginSessionHelper.idCardNumber);
        order.setInfo_order("");
        order.setAcct_name(LoginSessionHelper.realName);
        order.setMoney_order(amount);
        order.setCard_no("");
        // Unlike RechargeFinalActivity, this order leaves card_no empty and carries the agreement
        // number instead.
        order.setNo_agree(noAgree);
        order.setOid_partner("YOUR_OID_PARTNER");

        // The sorted parameter string is signed with MD5 and the signature is set after every
        // other field, so all fields must be filled before this point.
        String orderInfo = BaseHelper.sortParam(order);
        String sign = Md5Algorithm.getInstance().sign(orderInfo, "YOUR_MD5_KEY");
        order.setSign(sign);

        return order;
    }

    private void loadRecharge() {
        if (loadingDialog != null) {
            loadingDialog.show();
        }
        new LoadAccountStatThread2(RechargeActivity.this).start();
    }

    final void loadUserInfo() {
        new BankCardLoadThread(RechargeActivity.this).start();
    }

    /**
     * 解绑银行卡
     */
    private class UnbindCardTask extends AsyncTask<Object, Object, String> {

        protected void onPreExecute() {
            if (loadingDialog != null) {
                loadingDialog.show();
            }
            super.onPreExecute();
        }

        /**
         * Runs on the background thread: posts no_agree as a form field to the URL passed as the
         * first argument and returns the response body.
         */
        protected String requestUnbind(String... as) {
            Map<String, String> params = new HashMap<String, String>();
            params.put("no_agree", noAgree);
            SessionHttpClient client = new SessionHttpClient();

            return client.postForm(as[0], params);
        }

        protected void onPostExecute(String result) {
            handleUnbindResult(result);
            super.onPostExecute(result);
        }

        @Override
        protected String doInBackground(Object... params) {
            // The cast holds because execute is called with a String[], and varargs hands that
            // same array through.
            return requestUnbind((String[]) params);
        }

        /**
         * A null response means the request failed. A tip of "success" starts a fresh copy of this
         * activity, so both loads run again, and finishes the old one. Any other non-empty tip is
         * shown as a toast, and an empty or null tip shows nothing.
         */
        protected void handleUnbindResult(String str) {
            // The loading dialog is closed first, so it never stays up after a reply of any kind.
            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            if (str != null) {
                String msg = JsonExtractor.getTip(str);
                if (msg != null && !msg.equals("")) {
                    if (msg.equals("success")) {
                        ToastUtils.show(RechargeActivity.this, "解绑成功！");
                        Intent intent = new Intent(RechargeActivity.this,
                                RechargeActivity.class);
                        startActivity(intent);
                        finish();
                    } else {
                        ToastUtils.show(RechargeActivity.this, msg);
                    }
                }
            } else {
                ToastUtils.show(RechargeActivity.this, "获取数据失败，请检查网络。");
            }

        }
    }

}
