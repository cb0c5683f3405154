/*
 * Tests MyRedBagActivity against the red bags seeded on the stub server. It covers three paths:
 * opening the page from My account with three bags of different status, opening it from Home's
 * register red bag dialog for a new member, and an account with no bags. logInNewMember creates an
 * account on the stub and posts the login form straight through SessionHttpClient, so a session
 * exists without going through LoginActivity. row renders one list position through the adapter
 * and joins its title, money and status texts with single spaces, so each case compares one
 * string.
 */
package com.solvilix.mclient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.solvilix.mclient.activity.HomeActivity;
import com.solvilix.mclient.activity.RedBagDialog;
import com.solvilix.mclient.net2.SessionHttpClient;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubserver.LoginPaths;

/** My red bags: from My account, and the red bag Home shows once after registering. */
@RunWith(RobolectricTestRunner.class)
public class MyRedBagTest extends ServerCase {

	@Test
	public void myAccountOpensTheRedBagsAndAnUnusedOnePromptsToUseIt() throws Exception {
		logIn();
		MyAccount account = Robolectric.buildActivity(MyAccount.class).setup().get();
		account.findViewById(R.id.account_hongbao_btn).performClick();
		MyRedBagActivity page = Robolectric.buildActivity(MyRedBagActivity.class,
				shadowOf(account).getNextStartedActivity()).setup().get();
		// Waiting on both the bag count and the top count means the list and the count are filled
		// before any row is read.
		waitFor(() -> page.bags.size() == 3 && "2".equals(text(page, R.id.red_bag_count_top)));
		ListView list = (ListView) page.findViewById(R.id.red_bag_list);
		assertEquals("新年红包 50元 未使用", row(list, 0));
		assertEquals("注册红包 10元 已使用", row(list, 1));
		assertEquals("投资红包 20元 已过期", row(list, 2));

		// A tap on the floating red bag explains red bags.
		View floatButton = page.findViewById(R.id.red_float_button);
		// The tap is sent as a raw down event and a raw up event, 50 ms and one pixel apart. The
		// main looper is then idled so anything they posted runs before the dialog is checked.
		floatButton.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
		floatButton.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, 6, 6, 0));
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(ShadowDialog.getLatestDialog() instanceof MyRedBagActivity.BagDialog);

		// Position 0 is the unused 50 yuan bag. Its dialog's middle button starts HomeActivity.
		list.performItemClick(null, 0, 0);
		assertEquals("再不使用他就飞走了！", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.title)).getText().toString());
		ShadowDialog.getLatestDialog().findViewById(R.id.middle_button).performClick();
		assertEquals(HomeActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void homeShowsTheRegisterRedBagOnceAndItLeadsToMyRedBags() throws Exception {
		logInNewMember("13900000002");
		// "have" set to 1 in flag_activity comes before Home starts. Home shows RedBagDialog and
		// leaves the value at -1.
		context().getSharedPreferences("flag_activity", Context.MODE_PRIVATE).edit().putInt("have", 1).commit();
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		RedBagDialog dialog = (RedBagDialog) ShadowDialog.getLatestDialog();
		assertEquals(-1, context().getSharedPreferences("flag_activity", Context.MODE_PRIVATE).getInt("have", 0));
		dialog.findViewById(R.id.img_red_bag_animation).performClick();
		Intent next = shadowOf(home).getNextStartedActivity();
		assertEquals(MyRedBagActivity.class.getName(), next.getComponent().getClassName());

		MyRedBagActivity page = Robolectric.buildActivity(MyRedBagActivity.class, next).setup().get();
		waitFor(() -> page.bags.size() == 1 && "1".equals(text(page, R.id.red_bag_count_top)));
		assertEquals("注册红包 10元 未使用", row((ListView) page.findViewById(R.id.red_bag_list), 0));
	}

	@Test
	public void noRedBagsShowsTheEmptyPageWithTheChancesLeft() throws Exception {
		// Clearing newMember's redbags before the account is created gives the new member no bags,
		// while the page still shows one chance in its middle info.
		server.state.section("misc").getJSONObject("newMember").getJSONArray("redbags").clear();
		logInNewMember("13900000003");
		MyRedBagActivity page = Robolectric.buildActivity(MyRedBagActivity.class).setup().get();
		waitFor(() -> page.contentLayout.getVisibility() == View.VISIBLE && "1".equals(text(page, R.id.red_bag_count_middleinfo)));
		assertTrue(page.bags.isEmpty());
	}

	/** A member just registered (as RegisterActivity leaves it): a new account, logged in. */
	private void logInNewMember(String mobile) {
		// The account is created on the stub first, so the posted login form below names an
		// existing account.
		server.state.newAccount(mobile, PASSWORD);
		Map<String, String> form = new HashMap<String, String>();
		form.put("loginName", mobile);
		// The password is sent through LoginPaths.base64, the same encoding the stub's login path
		// is given.
		form.put("password", LoginPaths.base64(PASSWORD));
		new SessionHttpClient().postForm(ApiEndpoints.apiBaseUrl + "login.action", form);
	}

	private static String text(MyRedBagActivity page, int id) {
		return ((TextView) page.findViewById(id)).getText().toString();
	}

	private static String row(ListView list, int position) {
		// Passing a null convertView makes the adapter build a new row view for the position.
		View row = list.getAdapter().getView(position, null, list);
		return ((TextView) row.findViewById(R.id.redbag_title)).getText() + " "
				+ ((TextView) row.findViewById(R.id.redbag_money_text)).getText() + " "
				+ ((TextView) row.findViewById(R.id.redbag_status)).getText();
	}
}
