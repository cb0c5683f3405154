/*
 * Lets the user type a bank branch name and hands it back to the calling activity. The confirm
 * button trims the text: a non-empty value is returned under the "ALbankname" extra with result
 * code 1028 and the screen closes. An empty value only shows a toast and keeps the screen open.
 * The back layout closes without setting any result.
 */
package com.solvilix.mclient;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.solvilix.mclient.utils.ToastUtils;

/**
 * 添加银行卡--填写开户行名称
 */
public class AddCardBankNameActivity extends Activity {

	private LinearLayout backLayout;
	private EditText bankName;
	private Button confirmBtn;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		// Must run before setContentView, because Android rejects window features requested after
		// the content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_addcard_bankname);
		initViews();
	}

	private void initViews() {
		backLayout = (LinearLayout) findViewById(R.id.ll_addcard_bankname_back);
		bankName = (EditText) findViewById(R.id.et_addcard_bankname_input);
		confirmBtn = (Button) findViewById(R.id.bt_addcard_bankname_finish);
		BankNameClickListener clickListener = new BankNameClickListener();
		backLayout.setOnClickListener(clickListener);
		confirmBtn.setOnClickListener(clickListener);

	}

	/**
	 * 返回与确认按钮的点击监听
	 */
	private class BankNameClickListener implements View.OnClickListener {

		@Override
		public void onClick(View view) {

			switch (view.getId()) {
			case R.id.ll_addcard_bankname_back:
				finish();
				break;
			case R.id.bt_addcard_bankname_finish:
				// Trimming makes input of only spaces count as empty, so it is rejected.
				String str = bankName.getText().toString().trim();
				if (str != null && !str.equals("")) {
					Intent data = new Intent();
					data.putExtra("ALbankname", str);
					setResult(1028, data); // 将开户行名称返回给调用方
					finish();
				} else {
					ToastUtils.show(AddCardBankNameActivity.this,
							"开户行名称不能为空");
				}
				break;
			}

		}

	}

}
