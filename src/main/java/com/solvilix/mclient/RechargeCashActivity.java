/*
 * Shows the same remittance form as the bank variant but on the cash layout, and adds analytics:
 * MobclickAgent runs in debug mode and is told about each resume and pause. Views are injected by
 * xUtils, then listeners attach. Submit validates the date, amount, sending bank and account
 * before starting RechargeCashSubmitThread. The bank tab swaps to RechargeBankActivity and back
 * goes to MyAccount, each finishing this screen.
 */
package com.solvilix.mclient;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.solvilix.mclient.traderecord.DatePickDialog;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.umeng.analytics.MobclickAgent;

public class RechargeCashActivity extends Activity implements OnClickListener {
    private static final String TAG = RechargeCashActivity.class.getSimpleName();

    @ViewInject(R.id.back_layout)
    private LinearLayout backLayout;

    @ViewInject(R.id.charge_cash_bank_tab)
    private RelativeLayout bankTab;

    @ViewInject(R.id.ibtn_calendar)
    private ImageButton infoButton;

    @ViewInject(R.id.tv_remit_date)
    private TextView dateText;

    @ViewInject(2131034539)
    private ScrollView scrollView;

    @ViewInject(R.id.et_amount)
    EditText amountInput;

    @ViewInject(R.id.btn_submit)
    TextView submitButton;

    @ViewInject(R.id.et_remit_out)
    private EditText remitOutInput;

    @ViewInject(R.id.et_payee_account)
    private EditText payeeAccountInput;

    @ViewInject(R.id.et_payer_name)
    private EditText payerNameInput;

    GestureDetector gestureDetector;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_charge_cash);

        // Injection needs the layout set just above, and it has to finish before bindAmountWatcher
        // and bindClickListeners use the injected fields.
        ViewUtils.inject(this);

        // 初始化手势检测
        gestureDetector = new GestureDetector(getApplicationContext(), new RechargeCashFlingListener(this));

        bindAmountWatcher();
        bindClickListeners();
        // Debug mode for MobclickAgent is switched on every time this activity is created.
        MobclickAgent.setDebugMode(true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The onResume and onPause calls are paired so MobclickAgent can measure time spent on
        // this screen.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    private void bindAmountWatcher() {
        amountInput.addTextChangedListener(new RechargeCashAmountWatcher(this));
    }

    private void bindClickListeners() {
        backLayout.setOnClickListener(this);
        bankTab.setOnClickListener(this);
        infoButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        // The touch listener on the scroll view receives this activity, which holds
        // gestureDetector.
        scrollView.setOnTouchListener(new RechargeCashTouchListener(this));

    }

    final void showToast(String str) {
        Toast.makeText(getApplicationContext(), str, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_layout:
                startActivity(new Intent(this, MyAccount.class));
                finish();
                break;
            case R.id.charge_cash_bank_tab:
                startActivity(new Intent(this, RechargeBankActivity.class));
                finish();
                break;
            case R.id.ibtn_calendar:
                DatePickDialog picker = new DatePickDialog(this, R.style.date_picker_dialog, dateText);
                picker.show();
                break;
            case R.id.btn_submit:
                String buttonAmount;
                // Disabling the button blocks repeated taps; each rejection below turns it back
                // on, while a valid form leaves it off while RechargeCashSubmitThread runs.
                submitButton.setClickable(false);
                // buttonAmount carries the chosen remit date.
                buttonAmount = this.dateText.getText().toString().trim();
                String bankMoney = amountInput.getText().toString().trim();
                String inWhich = remitOutInput.getText().toString().trim();
                String account = payeeAccountInput.getText().toString().trim();
                // img carries the payer name.
                String img = payerNameInput.getText().toString().trim();

                if (TextUtils.isEmpty(buttonAmount)) {
                    showToast("输入的日期不能为空");
                    submitButton.setClickable(true);
                    break;
                }

                if (TextUtils.isEmpty(bankMoney)) {
                    showToast("汇款金额不能为空");
                    submitButton.setClickable(true);
                    break;
                }

                if (TextUtils.isEmpty(inWhich)) {
                    showToast("汇出行不可为空");
                    submitButton.setClickable(true);
                    break;
                }

                if (TextUtils.isEmpty(account)) {
                    showToast("汇款帐户不能为空");
                    submitButton.setClickable(true);
                    break;
                }

                // The account needs at least four characters: "12345" passes, and "123" is
                // refused.
                if (account.length() < 4) {
                    showToast("汇款帐户信息不能少于4位");
                    submitButton.setClickable(true);
                    break;
                }

                // Values are passed in the order payer name, amount, sending bank, account, date.
                new RechargeCashSubmitThread(this, img, bankMoney, inWhich, account, buttonAmount).start();
                break;
        }
    }
}
