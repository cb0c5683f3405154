/*
 * Takes the amount passed as the "money" extra, shows the logged-in user's masked name and id
 * number, and asks for a bank card number. A valid card number disables the confirm button, shows
 * the loading dialog and starts RechargeFinalQueryThread on this activity. buildPayOrder turns
 * orderNo, amount and cardNo, plus LoginSessionHelper data, into an MD5-signed PayOrder. Tapping
 * the other-option row returns to RechargeActivity.
 */
package com.solvilix.mclient;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solvilix.mclient.utils.ActivityNavigator;
import com.solvilix.mclient.utils.StringUtils2;
import com.solvilix.mclient.utils.ToastUtils;
import com.google.gson.JsonObject;
import com.yintong.pay.utils.BaseHelper;
import com.yintong.pay.utils.Md5Algorithm;
import com.yintong.pay.utils.PayOrder;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class RechargeFinalActivity extends Activity implements OnClickListener {
    Dialog loadingDialog;
    Button confirmButton;
    String amount;
    /**
     * Created during field initialization through createHandler, so the RechargeFinalResultHandler
     * holds this activity from construction onward.
     */
    Handler messageHandler = createHandler();
    protected String orderNo;
    private EditText cardNumberInput;
    private String remark;
    /**
     * Set from the input only when bt_next is tapped; buildPayOrder places it in both info_order
     * and card_no.
     */
    private String cardNo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.lian_recharge_final);

        loadingDialog = StringUtils2.getInstance().createLoadingDialog(RechargeFinalActivity.this, "请稍候...");
        
        amount = getIntent().getStringExtra("money");

        TextView personName = (TextView) findViewById(R.id.username);
        String realNmae = "";
        // Masks the first character of the real name, so "ABC" is displayed as "*BC".
        char[] names = LoginSessionHelper.realName.toCharArray();
        names[0] = '*';
        for (char name : names) {
			realNmae = realNmae + name;
		}
		personName.setText(realNmae);
        TextView personId = (TextView) findViewById(R.id.personid);
        // Characters at indexes 6 to 13 are cut out, and every occurrence of that eight-character
        // run is replaced with eight asterisks; for an 18-character id, the first six and last
        // four characters stay visible.
        String id = LoginSessionHelper.idCardNumber.substring(6,14);
        personId.setText(LoginSessionHelper.idCardNumber.replaceAll(id, "********"));
        ((LinearLayout) findViewById(R.id.orther)).setOnClickListener(RechargeFinalActivity.this);
         confirmButton = (Button) findViewById(R.id.bt_next);
        confirmButton.setOnClickListener(this);
        cardNumberInput = (EditText) findViewById(R.id.et_bank_cardnumber);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.orther:
                // Leaves for RechargeActivity and finishes this screen.
                ActivityNavigator.open(this, RechargeActivity.class);
                finish();
                break;
            case R.id.bt_next:
                cardNo = cardNumberInput.getText().toString().trim();
                // Needs a non-empty number longer than six characters, so "123456" is refused and
                // "1234567" passes.
                if (!TextUtils.isEmpty(cardNo) && cardNo.length() > 6) {
                    confirmButton.setClickable(false);
                    if (loadingDialog != null) {
                        loadingDialog.show();
                    }
                    new RechargeFinalQueryThread(this).start();
                }
                else {
                    ToastUtils.show(getApplicationContext(), "银行卡号填写不正确哦！");
                }
                break;
        }
    }

    private Handler createHandler() {
        return new RechargeFinalResultHandler(this);
    }

    /**
     * 生成带签名的连连支付订单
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
        order.setValid_order("100");

        JsonObject object = new JsonObject();
        object.addProperty("user_info_identify_type", 3);
        object.addProperty("user_info_identify_state", 1);
        object.addProperty("user_info_id_no", LoginSessionHelper.idCardNumber);
        object.addProperty("user_info_dt_register", LoginSessionHelper.registerDate);
        object.addProperty("user_info_full_name", LoginSessionHelper.realName);
        object.addProperty("user_info_mercht_userno", LoginSessionHelper.memberId);
        object.addProperty("frms_ware_category", 2009);

        order.setRisk_item(object.toString());
        order.setUser_id(LoginSessionHelper.memberId);
        // Unlike the order built in RechargeActivity, the card number is sent in two fields and
        // no_agree stays empty.
        order.setInfo_order(cardNo);        //银行卡号
        order.setId_no(LoginSessionHelper.idCardNumber);
        order.setAcct_name(LoginSessionHelper.realName);
        order.setMoney_order(amount);
        order.setCard_no(cardNo);           //银行卡号
        order.setNo_agree("");
        order.setOid_partner("YOUR_OID_PARTNER");

        // The signature is computed over the sorted parameters and set after all other fields are
        // filled.
        String orderInfo = BaseHelper.sortParam(order);
        String sign = Md5Algorithm.getInstance().sign(orderInfo, "YOUR_MD5_KEY");
        order.setSign(sign);
        return order;
    }
}
