/*
 * Verifies a mobile number with a code. One button sends a code to the typed number, and the other
 * submits the number and the code together. Both paths require a non-empty number that matches
 * PHONE_REGEX before they start their thread. Sends are tracked in sendCodeThread so that runs do
 * not overlap. A check starts a new CheckMobileCodeThread on every valid tap, with the submit
 * button left disabled. Back opens RechargeNotSetInfoActivity and finishes this screen.
 */
package com.solvilix.mclient;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

public class RechargePhoneActivity extends Activity implements OnClickListener {

    public static final int STATE_ONE = 1;
    public static final int STATE_TWO = 2;
    public static final int STATE_THREE = 3;
    private static final String TAG = "RechargePhoneActivity";
    @ViewInject(R.id.titlebar_back)
    private LinearLayout backLayout;
    @ViewInject(R.id.edtMobile)
    private EditText phoneEdit;
    @ViewInject(R.id.tvRegisterNext)
    TextView submitView;
    @ViewInject(R.id.tvCodeSend)
    TextView sendCodeView;
    @ViewInject(R.id.tvTip)
    TextView tipView;
    @ViewInject(R.id.edtMobileCode)
    private EditText codeEdit;

    Handler handler = new RechargePhoneHandler(this);
    /**
     * Null until the first valid send tap; after that it holds the latest send thread, whose
     * isAlive result gates the next send.
     */
    private SendMobileCodeThread sendCodeThread;
    /**
     * Matches exactly 11 digits, starting with 1 and then 3, 4, 5, 7 or 8: "13812345678" passes,
     * "12812345678" fails on its second digit, and a 10-digit number fails on length.
     */
    private String PHONE_REGEX = "^1[3|4|5|7|8]\\d{9}$";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_recharge_phone);
        ViewUtils.inject(this);
        prepareData();
        bindListeners();
    }

    private void prepareData() {
    }

    private void bindListeners() {
        backLayout.setOnClickListener(this);
        submitView.setOnClickListener(this);
        sendCodeView.setOnClickListener(this);
    }

    final void showToast(String toastName) {
        Toast.makeText(getApplicationContext(), toastName, Toast.LENGTH_SHORT)
        .show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.titlebar_back:
            startActivity(new Intent(this, RechargeNotSetInfoActivity.class));
            finish();
            break;
        // Starts a send only when no earlier one is still running.
        case R.id.tvCodeSend:
            // Only the number is validated on this path; the code field is not read. The send
            // button is never disabled, so repeat taps rely on the isAlive test below.
            String mobile = phoneEdit.getText().toString().trim();
            if (TextUtils.isEmpty(mobile)) {
                showToast("手机号码不能为空");
            } else if (!mobile.matches(PHONE_REGEX)) {
                showToast("请输入正确的手机号");
            } else {
                // isAlive turns false once the thread's run method returns, so a tap after a
                // finished send starts a fresh one, while a tap during a send does nothing and
                // shows no message.
                if (sendCodeThread == null || !sendCodeThread.isAlive()) {
                    sendCodeThread = new SendMobileCodeThread(this, mobile);
                    sendCodeThread.start();
                }
            }
            break;
        case R.id.tvRegisterNext:
            // The button is turned off before validation so a second tap cannot start another
            // check; every failed check turns it back on.
            submitView.setClickable(false);
            String mobileString = phoneEdit.getText().toString().trim();
            // The code is only tested for emptiness here; its length and characters are not
            // checked in this class.
            String codeString = codeEdit.getText().toString().trim();
            if (TextUtils.isEmpty(mobileString)) {
                showToast("手机号码不能为空");
                submitView.setClickable(true);
            } else if (!mobileString.matches(PHONE_REGEX)) {
                showToast("请输入正确的手机号");
                submitView.setClickable(true);
            } else if (TextUtils.isEmpty(codeString)) {
                showToast("请输入验证码");
                submitView.setClickable(true);
            } else {
                new CheckMobileCodeThread(this, mobileString, codeString)
                .start();
            }
            break;
        default:
            break;
        }
    }

}
