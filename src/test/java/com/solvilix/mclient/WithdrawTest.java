/*
 * Walks from MyAccount to the withdraw screen and submits amounts against the stub server's
 * account, which shows a 50000.00 balance and a bound card ending 5678. withdrawScreen clears
 * LoginSessionHelper.memberId and waits until MyAccount sets it again, so the withdraw button is
 * pressed only after the account screen has loaded its member. submit fills in the amount and pay
 * password, taps submit and waits for the loading layout to hide. The tests then read the
 * server-side balance through account() to see whether a withdrawal took effect.
 */
package com.solvilix.mclient;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Withdraw, from MyAccount's withdraw button (logged in, identity complete, a withdraw card bound). */
@RunWith(RobolectricTestRunner.class)
public class WithdrawTest extends ServerCase {

	private AccountWithdrawSetActivity withdrawScreen() throws Exception {
		logIn();
		// Clearing it first gives the wait below meaning; a memberId left over from an earlier
		// test would pass it at once.
		LoginSessionHelper.memberId = null;
		MyAccount account = Robolectric.buildActivity(MyAccount.class).setup().get();
		waitFor(() -> LoginSessionHelper.memberId != null);
		account.findViewById(R.id.rl_verify).performClick();
		// peek leaves the intent in place so the next line can take it.
		waitFor(() -> shadowOf(account).peekNextStartedActivity() != null);
		Intent intent = shadowOf(account).getNextStartedActivity();
		assertEquals(AccountWithdrawSetActivity.class.getName(), intent.getComponent().getClassName());
		AccountWithdrawSetActivity withdraw = Robolectric.buildActivity(AccountWithdrawSetActivity.class, intent).setup().get();
		waitFor(() -> withdraw.loadingLayout.getVisibility() != View.VISIBLE);
		return withdraw;
	}

	private static void submit(AccountWithdrawSetActivity withdraw, String amount, String payPassword) throws Exception {
		withdraw.amountEdit.setText(amount);
		((TextView) withdraw.findViewById(R.id.ws_pay_password)).setText(payPassword);
		withdraw.submitButton.performClick();
		waitFor(() -> withdraw.loadingLayout.getVisibility() != View.VISIBLE);
	}

	@Test
	public void withdrawToTheBoundCardLowersTheBalance() throws Exception {
		AccountWithdrawSetActivity withdraw = withdrawScreen();
		assertEquals("尾号:5678 中国工商银行 ￥50000.00", withdraw.bankTailText.getText() + " " + withdraw.bankNameText.getText() + " "
				+ withdraw.balanceText.getText());
		submit(withdraw, "1000", "123456");
		// For 1000 the screen shows a fee of 2 and 998 received, yet the balance drops by the full
		// 1000, from 50000.00 to 49000.00.
		assertEquals("2 998", withdraw.feeText.getText() + " " + withdraw.receiveText.getText());
		Intent success = shadowOf(withdraw).getNextStartedActivity();
		assertEquals(WithdrawSuccessActivity.class.getName(), success.getComponent().getClassName());
		assertEquals("49000.00", account().balance.toPlainString());

		WithdrawSuccessActivity done = Robolectric.buildActivity(WithdrawSuccessActivity.class, success).setup().get();
		assertEquals("1000", ((TextView) done.findViewById(R.id.withdrawSuccess_money)).getText().toString());
	}

	@Test
	public void aWrongPayPasswordIsRefusedByTheServer() throws Exception {
		AccountWithdrawSetActivity withdraw = withdrawScreen();
		submit(withdraw, "1000", "654321");
		// The refusal comes back from the server, so the toast is waited for rather than read at
		// once, and the balance stays at 50000.00.
		waitFor(() -> "支付密码错误".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("50000.00", account().balance.toPlainString());
	}

	@Test
	public void anEmptyAmountOrMoreThanTheBalanceIsRefused() throws Exception {
		AccountWithdrawSetActivity withdraw = withdrawScreen();
		withdraw.submitButton.performClick();
		// These checks happen on the screen itself, because the toast is read right after the tap
		// with no wait. An empty field gets its own message, and "." is refused as below the
		// minimum of 3.
		assertEquals("请输入提现金额！", ShadowToast.getTextOfLatestToast());
		withdraw.amountEdit.setText(".");
		withdraw.submitButton.performClick();
		assertEquals("提现金额不能少于3元！", ShadowToast.getTextOfLatestToast());
		withdraw.amountEdit.setText("60000");
		// There is no submit tap here: setting 60000 alone raises the toast, and the field is
		// reset to the whole 50000.00 balance.
		assertEquals("提现金额不能大于本卡可提金额！", ShadowToast.getTextOfLatestToast());
		assertEquals("50000.00", withdraw.amountEdit.getText().toString());
	}
}
