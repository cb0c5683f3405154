/*
 * Signs a user in with a mobile number or email and a password, checking the input on the UI
 * thread and then sending the request from a background thread. LoginTask posts the account and
 * the Base64-encoded password as a form to the login action. On success it opens the
 * gesture-password screen and saves the returned profile into the "config" preferences. On a null
 * response or a rejected login it sends a message code to the handler, with the server's tip
 * attached for a rejection. The username and password fields are written in onClick and read by
 * LoginTask, so they must be set before the thread starts.
 */
package com.solvilix.mclient;

import Decoder.BASE64Encoder;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.solvilix.mclient.activity.HomeActivity;
import com.solvilix.mclient.net.JsonExtractor;
import com.solvilix.mclient.net2.SessionHttpClient;
import com.solvilix.mclient.utils.ActivityNavigator;
import com.solvilix.mclient.utils.InputValidator;
import com.solvilix.mclient.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * ------------------------------------------------------------------------
 * 类的目的：登录：用户输入手机号码或邮箱、密码，完成登录；
 * 若登录失败，则提示服务器返回的信息
 * ------------------------------------------------------------------------
 * 步骤：
 * 一、获得布局文件中控件；
 * 二、获得账号和密码，密码采用BASE64编码；
 * 三、处理故障：网络故障、登录故障；
 * 四、登录成功，跳转到手势密码创建界面，并保存用户信息
 * 五、方法：
 * （1）bindListeners()：给控件加入监听；
 * （2）根据点击事件，进行相关操作；
 * ------------------------------------------------------------------------
 */
public class LoginActivity extends Activity implements OnClickListener{

	private RelativeLayout findPasswordLayout;
	/**
	 * Made visible when a login request starts; tapping it closes the screen.
	 */
	RelativeLayout progressLayout;
	private EditText usernameEdit, passwordEdit;
	private Button loginButton, registerButton;
	private LinearLayout homeLayout;
	/**
	 * Trimmed copies of the two inputs, taken at click time and read later by LoginTask on its
	 * worker thread.
	 */
	private String username, password;
	private SharedPreferences preferences;
	/**
	 * Null unless the launching intent carries the extra; only the value "0" switches LoginTask to
	 * the alternate screen launch.
	 */
	private String newYearLogin;  //新年活动登陆标识
	Boolean loggingIn = false;//是否正在登陆标志

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	    requestWindowFeature(Window.FEATURE_NO_TITLE);//去掉标题 
		setContentView(R.layout.activity_login);
		
