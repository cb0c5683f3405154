/*
 * Drives the withdraw card flows end to end with Robolectric: each screen is built from the intent
 * its caller started, checked by next, and results go back by hand with receiveResult. Helpers log
 * in and open the withdraw screen from MyAccount, tap list rows by their text, and pick a province
 * and a city. Assertions end on the stub server's stored card JSON and the account balance.
 */
package com.solvilix.mclient;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Withdraw cards: add one (no card yet), pick another one and give its opening bank and city. */
@RunWith(RobolectricTestRunner.class)
public class BankCardTest extends ServerCase {

	private static Intent next(Activity activity, Class<?> expected) {
		// Consumes the next started intent and fails if it targets another class;
		// peekNextStartedActivity, used in the waits, only looks.
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(expected.getName(), intent.getComponent().getClassName());
		return intent;
	}

	/** MyAccount (logged in, mobile2 stored as LoginActivity does) -> withdraw -> the screen the app opens. */
	private <T extends Activity> T withdrawFromMyAccount(Class<T> expected) throws Exception {
		logIn();
		// The masked mobile stored here is also the key under which the SMS code is looked up
		// later.
		config().edit().putString("mobile2", "138****0001").commit();
		// Cleared so the wait below sees MyAccount load the member afresh.
		LoginSessionHelper.memberId = null;
		MyAccount account = Robolectric.buildActivity(MyAccount.class).setup().get();
		waitFor(() -> LoginSessionHelper.memberId != null);
		account.findViewById(R.id.rl_verify).performClick();
		// The withdraw screen starts only after an asynchronous step, so the test waits for an
		// intent before consuming it.
		waitFor(() -> shadowOf(account).peekNextStartedActivity() != null);
		return Robolectric.buildActivity(expected, next(account, expected)).setup().get();
	}

