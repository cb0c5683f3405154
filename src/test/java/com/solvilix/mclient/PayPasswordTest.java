/*
 * Covers the pay-password screens, each built directly by open with its intent retargeted to the
 * screen's class. A case first changes the seeded account through account(), then types into
 * EditTexts by id. It reads the server's answer from the toast that clickForToast waits for after
 * clearing earlier toasts. SMS codes come from the stub's "settings" codes map, keyed by mobile,
 * so a wrong code is made by putting "x" before the real one. After a success the test checks the
 * server-side account: the new pay password, or the mobile and its verified flag.
 */
package com.solvilix.mclient;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.solvilix.mclient.activity.FindBackPayPassWordActivity;
import com.solvilix.mclient.activity.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Pay password: set, set after an SMS check of a new mobile, change with an SMS code, find back. */
@RunWith(RobolectricTestRunner.class)
public class PayPasswordTest extends ServerCase {

	private static <T extends Activity> T open(Class<T> screen, Intent intent) {
		// setClass keeps the intent's extras while making it start the given screen. For the
		// find-back case this is the intent SetActivity started.
		return Robolectric.buildActivity(screen, intent.setClass(context(), screen)).setup().get();
	}

	private static void type(Activity screen, int id, String text) {
		((EditText) screen.findViewById(id)).setText(text);
	}

	private static String clickForToast(Activity screen, int id) throws Exception {
		// The reset is needed because without it the toast from an earlier click would end the
		// wait at once and be returned again.
		ShadowToast.reset();
		screen.findViewById(id).performClick();
		waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
		return ShadowToast.getTextOfLatestToast();
	}

	private String code(String mobile) {
		// The code is read only after a send-code click, so the stub has an entry for that mobile.
		return server.state.section("settings").getJSONObject("codes").getString(mobile);
	}

	@Test
	public void setPayPasswordWithTheLoginPassword() throws Exception {
		logIn();
		account().payPassword = null;
		SetPayPasswordActivity screen = open(SetPayPasswordActivity.class, new Intent());
		type(screen, R.id.et_new_password, PASSWORD);
		type(screen, R.id.et_confirm_password, PASSWORD);
		// The first submit uses the login password, which the server refuses. The second changes
		// only the new password, so the two fields differ and the screen's own check answers.
		assertEquals("设置支付密码失败:支付密码不能与登录密码相同", clickForToast(screen, R.id.btn_submit));
		type(screen, R.id.et_new_password, "pay789");
		assertEquals("两次密码不一致", clickForToast(screen, R.id.btn_submit));
		type(screen, R.id.et_confirm_password, "pay789");
		assertEquals("设置支付密码成功!", clickForToast(screen, R.id.btn_submit));
		assertEquals("pay789", account().payPassword);
		waitFor(() -> screen.isFinishing());
	}

	@Test
	public void withoutMobileTheSmsCheckOfANewMobileLeadsToSettingThePayPassword() throws Exception {
		logIn();
		account().payPassword = null;
		account().mobileVerified = false;
		SetPayPasswordNOPhoneActivity screen = open(SetPayPasswordNOPhoneActivity.class, new Intent());
		type(screen, R.id.et_mobile, "13900000002");
		screen.findViewById(R.id.tv_send_code).performClick();
		// After send code, the countdown is shown and the send view is gone, so the code cannot be
		// requested again right away.
		waitFor(() -> screen.findViewById(R.id.tv_countdown).getVisibility() == View.VISIBLE);
		assertEquals(View.GONE, screen.findViewById(R.id.tv_send_code).getVisibility());
		type(screen, R.id.et_code, "x" + code("13900000002"));
		assertEquals("验证码错误", clickForToast(screen, R.id.btn_submit));
		type(screen, R.id.et_code, code("13900000002"));
		screen.findViewById(R.id.btn_submit).performClick();
		waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
		// A correct code makes the screen start SetPayPasswordActivity, and the server now holds
		// the new mobile as verified.
		assertEquals(SetPayPasswordActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
		assertEquals("13900000002", account().mobile);
		assertEquals(true, account().mobileVerified);
	}

	@Test
	public void changePayPasswordWithTheSmsCode() throws Exception {
		logIn();
		SetChangePayPasswordActivity screen = open(SetChangePayPasswordActivity.class, new Intent().putExtra("mobile", MOBILE));
		type(screen, R.id.et_old_password, "123456");
		type(screen, R.id.et_new_password, "pay789");
		type(screen, R.id.et_confirm_password, "pay789");
		// Submitting before any code has been sent is refused with its own toast, before any code
		// is compared.
		assertEquals("请先获取验证码", clickForToast(screen, R.id.btn_submit));
		screen.findViewById(R.id.tv_send_code).performClick();
		waitFor(() -> ((TextView) screen.findViewById(R.id.tv_countdown)).getText().toString().startsWith("倒计时:"));
		type(screen, R.id.et_code, "x" + code(MOBILE));
		assertEquals("修改支付密码失败:验证码错误", clickForToast(screen, R.id.btn_submit));
		type(screen, R.id.et_code, code(MOBILE));
		assertEquals("修改支付密码成功!", clickForToast(screen, R.id.btn_submit));
		assertEquals("pay789", account().payPassword);
		assertEquals(HomeActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void findBackPayPasswordWithSmsCodeAndIdNumber() throws Exception {
		logIn();
		// The mobile is stored in config before SetActivity opens the find-back screen, and the
		// screen sends the code without a mobile being typed.
		config().edit().putString("mobile", MOBILE).commit();
		SetActivity set = open(SetActivity.class, new Intent().putExtra("login_state", "login"));
		set.findViewById(R.id.rLayout_find_pay_password).performClick();
		FindBackPayPassWordActivity screen = open(FindBackPayPassWordActivity.class, shadowOf(set).getNextStartedActivity());
		screen.findViewById(R.id.tv_send_code).performClick();
		waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
		// While the code dialog shows, the send view stays disabled.
		assertEquals(false, screen.findViewById(R.id.tv_send_code).isEnabled());
		type(screen, R.id.et_code, code(MOBILE));
		type(screen, R.id.et_idcard, "110101199001011230");
		type(screen, R.id.et_new_password, "pay789");
		type(screen, R.id.et_confirm_password, "pay789");
		// An id number that differs from account().idcard is refused. The same form then succeeds
		// once the account's own id number is typed.
		assertEquals("身份证号与认证的不一致", clickForToast(screen, R.id.btn_submit));
		type(screen, R.id.et_idcard, account().idcard);
		assertEquals("修改成功", clickForToast(screen, R.id.btn_submit));
		assertEquals("pay789", account().payPassword);
	}
}
