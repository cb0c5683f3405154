/*
 * Shows an investment confirmation screen and sends the purchase request. onCreate injects the
 * views, then bindData fills them from intent extras and registers click listeners, and then the
 * record-details and captcha tasks start. The submit click checks, in order, the agreement toggle,
 * the pay password, the captcha and a balance of at least 1. It then hands the request path to
 * InvestSubmitTask. The title-bar right text reveals the content layout and starts a
 * NetworkAuthLoadThread. The agreement state and the captcha text live in fields that onClick
 * reads at click time.
 */
package com.solvilix.mclient;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solvilix.mclient.activity.FindBackPayPassWordActivity;
import com.solvilix.mclient.bean.GouMaiZiGe;
import com.solvilix.mclient.bean.RechargeNewInfo1;
import com.solvilix.mclient.bean.VerifyNewInfo;
import com.solvilix.mclient.utils.ActivityNavigator;
import com.solvilix.mclient.utils.ToastUtils;
import com.solvilix.mclient.utils.identifyingcode.CheckView;
import com.solvilix.mclient.view.ConfirmDialog;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.umeng.analytics.MobclickAgent;

import java.util.Map;

/**
 * 体验期翼存宝投资确认页面
 */
public class InvestFinalYiCunBaoTiYanQiActivity extends Activity implements
		View.OnClickListener {
	@ViewInject(R.id.invest_final_yicunbao_term)
	TextView termView;

	@ViewInject(R.id.invest_final_yicunbao_rate)
	TextView rateView;

	@ViewInject(R.id.invest_final_yicunbao_amount)
	TextView amountView;
	
	/**
	 * 体验项，补贴
	 */
	@ViewInject(R.id.invest_final_experience_toptext)
	TextView bonusView;

	@ViewInject(R.id.invest_final_experience_rate)
	ImageView bonusIcon;

	@ViewInject(R.id.invest_final_yicunbao_hint)
	TextView hintView;

	@ViewInject(R.id.invest_final_yicunbao_balance)
	TextView balanceView;
	

	@ViewInject(R.id.invest_final_notice)
	TextView noticeView;

	@ViewInject(R.id.invest_final_yicunbao_checkbox)
	ImageView agreeCheck;

	@ViewInject(R.id.invest_final_yicunbao_password)
	EditText passwordInput;

	@ViewInject(R.id.invest_final_yicunbao_code)
	EditText codeInput;

	@ViewInject(R.id.commit)
	TextView submitButton;

	@ViewInject(R.id.invest_final_yicunbao_buy_progress)
	ProgressBar progressBar;

	@ViewInject(R.id.invest_final_yicunbao_buy_status)
	TextView statusView;
	
	@ViewInject(R.id.invest_final_yicunbao_content)
	RelativeLayout contentLayout;
	
	@ViewInject(R.id.invest_final_yicunbao_link)
	TextView protocolLink;

	@ViewInject(R.id.invest_final_checkview)
	CheckView captchaView;

	@ViewInject(R.id.invest_final_yicunbao_back)
	LinearLayout backLayout;

	/**
	 * Has the same value as Window.FEATURE_NO_TITLE, so onCreate uses it to hide the title bar.
	 */
	protected static final int featureNoTitle = 1;
	private Bundle extras;
	
	String pageMode;
	
	private int state = 1;
	String defaultRate = "0";
	Handler handler = new AuthStatusHandler(this);
	//标的ID
	String tenderId;
	private double minAmount = 1;
	//标的额
	private double amount;
	//用户金额
	private double balanceValue;
	/**
	 * Starts false, so the user must tap the checkbox before submit gets past its first check.
	 */
	private boolean agreed;
	boolean submitted;
	//VipID
	private int vipLevel;
	//购买实体
	GouMaiZiGe buyGrid;
	/**
	 * Kept as the raw extra string because the submit check parses it again at click time rather
	 * than using balanceValue.
	 */
	private String balance;

	Map<String,String> params;
	String submitTip;
	String captchaCode;

	private SharedPreferences preferences;

	private String experienceFlag;

	private String remark;
	
	@ViewInject(R.id.invest_final_yicunbao_hint2)
	private TextView tipView;
	
	@ViewInject(R.id.common_titlebar_right_text)
	private TextView switchView;
	
	@ViewInject(R.id.invest_final_yicunbao_header)
	private LinearLayout headerLayout;
	
	@ViewInject(R.id.invest_experience_boteng_buy_help)
	private TextView helpView;
	
	@ViewInject(R.id.invest_final_yicunbao_tip)
	private TextView descView;

	String needAmount;

	private String title;

	private String interestRate;

	private int step;

	private String tenderTag;

	private String sourceTag;
	
	RechargeNewInfo1 rechargeInfo;
	
	VerifyNewInfo verifyInfo;
	
	private String channelTag;

	ConfirmDialog tipDialog;
	
	@ViewInject(R.id.invest_final_yicunbao_forget_paypassword)
	private TextView forgetPasswordView;
	
	@ViewInject(R.id.invest_final_yicunbao_user_default_pwd_tip)
	private ImageView helpIcon;
	
	private Window dialogWindow;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must run before setContentView, or Android throws when the feature
		// is requested.
		requestWindowFeature(featureNoTitle);
		 getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		setContentView(R.layout.activity_invest_final_yicunbao);
		// Fills every @ViewInject field; bindData dereferences those views, so it must run after
		// this call.
		ViewUtils.inject(this);
		bindData();
		loadRecordDetails();
		loadCaptcha();
		MobclickAgent.setDebugMode(true);
		
	}

	private void bindData() {
		preferences = getSharedPreferences("config", MODE_PRIVATE);
		extras = getIntent().getExtras();	
		// With no extras, no click listener is registered, so none of the buttons, submit
		// included, react to taps, and amount and balanceValue stay 0.
		if (extras != null) {
			experienceFlag = extras.getString("experience");// 判断是否是体验进入
			vipLevel = extras.getInt("vip");
			String rate= extras.getString("vip_lilv");
			
			// Only VIP level 2 shows the bonus icon; the text becomes "+" plus vip_lilv, for
			// example "+1%", unless the experience extra is "1", in which case it is blanked.
			if(vipLevel == 2)
			{
				if(TextUtils.equals(experienceFlag, "1")){
					bonusView.setText("");
				}
				else{
					bonusView.setText("+" + rate);
				}
				bonusIcon.setVisibility(View.VISIBLE);
			}

			needAmount = extras.getString("needAmount");

			title = extras.getString("title");
			interestRate = extras.getString("strInterestrate");

			tenderId = extras.getString("tenderid_yicunbao");
			balance = extras.getString("tenderBanlance");
			// A balance of "-1" shows a network toast and disables submit, but the rest of the
			// screen still binds.
			if (balance.equals("-1")) {
				ToastUtils.show(InvestFinalYiCunBaoTiYanQiActivity.this, "当前网络不好,请您稍后重试!");
				submitButton.setEnabled(false);
				submitButton.setClickable(false);
			}

			// Publishes the balance string through a static field, so it is visible outside this
			// activity.
			LoginSessionHelper.balance = balance;

			termView.setText(title + "期");
			// Rate formatting: "8%" is shown unchanged, "8+2" becomes "8%+2%" and "8" becomes
			// "8%". split takes a regex, so the plus sign is escaped.
			if (interestRate.contains("%")) {
				rateView.setText(interestRate);
			} else if (interestRate.contains("+")) {
				String[] rate_split = interestRate.split("\\+");
				rateView.setText(rate_split[0] + "%" + "+" + rate_split[1]+"%");
			} else {
				rateView.setText(interestRate + "%");
			}
			amountView.setText(needAmount);
			balanceView.setText(balance);

			// Double.valueOf throws NumberFormatException if needAmount or balance is not numeric,
			// and onCreate then fails.
			amount = Double.valueOf(needAmount);
			balanceValue = Double.valueOf(balance);

			submitButton.setOnClickListener(this);
			agreeCheck.setOnClickListener(this);
			protocolLink.setOnClickListener(this);
			captchaView.setOnClickListener(this);
			backLayout.setOnClickListener(this);
			switchView.setOnClickListener(this);
			forgetPasswordView.setOnClickListener(this);
			helpIcon.setOnClickListener(this);
			passwordInput.clearFocus();
			codeInput.clearFocus();
			// A single ConfirmDialog is built here up front; showExperienceTip builds its own
			// instead.
			tipDialog = new ConfirmDialog(this, R.style.dialog, this);
		    tipDialog.setListener(new VerifyDialogListener2(this));
		}

	}

	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {

		case R.id.invest_final_yicunbao_checkbox:
			// Flips both the stored flag and the checkbox image so they stay in step.
			if (agreed) {
				agreeCheck.setImageResource(R.drawable.ic_checkbox_unselected);
				agreed = false;
			} else {
				agreeCheck.setImageResource(R.drawable.ic_checkbox_selected);
				agreed = true;
			}
			break;
		case R.id.invest_final_yicunbao_link:
			intent = new Intent(this, YiCunBaoProtocolActivity.class);
			startActivity(intent);
			break;
		case R.id.commit:
			if (!agreed) {
				ToastUtils.show(getApplicationContext(), "请先阅读并同意《翼存宝投资协议》");
				return;
			}
			if ("".equals(passwordInput.getText().toString().trim())) {
				ToastUtils.show(getApplicationContext(), "请输入支付密码");
				return;
			}
			// The length is measured after trimming, so "  12345  " counts as 5 characters and is
			// rejected.
			if(passwordInput.getText().toString().trim().length()<6 ||
					passwordInput.getText().toString().trim().length()>16){
				ToastUtils.show(getApplicationContext(), "支付密码应为6到16个字符");
				return;
			}
			if ("".equals(codeInput.getText().toString().trim())) {
				ToastUtils.show(getApplicationContext(), "请输入验证码");
				return;
			} else if (!TextUtils.equals(captchaCode == null ? null : captchaCode.trim(), codeInput.getText().toString().trim())) {
				ToastUtils.show(getApplicationContext(), "验证码错误");
				return;
			}
			// A balance such as "0.5" is blocked with the recharge-one-yuan message; only values
			// of 1 or more reach submitRecord.
			if (Double.valueOf(balance) < 1) {
				ToastUtils
						.show(getApplicationContext(), "体验期翼存宝需用户充值一元才可投资");
				return;
			}
			submitRecord("wmps/addWmpsBuyRecord2.action");
			break;

		case R.id.common_titlebar_left_icon:
			finish();
			break;

		case R.id.invest_final_yicunbao_back:
			finish();
			break;

		case R.id.common_titlebar_right_text:
			// Sets pageMode to "1" and makes the content visible before the background thread
			// starts.
			pageMode="1";
			contentLayout.setVisibility(View.VISIBLE);
			startCountdown();
			
			break;
			
		case R.id.invest_final_checkview:
			loadCaptcha();
			break;
			
		case R.id.invest_final_yicunbao_forget_paypassword:
			ActivityNavigator.start(this, FindBackPayPassWordActivity.class);
			break;
		// After showing the dialog this case falls through into default, which only breaks.
		case R.id.invest_final_yicunbao_user_default_pwd_tip:
			ExperienceRuleDialog experienceRuleDialog = new ExperienceRuleDialog(InvestFinalYiCunBaoTiYanQiActivity.this);
	        dialogWindow = experienceRuleDialog.getWindow();
	        // The window exists once the Dialog is constructed, so the animation is set before
	        // show().
	        dialogWindow.setWindowAnimations(R.style.mypopwindow_anim_style);
	        experienceRuleDialog.show();

		default:
			break;
		}

	}
	
	final void startCountdown() {
		new NetworkAuthLoadThread(this).start();
	}

	public void loadCaptcha() {
		// Each call runs a new CaptchaTask, so tapping the captcha view fetches a fresh code.
		new CaptchaTask(this).execute("randCode.action");
	}

	/**
	 * The lock is the activity instance; each call builds and runs a new InvestSubmitTask and
	 * passes the path both to its constructor and to execute.
	 */
	public synchronized void submitRecord(String encodePath) {
		InvestSubmitTask submitTask = new InvestSubmitTask(this, encodePath);
		submitTask.execute(encodePath);
	}

	public void loadRecordDetails() {
		new DetailLoadTask(this).execute("wmps/loadWmpsRecordDetails.action");
	}
	
	/**
	 * Builds a fresh one-button dialog each time; PasswordDialogListener gets the dialog so it can
	 * act on it.
	 */
	public void showExperienceTip(){
		ConfirmDialog dialog = new ConfirmDialog(this, R.style.dialog, this);
		dialog.setListener(new PasswordDialogListener(
				InvestFinalYiCunBaoTiYanQiActivity.this, dialog));
		dialog.setTitle("充值1块钱才能享受体验金");
		dialog.setMiddleButtonText("知道了");
		dialog.show();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// The analytics session calls in onResume and onPause are paired, one for each lifecycle
		// change.
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	/**
	 * A non-static inner class, so it can reach the enclosing activity's WindowManager to size
	 * itself.
	 */
	private class ExperienceRuleDialog extends Dialog implements android.view.View.OnClickListener {
		private TextView closeButton;

	        public ExperienceRuleDialog(Context context)
	        {
	            super(context);
	        }

	        protected void onCreate(Bundle savedInstanceState)
	        {
	            super.onCreate(savedInstanceState);
	            requestWindowFeature(Window.FEATURE_NO_TITLE);
	            setContentView(R.layout.dialog_select);
	            closeButton = (TextView)findViewById(R.id.dialog_close);
	            closeButton.setOnClickListener(this);
	            WindowManager windowManager = InvestFinalYiCunBaoTiYanQiActivity.this.getWindowManager();
		        int screenWidth = windowManager.getDefaultDisplay().getWidth();
		        int screenHeight = windowManager.getDefaultDisplay().getHeight();
		        Window window = getWindow();
		        android.view.WindowManager.LayoutParams layoutParams = window.getAttributes();
		        // Integer arithmetic multiplies before dividing; a 1080x1920 screen gives
		        // 864x1152.
		        layoutParams.width = screenWidth * 4 / 5;
		        layoutParams.height = screenHeight * 3 / 5;
		        window.setAttributes(layoutParams);
	        }

	        public void onClick(View view)
	        {
	            switch (view.getId())
	            {
	            case R.id.dialog_close:
	                // cancel closes the dialog and leaves the activity underneath untouched.
	                cancel();
	                break;
	            }
	        }
	}        
}
