/*
 * Collects the real name and ID number, then starts IdCardAuthTask on the idcardAuth3 path.
 * onCreate reads status, income and the phone and pay-password flags from the intent, and the
 * saved realname from config. When income is "已", the name input is hidden and the stored name is
 * shown read-only instead. The package-private fields are reachable by IdCardAuthTask and
 * IdCardDialogListener, which both receive this activity. A ConfirmDialog wired to
 * IdCardDialogListener shows failures. Submit is refused with a toast when a required field is
 * empty.
 */
package com.solvilix.mclient.identity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solvilix.mclient.ApiEndpoints;
import com.solvilix.mclient.R;
import com.solvilix.mclient.utils.ToastUtils;
import com.solvilix.mclient.view.ConfirmDialog;

import java.util.HashMap;

/**
 * 身份证认证页面: 提交真实姓名和身份证号 (IdCardAuthTask), 成功后进入手机认证或支付密码设置.
 * 失败信息显示在 dialog 中, 由 IdCardDialogListener 处理.
 */
public class IdCardAuthenticationActivity extends Activity implements
		OnClickListener {

	private TextView backView;
	private Button submitButton;
	EditText nameInput;
	EditText idNumberInput;
	/**
	 * 保存成功后写入 config 的 realname; income 为 "已" 时显示已有的真实姓名, 否则就是姓名输入框.
	 */
	TextView realNameView;
	RelativeLayout contentLayout;
	ConfirmDialog dialog;

	/**
	 * "已" selects the read-only name mode in onCreate and skips the name check on submit.
	 */
	String income;
	String realName;
	String status;
	/**
	 * Missing extras default to 0 for both flags.
	 */
	int phoneFlag;
	int payPasswordFlag;

	/**
	 * IdCardAuthTask 的结果: result 为服务器提示, authencationcount 为剩余认证次数.
	 */
	HashMap<String, String> paramsMap;
	String resultTip;
	/**
	 * "1": 对话框中间按钮只关闭对话框; "0": 跳过身份证认证进入下一步.
	 */
	String closeOnlyFlag;
	String dialogTitle;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_idcard_authentication);

		status = getIntent().getStringExtra("status");
		income = getIntent().getStringExtra("income");
		phoneFlag = getIntent().getIntExtra("phoneflag", 0);
		payPasswordFlag = getIntent().getIntExtra("paypasswordflag", 0);
		realName = getSharedPreferences("config", MODE_PRIVATE).getString(
				"realname", "");

		backView = (TextView) findViewById(R.id.idcard_back);
		nameInput = (EditText) findViewById(R.id.idcard_name_input);
		realNameView = (TextView) findViewById(R.id.idcard_real_name);
		idNumberInput = (EditText) findViewById(R.id.idcard_number_input);
		submitButton = (Button) findViewById(R.id.idcard_submit_button);
		contentLayout = (RelativeLayout) findViewById(R.id.idcard_loading_layout);
		if ("已".equals(income)) {
			nameInput.setVisibility(View.GONE);
			realNameView.setVisibility(View.VISIBLE);
			realNameView.setText(realName);
		} else {
			// In input mode realNameView is pointed at the editable field, so code that reads
			// realNameView gets the typed name in both modes.
			realNameView = nameInput;
		}
		backView.setOnClickListener(this);
		submitButton.setOnClickListener(this);
		// The loading overlay is clickable so it absorbs taps while shown; onClick ignores its id,
		// so nothing under it reacts.
		contentLayout.setOnClickListener(this);

		// The activity serves both as the dialog's context and as its click listener.
		dialog = new ConfirmDialog(this, R.style.TipDialog, this);
		dialog.setListener(new IdCardDialogListener(this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.idcard_back:
			finish();
			// Runs after finish so the back transition uses these animations instead of the
			// default.
			overridePendingTransition(R.anim.back_enter,
					R.anim.activity_close_exit);
			break;
		case R.id.idcard_submit_button:
			// Both fields are checked after trimming, so an entry of only spaces counts as empty.
			// The name is skipped when income is "已" because the stored one is used.
			if (!"已".equals(income)
					&& TextUtils.isEmpty(nameInput.getText().toString().trim())) {
				ToastUtils.showToast(this, "真实姓名不能为空");
			} else if (TextUtils.isEmpty(idNumberInput.getText().toString().trim())) {
				ToastUtils.showToast(this, "身份证号不能为空");
			} else {
				new IdCardAuthTask(this).execute(ApiEndpoints.idcardAuth3Path);
			}
			break;
		default:
			break;
		}
	}
}