		try {
			// getExtras() is null when the intent has no extras, so this line throws; the empty
			// catch then leaves newYearLogin null, which LoginTask handles like any value other
			// than "0".
			newYearLogin = getIntent().getExtras().getString("newyearislogin");
		} catch (Exception e) {
		}
		// The same preferences file that a successful login fills with the user's details.
		preferences = getSharedPreferences("config", MODE_PRIVATE);
		usernameEdit = (EditText) findViewById(R.id.login_usernameText);
		passwordEdit = (EditText) findViewById(R.id.login_passwordText);
		progressLayout = (RelativeLayout) findViewById(R.id.login_progressBar);
		loginButton = (Button) findViewById(R.id.login_loginButton);
		registerButton = (Button) findViewById(R.id.login_registerButton);
		homeLayout = (LinearLayout) findViewById(R.id.home);
		findPasswordLayout = (RelativeLayout) findViewById(R.id.login_find_password);
		bindListeners();
	}

	//响应事件
	private void bindListeners() {
		findPasswordLayout.setOnClickListener(this);
		homeLayout.setOnClickListener(this);
		loginButton.setOnClickListener(this);
		progressLayout.setOnClickListener(this);
		registerButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.login_find_password:
			ActivityNavigator.go(this, FindPasswordFragmentActivity.class);
			break;
		case R.id.home://返回主界面
			setResult(200, new Intent(this, HomeActivity.class));
			finish();
			break;
		case R.id.login_loginButton://登录触发；
			// Trimming runs before the length check, so "  12345 " becomes five characters and is
			// rejected as too short.
			username = usernameEdit.getText().toString().trim();
			password = passwordEdit.getText().toString().trim();
			// The checks run in order: empty, then format, then length; the first one that fails
			// shows its toast and no request is sent.
			if (TextUtils.isEmpty(username) || TextUtils.isEmpty(password)) {
				ToastUtils.show(getApplicationContext(), "用户名或密码不能为空");
			} else if (!InputValidator.isValidMobileOrEmail(username)) {
				ToastUtils.show(getApplicationContext(), "请输入正确的手机号码或邮箱");
			} else if (password.length() < 6) {
				ToastUtils.show(getApplicationContext(), "密码不能少于6位");
			} else {
				// The progress overlay is shown before the thread starts, and the thread reads the
				// username and password fields set just above.
				loggingIn = true;
				progressLayout.setVisibility(View.VISIBLE);
				new Thread(new LoginTask()).start();
			}
			break;
		case R.id.login_registerButton:
			startActivity(new Intent(this, RegisterActivity.class));	
			finish();
			break;
		case R.id.login_progressBar://点击进度框，关闭当前界面；
			finish();
		default:
		}
	}

	/**
	 * 密码以BASE64编码传输：BASE64Encoder
	 */
	private class LoginTask implements Runnable {

		@Override
		public void run() {
			
			SessionHttpClient httpClient = new SessionHttpClient();
			Map<String, String> params = new HashMap<String, String>();
			// Encodes the password's bytes in the platform default charset; for example "abc123"
			// becomes "YWJjMTIz", which is what the server receives.
			String Base64password = new BASE64Encoder().encode(password.getBytes());//BASE64编码密码

			params.put("loginName", username);
			params.put("password", Base64password);
			
			// A null result is treated as a network failure below; any other string is parsed as
			// the server's JSON reply.
			String result = httpClient.postForm(ApiEndpoints.apiBaseUrl + "login.action", params);//返回登录信息
			
			if (null == result) {//服务器没返回值
				//说明网络出现错误
				Message message = Message.obtain();
				message.what = MSG_NETWORK_ERROR;
				handler.sendMessage(message);
			
			}else{

				//用户名和密码正确
				if (JsonExtractor.getTip(result).equals("success")){
					
					// Stored in a static field, so other screens can read the registration date
					// without the preferences.
					LoginSessionHelper.registerDate = JsonExtractor.getJsonField(JsonExtractor.getData(result), "strDate1");
					
					// "type" must parse as an integer; a non-numeric value throws out of run()
					// before any preferences are written.
					int vip = Integer.parseInt(JsonExtractor.getJsonField(JsonExtractor.getData(result), "type"));
					String lilv = JsonExtractor.getJsonField(JsonExtractor.getData(result), "strRatio");
					String isActivity = JsonExtractor.getJsonField(JsonExtractor.getData(result), "activity");
					String isExperienced = JsonExtractor.getJsonField(JsonExtractor.getData(result), "experienced");
					// TextUtils.equals is null-safe, so a missing extra (null) also takes this
					// branch; only "0" launches with gotoCreate=3 and isActivity=0.
					if (!TextUtils.equals(newYearLogin, "0")) {//非新年活动登录时的处理
						ActivityNavigator.go(LoginActivity.this,CreateGesturePasswordActivity.class);
					}else{						
						Intent intent = new Intent(LoginActivity.this,CreateGesturePasswordActivity.class);
						intent.putExtra("gotoCreate", 3);
						intent.putExtra("isActivity", 0);//是否去活动页面
						startActivity(intent);
						
					}
					// run() carries on after finish(), so the profile below is still saved.
					finish();
					
					String realname = null;
					String mobile = null;
					String mobile2 = null;
					String photo = null;
					String userId = null;
					// The whole reply is parsed again to reach jsonData.data; the first missing
					// key throws, leaving that field and all later ones null. For example, if
					// "mobile" is absent, userId and realname are kept and mobile, mobile2 and
					// photo stay null.
					try {
						JSONObject jsonObject = new JSONObject(result);
						JSONObject data = jsonObject.getJSONObject("jsonData").getJSONObject("data");
						userId = data.getString("id");
						realname = data.getString("realname");
						mobile = data.getString("mobile");
						mobile2 = data.getString("mobile2");
						photo = data.getString("photo");
					} catch (JSONException e) {
						e.printStackTrace();
					}
					
					// Every value goes into one editor and is written together by the commit
					// below.
					Editor editor = preferences.edit();
					editor.putString("username", username);//登陆用户名
					editor.putString("password", Base64password);//BASE64编码的登陆密码
					editor.putString("real_password", password);//明文登陆密码
					editor.putString("userid", userId);//用户ID
					editor.putInt("vip", vip);
					editor.putString("vip_lilv", lilv);
					editor.putString("realname", realname);
					editor.putString("mobile2", mobile2);
					editor.putString("mobile", mobile);

					editor.putString("isActivity", isActivity);
					editor.putString("isExperienced", isExperienced);
					
					// A null or empty photo stores the literal text naming the default drawable,
					// so readers of "photoUrl" always find a value.
					if (TextUtils.isEmpty(photo)) {
						editor.putString("photoUrl", "R.drawable.home_photo");
					}else {
						editor.putString("photoUrl", photo);
					}
					editor.commit();//提交后才保存到配置文件中
					finish();
				
				} else {//登录失败，发送服务器返回的提示
					// Failure path: the server's tip goes in obj with MSG_LOGIN_FAILED so the
					// handler can show it.
					Message message = Message.obtain();
					String tip = JsonExtractor.getTip(result);
					message.what = MSG_LOGIN_FAILED;
					message.obj = tip;
					handler.sendMessage(message);//发送消息
				}
			}
		}
	}

	/**
	 * LoginTask reports through this handler instead of touching views from its worker thread.
	 */
	Handler handler = new LoginMessageHandler(this);//用于处理信息
	/**
	 * MSG_LOGIN_FAILED carries the server tip in obj; MSG_NETWORK_ERROR carries nothing.
	 */
	public static final int MSG_LOGIN_FAILED = 0x01;
	public static final int MSG_NETWORK_ERROR = 0x02;
}
