/*
 * Walks from a trial investment on the detail screen to the new-year page, then to its rules and
 * records screens, checking each started intent's target class. The config flags isActivity and
 * isExperienced are set before the detail screen is built, and the confirm tap is then expected to
 * start NewYearActivity. A second test taps the page shown when the activity is not open yet.
 */
package com.solvilix.mclient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.solvilix.mclient.activity.ActivityRuleActivity;
import com.solvilix.mclient.activity.ActivityTemporaryNoDredgeActivity;
import com.solvilix.mclient.activity.ActivityUseRecordActivity;
import com.solvilix.mclient.activity.NewYearActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The activity pages: a used trial leads to the new-year page, its rules and its records; the "not open yet" page. */
@RunWith(RobolectricTestRunner.class)
public class ActivityPagesTest extends ServerCase {

	@Test
	public void aUsedTrialLeadsToTheNewYearPageItsRulesAndItsRecords() throws Exception {
		logIn();
		// Both flags are written as the string "true" before the detail screen is created.
		config().edit().putString("isActivity", "true").putString("isExperienced", "true").commit();
		InvestYiCunBaoDetailActivity detail = Robolectric.buildActivity(InvestYiCunBaoDetailActivity.class,
				new Intent().putExtra("tenderid_yicunbao", "202").putExtra("experience", "1").putExtra("balance", "50000.00")).setup().get();
		// Waits until the tender has loaded so the invest button acts on it.
		waitFor(() -> detail.tender != null);
		detail.investButton.performClick();
		// The investment is confirmed in the latest dialog before the next intent is read.
		ShadowDialog.getLatestDialog().findViewById(R.id.confirm_button).performClick();
		Intent next = shadowOf(detail).getNextStartedActivity();
		assertEquals(NewYearActivity.class.getName(), next.getComponent().getClassName());

		Activity newYear = Robolectric.buildActivity(NewYearActivity.class, next).setup().get();
		newYear.findViewById(R.id.new_year_rule).performClick();
		next = shadowOf(newYear).getNextStartedActivity();
		assertEquals(ActivityRuleActivity.class.getName(), next.getComponent().getClassName());
		// Only built, to see it starts from that intent; nothing on it is checked.
		Robolectric.buildActivity(ActivityRuleActivity.class, next).setup();

		newYear.findViewById(R.id.new_year_login).performClick();
		Activity records = Robolectric.buildActivity(ActivityUseRecordActivity.class, shadowOf(newYear).getNextStartedActivity()).setup().get();
		ListView list = (ListView) records.findViewById(R.id.activity_use_record_list);
		// Waits for the records to load before reading rows.
		waitFor(() -> list.getAdapter() != null);
		// the pull header, then the summary row, then the records
		View summary = list.getAdapter().getView(1, null, list);
		// The summary row shows the amount 100 for the activity.
		assertEquals("100", ((TextView) summary.findViewById(R.id.activity_user_amount)).getText().toString());
		View first = list.getAdapter().getView(2, null, list);
		// The first record shows the member's mobile masked in the middle.
		assertEquals("139****0002", ((TextView) first.findViewById(R.id.use_record_mobile)).getText().toString());
	}

	@Test
	public void theNotOpenYetPageClosesOnATap() {
		Activity page = Robolectric.buildActivity(ActivityTemporaryNoDredgeActivity.class).setup().get();
		page.findViewById(R.id.no_dredge_layout).performClick();
		// A tap on the layout finishes the page.
		assertTrue(page.isFinishing());
	}
}
