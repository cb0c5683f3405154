/*
 * Checks SetActivity, the settings screen, opened with a login_state extra the way Home's menu
 * does. settings() builds it directly for a given state. next() consumes the started intent and
 * returns its class name, so each row's target is checked on its own. Some row ids differ from
 * what the rows do: rLayout_clear_cache starts the version check, and rLayout_check_update handles
 * the pay password. Tests that reach the server wait with waitFor; clicks that only start a screen
 * or change prefs are checked at once.
 */
package com.solvilix.mclient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import com.solvilix.mclient.activity.FindBackPayPassWordActivity;
import com.solvilix.mclient.activity.HomeActivity;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The settings screen as Home's menu opens it: the rows' targets, push switch, version check, pay-password row, logout. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest extends ServerCase {

	/**
	 * Builds a fresh screen on each call, so a second call reads the prefs again, as a new visit
	 * would.
	 */
	private static SetActivity settings(String loginState) {
		return Robolectric.buildActivity(SetActivity.class,
				new Intent(context(), SetActivity.class).putExtra("login_state", loginState)).setup().get();
	}

	private static String next(Activity activity) {
		// getNextStartedActivity removes the intent it returns, so each call sees the start caused
		// by the click just before it.
		return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
	}

	@Test
	public void homeMenuOpensSettingsAndEachRowItsScreen() throws Exception {
		logIn();
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		home.findViewById(R.id.menu_settings).performClick();
		Intent opened = shadowOf(home).getNextStartedActivity();
		// Home marks a logged-in user with the extra "login", and the screen shows the app
		// version.
		assertEquals("login", opened.getStringExtra("login_state"));
		SetActivity set = Robolectric.buildActivity(SetActivity.class, opened).setup().get();
		assertEquals("V1.0", ((TextView) set.findViewById(R.id.tv_app_version)).getText().toString());
		// Rows and targets pair by index. Each click is checked before the next one, so the
		// started intents never queue up.
		int[] rows = { R.id.rLayout_change_login_password, R.id.rLayout_change_gesture_password, R.id.rLayout_feedback,
				R.id.rLayout_about, R.id.rLayout_find_pay_password };
		Class<?>[] targets = { SetChangeLoginPasswordActivity.class, SetChangeGesturePasswordActivity.class,
				SetUserFeedBackActivity.class, SetAboutUSActivity.class, FindBackPayPassWordActivity.class };
		for (int i = 0; i < rows.length; i++) {
			set.findViewById(rows[i]).performClick();
			assertEquals(targets[i].getName(), next(set));
		}
	}

	@Test
	public void loggedOutSettingsHideTheAccountRows() {
		// "unlogin" hides the five account rows, while the feedback row stays visible.
		SetActivity set = settings("unlogin");
		for (int id : new int[] { R.id.rLayout_change_login_password, R.id.rLayout_check_update,
				R.id.rLayout_change_gesture_password, R.id.tv_logout, R.id.rLayout_find_pay_password }) {
			assertEquals(View.GONE, set.findViewById(id).getVisibility());
		}
		assertEquals(View.VISIBLE, set.findViewById(R.id.rLayout_feedback).getVisibility());
	}

	@Test
	public void pushSwitchIsStoredAndShownOnTheNextVisit() {
		SetActivity set = settings("login");
		set.findViewById(R.id.rLayout_push).performClick();
		// The first click stores false. Reading the pref with true as the default makes sure false
		// was really written.
		assertFalse(config().getBoolean("push", true));
		SetActivity again = settings("login");
		// A new screen picks the off image from the stored value; getCreatedFromResId tells which
		// drawable the background was made from.
		assertEquals(R.drawable.account_off_img_btn_n,
				shadowOf(again.findViewById(R.id.iv_push_switch).getBackground()).getCreatedFromResId());
		again.findViewById(R.id.rLayout_push).performClick();
		// Clicking again stores true, and reading with false as the default means only a written
		// value passes.
		assertTrue(config().getBoolean("push", false));
	}

	@Test
	public void sameVersionIsReportedAsLatest() throws Exception {
		SetActivity set = settings("login");
		set.findViewById(R.id.rLayout_clear_cache).performClick();
		waitFor(() -> "当前版本已经是最新版本".equals(ShadowToast.getTextOfLatestToast()));
		// Once the check answers, the loading view is hidden with INVISIBLE, not GONE.
		assertEquals(View.INVISIBLE, set.findViewById(R.id.rl_loading).getVisibility());
	}

	@Test
	public void newerVersionOffersTheUpdateAndInstallsTheDownload() throws Exception {
		// A server version above the app's makes the check offer an update.
		server.state.section("start").put("version", "1.1");
		// Marks external storage as mounted so the download can be written there.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		SetActivity set = settings("login");
		set.findViewById(R.id.rLayout_clear_cache).performClick();
		waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
		Dialog dialog = ShadowDialog.getLatestDialog();
		// Without a wifi connection, the dialog warns against updating.
		assertEquals("当前网络非wifi状态，不建议更新", ((TextView) dialog.findViewById(R.id.tv_tip)).getText().toString());
		dialog.findViewById(R.id.btn_comfirm).performClick();
		// Confirming downloads the package, and the screen finishes once the install intent is
		// started.
		waitFor(() -> set.isFinishing());
		Intent install = shadowOf(set).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals("application/vnd.android.package-archive", install.getType());
		// The file the install intent points at must be as long as the server's apkSize, which
		// shows the whole download was written.
		assertEquals(server.state.section("start").getIntValue("apkSize"), new File(install.getData().getPath()).length());
	}

	@Test
	public void versionCheckWithoutServerSaysSo() throws Exception {
		// The server is stopped before the check, so the request cannot connect and the screen
		// toasts instead.
		server.stop();
		SetActivity set = settings("login");
		set.findViewById(R.id.rLayout_clear_cache).performClick();
		waitFor(() -> "无法连接到服务器".equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void payPasswordRowChangesASetPayPasswordAndOffersToSetAMissingOne() throws Exception {
		logIn();
		SetActivity set = settings("login");
		// The pay-password row asks the server for the account's state on each click, so changes
		// made to the account between clicks take effect.
		set.findViewById(R.id.rLayout_check_update).performClick();
		waitFor(() -> shadowOf(set).peekNextStartedActivity() != null);
		Intent change = shadowOf(set).getNextStartedActivity();
		assertEquals(SetChangePayPasswordActivity.class.getName(), change.getComponent().getClassName());
		// With a pay password set, the change screen opens with the account's mobile as an extra.
		assertEquals(MOBILE, change.getStringExtra("mobile"));

		// Clearing the server's pay password turns the next click into a question dialog.
		account().payPassword = null;
		set.findViewById(R.id.rLayout_check_update).performClick();
		waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals("您还未设置支付密码,是否前去设置?", ((TextView) dialog.findViewById(R.id.message_tv)).getText().toString());
		// Confirming starts the set screen at once, with no further wait.
		dialog.findViewById(R.id.confirm_tv).performClick();
		assertEquals(SetPayPasswordActivity.class.getName(), next(set));

		// No mobile either: the dialog asks to verify one first.
		account().mobile = null;
		set.findViewById(R.id.rLayout_check_update).performClick();
		// The wait needs a dialog other than the previous one, because that one stays recorded as
		// the latest until a new one shows.
		waitFor(() -> ShadowDialog.getLatestDialog() != dialog && ShadowDialog.getLatestDialog().isShowing());
		Dialog noPhone = ShadowDialog.getLatestDialog();
		assertEquals("您还未绑定手机,也未设置支付密码,是否前去验证手机并设置支付密码?",
				((TextView) noPhone.findViewById(R.id.message_tv)).getText().toString());
		noPhone.findViewById(R.id.confirm_tv).performClick();
		// Confirming here starts the no-phone variant of the set screen.
		assertEquals(SetPayPasswordNOPhoneActivity.class.getName(), next(set));
	}
}
