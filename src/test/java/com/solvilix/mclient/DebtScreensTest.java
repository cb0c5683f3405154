/*
 * Drives three debt screens by building each activity with Robolectric, tapping one control and
 * checking the started intent, a visibility change or the latest dialog. It then logs in, hosts
 * the figures fragment in a bare FragmentActivity and polls until the server data has filled its
 * counts. logIn, waitFor and the server come from ServerCase, not from this class.
 */
package com.solvilix.mclient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.solvilix.mclient.fragment.AccountYetDebtFrament;
import com.solvilix.mclient.traderecord.OptionPickDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The debt screens nothing in the app starts (declared, run by an intent), and the bought-claims figures tab. */
@RunWith(RobolectricTestRunner.class)
public class DebtScreensTest extends ServerCase {

	@Test
	public void choiceResultAndClaimScreensWorkAndTheBoughtFiguresLoad() throws Exception {
		Activity choice = Robolectric.buildActivity(DebtCessionChoiceActivity.class).setup().get();
		// Tapping rightLayout must start DebtCessionActivity and also finish the choice screen.
		choice.findViewById(R.id.rightLayout).performClick();
		assertEquals(DebtCessionActivity.class.getName(), shadowOf(choice).getNextStartedActivity().getComponent().getClassName());
		assertTrue(choice.isFinishing());

		Activity result = Robolectric.buildActivity(DebtCessionResultActivity.class).setup().get();
		result.findViewById(R.id.btn_back_market).performClick();
		assertEquals(DebtCessionActivity.class.getName(), shadowOf(result).getNextStartedActivity().getComponent().getClassName());

		Activity claim = Robolectric.buildActivity(DebtFinalActivity.class).setup().get();
		// option_two shows the purchase amount field and option_one hides it again; checking GONE
		// after VISIBLE proves the toggle works both ways.
		claim.findViewById(R.id.option_two).performClick();
		assertEquals(View.VISIBLE, claim.findViewById(R.id.purchase_amount).getVisibility());
		claim.findViewById(R.id.option_one).performClick();
		assertEquals(View.GONE, claim.findViewById(R.id.purchase_amount).getVisibility());
		claim.findViewById(R.id.picker_button).performClick();
		// getLatestDialog returns the dialog shown most recently, so this proves the picker button
		// opened an OptionPickDialog.
		assertTrue(ShadowDialog.getLatestDialog() instanceof OptionPickDialog);

		// The figures tab shows its four counts once the bought claims load (they are never counted: 0).
		logIn();
		FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		AccountYetDebtFrament figures = new AccountYetDebtFrament();
		// android.R.id.content is the host's root container, so the fragment attaches without a
		// layout of its own; commit runs later, which is why the wait checks getView for null.
		host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, figures).commit();
		// The total label only ends in "笔" once the load has filled it, so that suffix marks the
		// load as done before the period count is read.
		waitFor(() -> figures.getView() != null && text(figures.getView(), R.id.account_yet_debt_total).endsWith("笔"));
		assertEquals("0笔", text(figures.getView(), R.id.account_yet_debt_period));
	}

	/**
	 * Casts to TextView, so the id must name a TextView in that view tree.
	 */
	private static String text(View parent, int id) {
		return ((TextView) parent.findViewById(id)).getText().toString();
	}
}
