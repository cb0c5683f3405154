/*
 * Collects a real name and an ID card number, prefilling and locking either field when a non-empty
 * value is already stored under the "config" preferences. A submit tap disables the button, then
 * checks in order that the name is not empty, the ID is not empty, and the ID fits the 15- or
 * 18-character pattern. Only when all three pass does it start RechargeNotSetInfoAuthThread with
 * the name, leaving the upper-cased ID in the idCard field. Back opens MyAccount and finishes this
 * screen.
 */
package com.solvilix.mclient;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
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

import java.util.Locale;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

public class RechargeNotSetInfoActivity extends Activity implements OnClickListener {

	private static final String TAG = "RechargeNotSetInfoActivity";
	private static final int STATE_ONE = 1;
	private static final int STATE_TWO = 2;
	@ViewInject(R.id.titlebar_back)
	private LinearLayout backLayout;
	@ViewInject(R.id.edtName)
	private EditText nameEdit;
	@ViewInject(R.id.edtIdCard)
	private EditText idCardEdit;
	@ViewInject(R.id.tvRegisterNext)
	TextView submitView;

	SharedPreferences preferences;
	/**
	 * Holds the trimmed, upper-cased ID from the latest submit tap; unlike the name, it is not
	 * passed to the thread's constructor.
	 */
	String idCard;

	Handler handler = new RechargeNotSetInfoHandler(this);
	
	//15位身份证正则表达式
    String ID_CARD_15_REGEX = "^[1-9]\\d{7}((0\\d)|(1[0-2]))"
                              + "(([0|1|2]\\d)|3[0-1])\\d{3}$";
    //18位身份证正则表达式
    String ID_CARD_18_REGEX = "^[1-9]\\d{5}[1-9]\\d{3}"
    						  + "((0\\d)|(1[0-2]))(([0|1|2]\\d)|3[0-1])"
    						  + "\\d{3}([0-9]|X)$";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_recharge_notset_info);
		ViewUtils.inject(this);
		prepareData();
		bindListeners();
	}

	/**
	 * A missing key and an empty stored string both come back as "", so either case leaves that
	 * field editable; only a saved non-empty value is shown and locked.
	 */
	private void prepareData() {
		preferences = getSharedPreferences("config", MODE_PRIVATE);
		String id_card = preferences.getString("id_card", "");
		String real_name = preferences.getString("real_name", "");
		if(!TextUtils.isEmpty(id_card)) {
			idCardEdit.setText(id_card);
			idCardEdit.setEnabled(false);
		}
		if(!TextUtils.isEmpty(real_name)) {
			nameEdit.setText(real_name);
			nameEdit.setEnabled(false);
		}
	}

	private void bindListeners() {
		backLayout.setOnClickListener(this);
		submitView.setOnClickListener(this);
	}

	final void showToast(String toastName) {
		Toast.makeText(getApplicationContext(), toastName, Toast.LENGTH_SHORT)
				.show();
	}

	/**
	 * The submit branch disables the button first, and each failed check turns it back on; a
	 * passing submit leaves it disabled here.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.titlebar_back:
			startActivity(new Intent(this, MyAccount.class));
			finish();
			break;
		case R.id.tvRegisterNext:
			submitView.setClickable(false);
			String name = nameEdit.getText().toString().trim();
			// Upper-casing with Locale.US turns a lowercase final x into X, which the 18-character
			// pattern accepts, and keeps the default locale's casing rules out of the result.
			idCard = idCardEdit.getText().toString().trim().toUpperCase(Locale.US);
			if (TextUtils.isEmpty(name)) {
				showToast("姓名不能为空");
				submitView.setClickable(true);
			} else if (TextUtils.isEmpty(idCard)) {
				showToast("身份证不能为空");
				submitView.setClickable(true);
			} else if (!(idCard.matches(ID_CARD_15_REGEX) || idCard.matches(ID_CARD_18_REGEX))) {
				showToast("请输入正确身份证号");
				submitView.setClickable(true);
			} else {
				// The button stays unclickable after this start; nothing in this class turns it
				// back on.
				new RechargeNotSetInfoAuthThread(this, name).start();
			}
			break;
		default:
			break;
		}
	}

}
