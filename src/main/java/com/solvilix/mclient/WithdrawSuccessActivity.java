/*
 * Shows the amount passed in the WithDrawMoney extra in the money text. Tapping either the
 * my-account layout or its text opens MyAccount and closes this screen.
 */
package com.solvilix.mclient;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

public class WithdrawSuccessActivity extends Activity implements
        View.OnClickListener {

    @SuppressWarnings("unused")
    private static final String TAG = "WithdrawSuccessActivity";

    @ViewInject(R.id.withdrawSuccess_viewMyAccountLayout)
    private LinearLayout viewMyAccountLayout;

    @ViewInject(R.id.withdrawSuccess_viewMyAccountText)
    private TextView viewMyAccountText;

    @ViewInject(R.id.withdrawSuccess_money)
    private TextView moneyText;

    private String withdrawMoney;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title feature has to be requested before setContentView, and ViewUtils.inject needs
        // the layout in place so the annotated views can be found.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_withdraw_success);

        ViewUtils.inject(this);

        loadWithdrawMoney();
        bindClickListeners();
    }

    private void loadWithdrawMoney() {
        withdrawMoney = getIntent().getStringExtra("WithDrawMoney");
        // If the extra is missing or empty, the money text keeps the default from the layout.
        if (!TextUtils.isEmpty(withdrawMoney)) {
            moneyText.setText(withdrawMoney);
        }
    }

    private void bindClickListeners() {
        viewMyAccountLayout.setOnClickListener(this);
        viewMyAccountText.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        // Both ids lead to the same navigation, so tapping the text and tapping its surrounding
        // layout behave the same.
        case R.id.withdrawSuccess_viewMyAccountLayout:
            startActivity(new Intent(this, MyAccount.class));
            finish();
            break;
        case R.id.withdrawSuccess_viewMyAccountText:
            startActivity(new Intent(this, MyAccount.class));
            finish();
            break;
        }
    }
}
