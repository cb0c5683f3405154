/*
 * Exercises recharge from the account screen with the in-process server and the payment SDK's test
 * switch on MobileSecurePayer. rechargeScreen() logs in, opens MyAccount, taps the recharge row
 * and builds RechargeActivity from the intent MyAccount started. It then waits until the balance
 * has loaded and the loading dialog is gone. payDialog() clicks a pay button and returns the
 * message of the AlertDialog the app shows for the SDK's answer. The answer is unpaid unless a
 * test switches it, and unpaid() switches it back after each test, because the switch is static
 * and outlives the test.
 */
package com.solvilix.mclient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.yintong.pay.utils.MobileSecurePayer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** LianLian recharge, from MyAccount's recharge button: with the bound card, with a new card. */
@RunWith(RobolectricTestRunner.class)
public class RechargeTest extends ServerCase {

	@After
	public void unpaid() {
		MobileSecurePayer.answerPaidForTests(false);
	}

	/** MyAccount (logged in, identity complete) -> the recharge button -> the screen the app opens. */
	private Intent fromMyAccount(int button) throws Exception {
		logIn();
		MyAccount account = Robolectric.buildActivity(MyAccount.class).setup().get();
		// Waits for the static memberId to be set while the screen loads, before tapping the row.
		waitFor(() -> LoginSessionHelper.memberId != null);
		account.findViewById(button).performClick();
		waitFor(() -> shadowOf(account).peekNextStartedActivity() != null);
		return shadowOf(account).getNextStartedActivity();
	}

	private RechargeActivity rechargeScreen() throws Exception {
		Intent intent = fromMyAccount(R.id.rl_recharge);
		assertEquals(RechargeActivity.class.getName(), intent.getComponent().getClassName());
		RechargeActivity recharge = Robolectric.buildActivity(RechargeActivity.class, intent).setup().get();
		// Both conditions are needed. Non-empty balance text shows the account has loaded, and the
		// loading dialog must be gone so that later dialogs are not confused with it.
		waitFor(() -> recharge.balanceText.getText().length() > 0 && !recharge.loadingDialog.isShowing());
		return recharge;
	}

	/** Taps the button and waits for the pay result dialog the code shows. */
	private static String payDialog(View button) throws Exception {
		// The latest dialog is taken before the click, so the wait below only accepts a dialog
		// shown after it. Requiring an AlertDialog also passes over any other kind of dialog shown
		// while the order is made.
		Dialog before = ShadowDialog.getLatestDialog();
		button.performClick();
		waitFor(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog() instanceof AlertDialog);
		return shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString();
	}

	@Test
	public void boundCardPaysTheOrderAndTheUnpaidAnswerShowsItsMessage() throws Exception {
		RechargeActivity recharge = rechargeScreen();
		// The bound card is shown by its last four digits.
		assertEquals("尾号:5678", ((TextView) recharge.findViewById(R.id.title_tv)).getText().toString());
		((EditText) recharge.findViewById(R.id.money)).setText("100");
		assertEquals("用户中途取消支付", payDialog(recharge.findViewById(R.id.jinggao_yinhang)));
		// The server keeps orders in a map. With only one order made so far, its first value is
		// that order, and its amount is the typed 100.
		assertEquals("100", ((JSONObject) server.state.section("recharge").getJSONObject("orders").values().iterator().next()).getString("money_order"));

		// This is the same screen and the same tap; only the SDK answer has changed, so the dialog
		// now carries the paid message.
		MobileSecurePayer.answerPaidForTests(true);
		assertEquals("支付成功", payDialog(recharge.findViewById(R.id.jinggao_yinhang)));
	}

	@Test
	public void afterUnbindingTheCardTheRechargeGoesToANewCard() throws Exception {
		RechargeActivity recharge = rechargeScreen();
		// Opens the card options and then the unbind entry; bt_row confirms in the dialog that
		// appears.
		recharge.findViewById(R.id.address_layout_ori).performClick();
		recharge.findViewById(R.id.address_layout).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.bt_row).performClick();
		// After unbinding, the screen starts RechargeActivity again. The wait also lets the unbind
		// request and its toast arrive.
		waitFor(() -> shadowOf(recharge).peekNextStartedActivity() != null);
		assertEquals("解绑成功！", ShadowToast.getTextOfLatestToast());
		// The server's card list must be empty; the list's text serves as the failure message.
		assertTrue(account().extra.get("llpayCards").toString(), ((java.util.List<?>) account().extra.get("llpayCards")).isEmpty());

		RechargeActivity again = Robolectric.buildActivity(RechargeActivity.class, shadowOf(recharge).getNextStartedActivity()).setup().get();
		waitFor(() -> again.balanceText.getText().length() > 0 && !again.loadingDialog.isShowing());
		// With no bound card, the card row is hidden and the button starts the new-card screen at
		// once, with no wait.
		assertEquals(View.GONE, again.cardInfoLayout.getVisibility());
		again.amountInput.setText("100");
		again.rechargeButton.performClick();
		Intent toFinal = shadowOf(again).getNextStartedActivity();
		assertEquals(RechargeFinalActivity.class.getName(), toFinal.getComponent().getClassName());

		RechargeFinalActivity newCard = Robolectric.buildActivity(RechargeFinalActivity.class, toFinal).setup().get();
		// The holder's name is shown masked.
		assertEquals("*三", ((TextView) newCard.findViewById(R.id.username)).getText().toString());
		EditText cardNumber = (EditText) newCard.findViewById(R.id.et_bank_cardnumber);
		// Six digits are refused locally with a toast. The 19-digit number below goes on to the
		// payment, which gives the unpaid answer.
		cardNumber.setText("622202");
		newCard.confirmButton.performClick();
		assertEquals("银行卡号填写不正确哦！", ShadowToast.getTextOfLatestToast());
		cardNumber.setText("6222020200012345678");
		assertEquals("用户中途取消支付", payDialog(newCard.confirmButton));
	}

	@Test
	public void anEmptyOrZeroAmountIsRefused() throws Exception {
		RechargeActivity recharge = rechargeScreen();
		recharge.rechargeButton.performClick();
		assertEquals("请输入充值金额", ShadowToast.getTextOfLatestToast());
		recharge.amountInput.setText("0");
		recharge.rechargeButton.performClick();
		assertEquals("充值金额不能为0", ShadowToast.getTextOfLatestToast());
		// Neither refusal starts another screen.
		assertEquals(null, shadowOf(recharge).getNextStartedActivity());
	}

	@Test
	public void aDigitTypedInsideAFullAmountIsDroppedNotTheLastDigit() throws Exception {
		RechargeActivity recharge = rechargeScreen();
		recharge.amountInput.setText("123456789");
		// The field is already full at nine digits. Inserting at index 4 leaves the text as it
		// was, rather than giving 123406789 with the final 9 cut off.
		recharge.amountInput.getText().insert(4, "0");
		assertEquals("123456789", recharge.amountInput.getText().toString());
	}
}