	/** The list the screen fills from the server; taps the row with the text. */
	private static void pick(Activity screen, String text) throws Exception {
		// The bank-name screen has its own list id; the province and city screens share
		// R.id.listview.
		ListView list = (ListView) screen.findViewById(screen instanceof AddCardNameActivity ? R.id.lv_layout_bankname_bankcard : R.id.listview);
		waitFor(() -> list.getAdapter() != null);
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			View row = list.getAdapter().getView(i, null, list);
			// A row is either a bare TextView or a layout holding tv_bankname_item_name.
			TextView name = row instanceof TextView ? (TextView) row : (TextView) row.findViewById(R.id.tv_bankname_item_name);
			if (text.equals(name.getText().toString())) {
				// performItemClick runs the list's item listener as a user tap would.
				list.performItemClick(row, i, 0);
				return;
			}
		}
		// No row matched; the error carries the text looked for.
		throw new AssertionError(text);
	}

	/** Province and city, from the screen that opens the province list. */
	private static void provinceAndCity(Activity from) throws Exception {
		Activity provinces = Robolectric.buildActivity(AccountWithdrawSelectProvinceActivity.class,
				next(from, AccountWithdrawSelectProvinceActivity.class)).setup().get();
		pick(provinces, "浙江省");
		Activity cities = Robolectric.buildActivity(AccountWithdrawSelectCityActivity.class,
				next(provinces, AccountWithdrawSelectCityActivity.class)).setup().get();
		pick(cities, "杭州市");
	}

	@Test
	public void addACardWithBankCityOpeningBankAndTheSmsCode() throws Exception {
		// Removes the stored withdraw cards so the flow starts with none.
		server.state.find(MOBILE).extra.remove("withdrawCards");
		AccountWithdrawActivity withdraw = withdrawFromMyAccount(AccountWithdrawActivity.class);
		// Waits until the withdraw screen has loaded before tapping add.
		waitFor(() -> withdraw.addCardName != null);
		withdraw.findViewById(R.id.addBankLayout).performClick();
		ActivityController<AccountWithdrawAddBankActivity> controller = Robolectric.buildActivity(
				AccountWithdrawAddBankActivity.class, next(withdraw, AccountWithdrawAddBankActivity.class)).setup();
		AccountWithdrawAddBankActivity add = controller.get();

		add.findViewById(R.id.befincard_name_layout).performClick();
		pick(Robolectric.buildActivity(AddCardNameActivity.class, next(add, AddCardNameActivity.class)).setup().get(), "中国工商银行");
		add.findViewById(R.id.select_city).performClick();
		provinceAndCity(add);
		add.findViewById(R.id.open_bank_name).performClick();
		Activity openBank = Robolectric.buildActivity(AccountWithdrawSelectOpenBankActivity.class,
				next(add, AccountWithdrawSelectOpenBankActivity.class)).setup().get();
		((EditText) openBank.findViewById(R.id.wd_open_bank_edit)).setText("中国工商银行西湖支行");
		openBank.findViewById(R.id.ok_button).performClick();
		// Pausing and resuming runs the add screen's lifecycle callbacks before its labels are
		// read.
		controller.pause().resume();
		assertEquals("中国工商银行 杭州市", ((TextView) add.findViewById(R.id.select_bank)).getText() + " "
				+ ((TextView) add.findViewById(R.id.provincename)).getText());

		((EditText) add.findViewById(R.id.belong_bank_model)).setText("6222020200087654321");
		add.addButton.performClick();
		JSONObject settings = server.state.section("settings");
		// Waits until the stub has recorded an SMS code under codes before reading the one for the
		// masked mobile.
		waitFor(() -> settings.getJSONObject("codes") != null);
		((EditText) add.findViewById(R.id.elementary_phone_model)).setText(settings.getJSONObject("codes").getString("138****0001"));
		add.submitView.performClick();
		waitFor(() -> shadowOf(add).peekNextStartedActivity() != null);
		assertEquals("恭喜您,添加银行卡成功！", ShadowToast.getTextOfLatestToast());
		next(add, MyAccount.class);
		// The stored card keeps only the last four digits, 4321, of the number typed above.
		assertEquals("[{\"id\":\"3\",\"account\":\"4321\",\"type\":3,\"strType\":\"中国工商银行\",\"bankname\":\"中国工商银行西湖支行\","
				+ "\"province\":\"浙江省\",\"city\":\"杭州市\",\"flag\":1,\"canWithDrawMoney1\":\"50000.00\"}]",
				stubserver.RechargePaths.withdrawCards(account()).toJSONString());
	}

	/** Nothing opens the local bank list; a tap stores the bank as the server's list does. */
	@Test
	public void theLocalBankListStoresTheTappedBank() throws Exception {
		AccountWithdrawSelectBankActivity banks = Robolectric.buildActivity(AccountWithdrawSelectBankActivity.class).setup().get();
		ListView list = (ListView) banks.findViewById(R.id.bank_listview);
		// Row 2 is expected to store its bank name and type 3 under select_bank and select_type,
		// then finish the screen.
		list.performItemClick(list.getAdapter().getView(2, null, list), 2, 0);
		SharedPreferences withdraw = context().getSharedPreferences("withdraw", Context.MODE_PRIVATE);
		assertEquals("中国工商银行 3", withdraw.getString("select_bank", null) + " " + withdraw.getString("select_type", null));
		assertEquals(true, banks.isFinishing());
	}

	@Test
	public void pickAnotherCardAndGiveItsOpeningBankAndCity() throws Exception {
		AccountWithdrawSetActivity withdraw = withdrawFromMyAccount(AccountWithdrawSetActivity.class);
		// Waits until the card details have loaded.
		waitFor(() -> withdraw.bankDetail != null);
		withdraw.findViewById(R.id.ws_bank_card_Layout).performClick();
		Activity cards = Robolectric.buildActivity(AccountWithdrawSelectBankCardActivity.class,
				next(withdraw, AccountWithdrawSelectBankCardActivity.class)).setup().get();
		ListView list = (ListView) cards.findViewById(R.id.bank_listview);
		// The stub returns three cards; the second (position 1) is picked and its result intent
		// handed back to the withdraw screen.
		waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 3);
		list.performItemClick(list.getAdapter().getView(1, null, list), 1, 0);
		shadowOf(withdraw).receiveResult(new Intent(withdraw, AccountWithdrawSelectBankCardActivity.class), Activity.RESULT_OK,
				shadowOf(cards).getResultIntent());
		assertEquals("尾号:4321 招商银行", withdraw.bankTailText.getText() + " " + withdraw.bankNameText.getText());

		withdraw.amountEdit.setText("100");
		((TextView) withdraw.findViewById(R.id.ws_pay_password)).setText("123456");
		// This first submit opens selectBankDialog instead of withdrawing, and its add-card button
		// leads to the PCN screen.
		withdraw.submitButton.performClick();
		withdraw.selectBankDialog.findViewById(R.id.ws_add_bank_card).performClick();
		Intent toPcn = next(withdraw, AccountWithdrawAddCardPCNActivity.class);
		ActivityController<AccountWithdrawAddCardPCNActivity> pcn = Robolectric.buildActivity(AccountWithdrawAddCardPCNActivity.class, toPcn).setup();
		pcn.get().findViewById(R.id.pcn_bank_layout).performClick();
		Activity bankName = Robolectric.buildActivity(AddCardBankNameActivity.class, next(pcn.get(), AddCardBankNameActivity.class)).setup().get();
		((EditText) bankName.findViewById(R.id.et_addcard_bankname_input)).setText("招商银行杭州分行");
		bankName.findViewById(R.id.bt_addcard_bankname_finish).performClick();
		// Results go back by hand with the request codes the test passes, 1028 here and 1029 for
		// the PCN result below.
		shadowOf(pcn.get()).receiveResult(new Intent(pcn.get(), AddCardBankNameActivity.class), 1028, shadowOf(bankName).getResultIntent());
		pcn.get().findViewById(R.id.pcn_province_layout).performClick();
		provinceAndCity(pcn.get());
		// Pause, stop and restart run the PCN screen's lifecycle before the confirm tap.
		pcn.pause().stop().restart();
		pcn.get().findViewById(R.id.confirm_add_card_btn).performClick();
		shadowOf(withdraw).receiveResult(toPcn, 1029, shadowOf(pcn.get()).getResultIntent());
		// After the PCN result the submit button is clickable again.
		assertEquals(true, withdraw.submitButton.isClickable());

		withdraw.submitButton.performClick();
		waitFor(() -> shadowOf(withdraw).peekNextStartedActivity() != null);
		next(withdraw, WithdrawSuccessActivity.class);
		JSONObject card = stubserver.RechargePaths.withdrawCards(account()).getJSONObject(1);
		// The balance drops by the 100 withdrawn, from 50000.00 to 49900.00, and the second stored
		// card now holds the opening bank, province and city.
		assertEquals("招商银行杭州分行 浙江省 杭州市 49900.00", card.getString("bankname") + " " + card.getString("province") + " "
				+ card.getString("city") + " " + account().balance.toPlainString());
	}
}
