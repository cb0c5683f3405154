/*
 * Edits the name of the opening bank for a withdrawal. The field starts with the "open_bank"
 * intent extra. On OK the input is trimmed and an empty value is rejected with a toast. Otherwise
 * the value is stored under open_bank in the "withdraw" preferences and the screen closes. Back
 * closes without saving anything.
 */
package com.solvilix.mclient;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

public class AccountWithdrawSelectOpenBankActivity extends Activity implements View.OnClickListener {
	
	
	@ViewInject(R.id.back_button)
	private LinearLayout backButton;
	@ViewInject(R.id.ok_button)
	private TextView saveButton;
	@ViewInject(R.id.wd_open_bank_edit)
	private EditText  openBankEdit;
	private SharedPreferences preferences;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.wa_open_bank_layout);
		ViewUtils.inject(this);
		preferences=getSharedPreferences("withdraw", MODE_PRIVATE);
		Intent intent=getIntent();
		String openBank=intent.getStringExtra("open_bank");
		// A missing extra yields null, which leaves the field empty.
		openBankEdit.setText(openBank);
		
		initData();
		
		bindListeners();
	}

	private void initData() {
		
	}
	
	private void bindListeners() {
		backButton.setOnClickListener(this);
		saveButton.setOnClickListener(this);
		
	}
	
	private void showToast(String error) {
		Toast.makeText(getApplicationContext(), error, Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_button:
			finish();
			break;
		case R.id.ok_button:
			// The input is trimmed first, so whitespace-only input is rejected as empty.
			String openBank=openBankEdit.getText().toString().trim();
			if(TextUtils.isEmpty(openBank)){
				showToast("开户行信息不能为空!");
			}else{
				SharedPreferences.Editor editor=preferences.edit();
				editor.putString("open_bank",openBank);
				// commit writes synchronously, so the value is stored before finish returns to the
				// previous screen.
				editor.commit();
				finish();
			}
			
			break;

		default:
			break;
		}

	}

}
