/*
 * Lets the user pick an account bank and an opening city, then returns both to the caller. The
 * bank comes back from AddCardBankNameActivity through onActivityResult with result code 1028. The
 * city is read from the "withdraw" preferences in onRestart, when the screen comes back after
 * another activity. Both labels start as the placeholder 请点击选择, and confirm refuses to finish
 * while either label still shows it. On success the result carries ALbankname, ALprovince and
 * ALcity with result code 0x405.
 */
package com.solvilix.mclient;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solvilix.mclient.utils.ToastUtils;

public class AccountWithdrawAddCardPCNActivity extends Activity {

	private RelativeLayout bankNameLayout;
	private RelativeLayout provinceLayout;
	private LinearLayout backLayout;
	private TextView bankNameText;
	private TextView cityText;
	private Button confirmButton;
	private SharedPreferences withdrawPrefs;
	private String cityName;
	private String selectedBankName;
	private String provinceName;
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_pcn_addbank);
		initViews();
		
	}

	private void initViews() {
		bankNameLayout = (RelativeLayout) findViewById(R.id.pcn_bank_layout);
		provinceLayout = (RelativeLayout) findViewById(R.id.pcn_province_layout);
		backLayout = (LinearLayout) findViewById(R.id.back_button);
		confirmButton = (Button) findViewById(R.id.confirm_add_card_btn);
		bankNameText = (TextView) findViewById(R.id.selected_account_bank_name);
		cityText=(TextView) findViewById(R.id.pcn_city);
		
		cityText.setText("请点击选择");
		bankNameText.setText("请点击选择");
		
		ClickHandler clickHandler = new ClickHandler();
		bankNameLayout.setOnClickListener(clickHandler);
		provinceLayout.setOnClickListener(clickHandler);
		backLayout.setOnClickListener(clickHandler);
		confirmButton.setOnClickListener(clickHandler);
		
		withdrawPrefs= getSharedPreferences("withdraw", MODE_PRIVATE);
		SharedPreferences.Editor editor = withdrawPrefs.edit();
		// Resetting cityname to the placeholder makes onRestart show 请点击选择 until another screen
		// stores a city, so a choice from an earlier visit does not appear.
		editor.putString("cityname","请点击选择");
		editor.commit();
		
	}

	@Override
	protected void onRestart() {
		 withdrawPrefs = getSharedPreferences("withdraw", MODE_PRIVATE);
		 // sp_error is what appears when the key is absent from the preferences.
		 cityName = withdrawPrefs.getString("cityname", "sp_error");
		 provinceName = withdrawPrefs.getString("provincename", "sp_error");
		 cityText.setText(cityName);
		 
		super.onRestart();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only result code 1028 is handled, whatever the request code was, and data is then read
		// without a null check.
		if (resultCode == 1028) {
			String bankName = data.getStringExtra("ALbankname");
			bankNameText.setText(bankName);
		}
	    
		super.onActivityResult(requestCode, resultCode, data);
	}

	private class ClickHandler implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.back_button:
				AccountWithdrawAddCardPCNActivity.this.finish();
				break;
			case R.id.pcn_bank_layout:
				Intent bankIntent = new Intent(
						AccountWithdrawAddCardPCNActivity.this,
						AddCardBankNameActivity.class);
				startActivityForResult(bankIntent, 1001);
				break;
			case R.id.pcn_province_layout:
				Intent provinceIntent = new Intent(
						AccountWithdrawAddCardPCNActivity.this,
						AccountWithdrawSelectProvinceActivity.class);
				startActivityForResult(provinceIntent, 1002);
				break;
			case R.id.confirm_add_card_btn:
				String bankName = bankNameText.getText().toString().trim();
				String cityName = cityText.getText().toString().trim();
				// A selection is detected by comparing against the placeholder text, not by
				// checking for an empty value.
				if (bankName.equals("请点击选择")) {
					ToastUtils.showToast(AccountWithdrawAddCardPCNActivity.this, "开户银行不能为空");
				} else if (cityName.equals("请点击选择")){
					ToastUtils.showToast(AccountWithdrawAddCardPCNActivity.this, "请选择开户城市");
				}else{
					Intent intent = new Intent();
					intent.putExtra("ALbankname", bankName);
					// provinceName is assigned only in onRestart.
					intent.putExtra("ALprovince",provinceName);
					intent.putExtra("ALcity",cityName);
					AccountWithdrawAddCardPCNActivity.this.setResult(0x405, intent);
					AccountWithdrawAddCardPCNActivity.this.finish();
				}
			default:
				break;
			}
		}
	}
}
