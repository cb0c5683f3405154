/*
 * Confirms a finished recharge. The back row returns to the bank or cash remittance form named by
 * the "recharge_home" extra, and the submit button opens MyAccount; either move finishes this
 * screen.
 */
package com.solvilix.mclient;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solvilix.mclient.utils.ActivityNavigator;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

public class RechargeFinalSuccessActivity extends Activity implements OnClickListener {
    private static final String TAG = RechargeFinalSuccessActivity.class.getSimpleName();

    @ViewInject(R.id.back_layout)
    private LinearLayout backLayout;

    @ViewInject(R.id.btn_submit)
    private TextView accountButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_charge_final_success);

        // Views are injected before bindListeners dereferences them.
        ViewUtils.inject(this);
        initData();
        bindListeners();
    }

    private void initData() {
    }

    private void bindListeners() {
        backLayout.setOnClickListener(this);
        accountButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_layout:
                // Only "bank" and "cash" lead anywhere; a missing or other value leaves the user
                // on this screen.
                String recharme_home = getIntent().getStringExtra("recharge_home");
                if (!TextUtils.isEmpty(recharme_home)) {
                    if ("bank".equals(recharme_home)) {
                        startActivity(new Intent(this, RechargeBankActivity.class));
                        finish();
                    } else if ("cash".equals(recharme_home)) {
                        startActivity(new Intent(this, RechargeCashActivity.class));
                        finish();
                    }
                }

                break;
            case R.id.btn_submit:
                // Opens the account screen through ActivityNavigator and closes this one.
                ActivityNavigator.open(this, MyAccount.class);
                finish();
                break;
        }
    }
}
