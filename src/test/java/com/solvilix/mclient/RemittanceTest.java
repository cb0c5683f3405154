/*
 * Submits an offline bank transfer and a cash deposit through the app's forms and checks what the
 * server records. fill() sets the date through the app's own date dialog and types the amount,
 * remitting bank and payee account. It returns the submit button for the caller to click. Each
 * submit is followed by a wait for the confirmation screen, whose recharge_home extra tells which
 * form it came from. next() consumes that intent so the following check starts clean.
 */
package com.solvilix.mclient;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Offline remittance (bank transfer, cash deposit), opened by RechargeSuccessActivity. */
@RunWith(RobolectricTestRunner.class)
public class RemittanceTest extends ServerCase {

	/**
	 * Consumes the pending start and checks its target; the returned intent is used to build the
	 * next screen.
	 */
	private static Intent next(Activity activity, Class<?> expected) {
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(expected.getName(), intent.getComponent().getClassName());
		return intent;
	}

	/** Picks the date with the code's date dialog and fills the form; returns the submit button. */
	private static TextView fill(Activity form, String amount, String account) {
		form.findViewById(R.id.ibtn_calendar).performClick();
		((DatePicker) ShadowDialog.getLatestDialog().findViewById(R.id.date_picker)).updateDate(2015, 2, 7);
		// The picked date is taken only when the dialog's confirm view is clicked.
		ShadowDialog.getLatestDialog().findViewById(R.id.confirm_tv).performClick();
		((EditText) form.findViewById(R.id.et_amount)).setText(amount);
		((EditText) form.findViewById(R.id.et_remit_out)).setText("中国工商银行");
		((EditText) form.findViewById(R.id.et_payee_account)).setText(account);
		return (TextView) form.findViewById(R.id.btn_submit);
	}

	@Test
	public void bankTransferAndCashDepositAreSentForReview() throws Exception {
		logIn();
		RechargeSuccessActivity success = Robolectric.buildActivity(RechargeSuccessActivity.class).setup().get();
		success.findViewById(R.id.tvRegisterNext).performClick();
		RechargeBankActivity bank = Robolectric.buildActivity(RechargeBankActivity.class, next(success, RechargeBankActivity.class)).setup().get();
		fill(bank, "1000.50", "6222020200012345678").performClick();
		waitFor(() -> shadowOf(bank).peekNextStartedActivity() != null);
		assertEquals("bank", next(bank, RechargeFinalSuccessActivity.class).getStringExtra("recharge_home"));

		// Switching to the cash tab starts RechargeCashActivity, which has its own form.
		bank.findViewById(R.id.charge_bank_cash_tab).performClick();
		RechargeCashActivity cash = Robolectric.buildActivity(RechargeCashActivity.class, next(bank, RechargeCashActivity.class)).setup().get();
		// Eight characters in the payee field; the three-character entry in the refusal test below
		// is rejected.
		fill(cash, "200", "20150301").performClick();
		waitFor(() -> shadowOf(cash).peekNextStartedActivity() != null);
		assertEquals("cash", next(cash, RechargeFinalSuccessActivity.class).getStringExtra("recharge_home"));

		List<?> remittances = (List<?>) account().extra.get("remittances");
		assertEquals(2, remittances.size());
		JSONObject first = (JSONObject) remittances.get(0);
		// The fields are joined into one string so that a failure shows all four. outBankLast4
		// holds the last four digits of the account typed into the bank form, and bankWay is 1 for
		// that form.
		assertEquals("1 1000.50 5678 2015-03-07", first.getString("bankWay") + " "
				+ first.getString("money") + " " + first.getString("outBankLast4") + " " + first.getString("transactionTime"));
		// toPlainString keeps the BigDecimal's scale and avoids exponent form, so the balance
		// compares as text with two decimals.
		assertEquals("50000.00", account().balance.toPlainString());
	}

	@Test
	public void aMissingDateOrAShortAccountIsRefused() throws Exception {
		logIn();
		RechargeBankActivity bank = Robolectric.buildActivity(RechargeBankActivity.class).setup().get();
		// With nothing filled in, the date is the first field the screen complains about.
		bank.submitButton.performClick();
		assertEquals("输入的日期不能为空", ShadowToast.getTextOfLatestToast());
		// Now the form has a date and an amount, and a three-character account is refused, again
		// before any request.
		fill(bank, "100", "123").performClick();
		assertEquals("汇款帐户信息不能少于4位", ShadowToast.getTextOfLatestToast());
		assertEquals(null, shadowOf(bank).getNextStartedActivity());
	}
}
