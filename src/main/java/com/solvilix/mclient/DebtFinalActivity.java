/*
 * Shows the final debt form with two option tabs, a bank picker and a purchase amount field. The
 * first tab hides the amount input and the second shows it. Each click swaps the orange highlight
 * and white background between the two tabs so only the chosen one is colored. The picker button
 * opens an OptionPickDialog and hands it the button view.
 */
package com.solvilix.mclient;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import com.solvilix.mclient.traderecord.OptionPickDialog;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

/**
 * 最终债权页面
 */
public class DebtFinalActivity extends Activity implements OnClickListener {

    public static final String TAG = "DebtFinalActivity";
    @ViewInject(R.id.remark_edit)
    private EditText remarkEdit;
    @ViewInject(R.id.option_one)
    private TextView tabOne;//同意选项
    @ViewInject(R.id.option_two)
    private TextView tabTwo;//修改选项
    @ViewInject(R.id.picker_button)
    private TextView pickerButton;//到账银行
    @ViewInject(R.id.purchase_amount)
    private EditText inputEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_claim_final);
        // Views are injected after setContentView; bindClickListeners relies on them being set.
        ViewUtils.inject(this);
        bindClickListeners();
    }

    private void bindClickListeners() {
        tabOne.setOnClickListener(this);
        tabTwo.setOnClickListener(this);
        pickerButton.setOnClickListener(this);

    }



    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            /* 点击左边同意选项按钮 */
            case R.id.option_one:
                // Choosing the first option hides the amount input; the second option brings it
                // back.
                inputEdit.setVisibility(View.GONE);
                tabOne.setBackgroundColor(getResources().getColor(R.color.color_fa6e36));
                tabOne.setTextColor(Color.WHITE);
                tabTwo.setBackgroundColor(Color.WHITE);
                tabTwo.setTextColor(getResources().getColor(R.color.color_2c2c2c));
                break;
            /* 点击右边修改选项按钮 */
            case R.id.option_two:
                inputEdit.setVisibility(View.VISIBLE);
                tabOne.setBackgroundColor(Color.WHITE);
                tabOne.setTextColor(getResources().getColor(R.color.color_2c2c2c));
                tabTwo.setBackgroundColor(getResources().getColor(R.color.color_fa6e36));
                tabTwo.setTextColor(Color.WHITE);
                break;
            /* 点击选择到账银行 */
            case R.id.picker_button:
                // The dialog receives pickerButton itself, and this activity reads no result back
                // from it.
                new OptionPickDialog(this, R.style.Theme_dialog, pickerButton).show();
                break;

        }

    }
}
