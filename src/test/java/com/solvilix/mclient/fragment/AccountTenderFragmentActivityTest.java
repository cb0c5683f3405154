/*
 * Tests AccountTenderFragmentActivity's two tabs (investments joined, and those being repaid) and
 * the repayment schedule a repaying row opens. It also covers paging through more than one page
 * with a refused load-more in between, and the empty state of both tabs. Investment data is the
 * stub account's tenderRecords list in its extra map, edited before logIn. As in the debt tests,
 * fragments are found by the pager's tags, and rows are built by calling adapter.getView directly.
 */
package com.solvilix.mclient.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.solvilix.mclient.AccountTenderRecoveryActivity;
import com.solvilix.mclient.MyAccount;
import com.solvilix.mclient.R;
import com.solvilix.mclient.ServerCase;
import com.solvilix.mclient.net2.SessionHttpClient;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** My investments: the two tabs, paging, the repayment schedule of one. */
@RunWith(RobolectricTestRunner.class)
public class AccountTenderFragmentActivityTest extends ServerCase {

	@Test
	public void tabsListMyInvestmentsAndOneOpensItsSchedule() throws Exception {
		logIn();
		MyAccount account = Robolectric.buildActivity(MyAccount.class).setup().get();
		account.findViewById(R.id.trade_btn).performClick();
		AccountTenderFragmentActivity tenders = Robolectric.buildActivity(AccountTenderFragmentActivity.class,
				shadowOf(account).getNextStartedActivity()).setup().get();
		AccountTenderFrament joined = (AccountTenderFrament) tab(tenders, 0);
		// The adapter is null until the first page has arrived, so the null check doubles as the
		// wait for the load.
		waitFor(() -> joined.adapter != null);
		// The default stub account holds two investment records.
		assertEquals(2, joined.adapter.getCount());
		View newest = joined.adapter.getView(0, null, joined.listView);
		assertEquals("商铺周转借款", text(newest, R.id.mclient_item_siteTitle));
		assertEquals("5000.00", text(newest, R.id.mclient_item_amount));
		assertEquals("12%", text(newest, R.id.mclient_tender_rate));

		// The indicator's first child holds one view per tab; clicking child 1 moves the pager to
		// position 1, as the next check confirms.
		ViewGroup tabs = (ViewGroup) ((ViewGroup) tenders.findViewById(R.id.indicator)).getChildAt(0);
		tabs.getChildAt(1).performClick();
		assertEquals(1, ((ViewPager) tenders.findViewById(R.id.pager)).getCurrentItem());
		AccountTenderRecoveryFrament repaying = (AccountTenderRecoveryFrament) tab(tenders, 1);
		waitFor(() -> repaying.adapter != null);
		assertEquals(1, repaying.adapter.getCount());
		View row = repaying.adapter.getView(0, null, repaying.listView);
		assertEquals("10333.32", text(row, R.id.account_tender_recovery_item_to_collect));
		assertEquals("166.66", text(row, R.id.account_tender_recovery_item_collected));
		assertEquals("10000.00", text(row, R.id.account_tender_recovery_item_surplus));

		// The row from adapter position 0 is clicked at list position 1, which suggests a header
		// at position 0.
		repaying.listView.performItemClick(row, 1, 0);
		Intent intent = shadowOf(tenders).getNextStartedActivity();
		AccountTenderRecoveryActivity schedule = Robolectric.buildActivity(AccountTenderRecoveryActivity.class, intent).setup().get();
		ListView list = (ListView) schedule.findViewById(R.id.listView);
		waitFor(() -> list.getAdapter() != null);
		ListAdapter plan = list.getAdapter();
		// One schedule row per instalment; the last row's 6/6 agrees with the count of 6.
		assertEquals(6, plan.getCount());
		// Row 1 is an instalment already collected, while the last row below is still pending.
		assertEquals("已收款", text(plan.getView(1, null, list), R.id.statusText));
		View last = plan.getView(5, null, list);
		assertEquals("6/6", text(last, R.id.headerText));
		assertEquals("10083.33", text(last, R.id.surplusMoneyText));
		assertEquals("待收款", text(last, R.id.statusText));
	}

	@Test
	public void manyInvestmentsLoadPageByPage() throws Exception {
		// The records are added to the stub's own list, so the server serves them once logIn has
		// run.
		List<Object> records = (List<Object>) account().extra.get("tenderRecords");
		// 11 copies of record 1 plus the 2 existing records make 13: a first page of 10, then 3
		// more.
		for (int i = 0; i < 11; i++) {
			JSONObject record = new JSONObject();
			record.putAll((JSONObject) records.get(1));
			record.put("title3", "投资" + i);
			records.add(record);
		}
		logIn();
		AccountTenderFragmentActivity tenders = Robolectric.buildActivity(AccountTenderFragmentActivity.class).setup().get();
		AccountTenderFrament joined = (AccountTenderFrament) tab(tenders, 0);
		waitFor(() -> joined.adapter != null);
		assertEquals(10, joined.adapter.getCount());
		// A load-more that the server refuses (the session is gone) ends the footer; the next one asks for page 2 again.
		String session = SessionHttpClient.sessionId;
		// With no session id the next request is refused; the original id is restored before the
		// retry.
		SessionHttpClient.sessionId = null;
		loadMore(joined);
		waitFor(() -> "请检查你的网络!".equals(ShadowToast.getTextOfLatestToast()));
		SessionHttpClient.sessionId = session;
		loadMore(joined);
		// 10 + 3 = 13 once the second page is appended.
		waitFor(() -> joined.adapter.getCount() == 13);
		assertEquals("购车借款", text(joined.adapter.getView(12, null, joined.listView), R.id.mclient_item_siteTitle));
		// A third load-more finds nothing left, and only a toast shows it.
		loadMore(joined);
		waitFor(() -> "没有更多的数据了!".equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void noInvestmentSaysSoInBothTabs() throws Exception {
		// With the key removed, the account has no investments at all.
		account().extra.remove("tenderRecords");
		logIn();
		AccountTenderFragmentActivity tenders = Robolectric.buildActivity(AccountTenderFragmentActivity.class).setup().get();
		AccountTenderFrament joined = (AccountTenderFrament) tab(tenders, 0);
		AccountTenderRecoveryFrament repaying = (AccountTenderRecoveryFrament) tab(tenders, 1);
		waitFor(() -> joined.emptyText.getVisibility() == View.VISIBLE && repaying.emptyView.getVisibility() == View.VISIBLE);
	}

	/** The fragment the pager shows at position (FragmentPagerAdapter's tag). */
	private static Object tab(AccountTenderFragmentActivity tenders, int position) throws Exception {
		// The same tag format as FragmentPagerAdapter uses; the fragment exists only once the
		// pager has created it.
		waitFor(() -> tenders.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":" + position) != null);
		return tenders.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":" + position);
	}

	/** A tap on the list's footer, as XListView loads the next page. */
	private static void loadMore(AccountTenderFrament joined) {
		ListAdapter adapter = joined.listView.getAdapter();
		// The last adapter position is the load-more footer, and clicking it starts the next page
		// request.
		adapter.getView(adapter.getCount() - 1, null, joined.listView).performClick();
	}

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}
}
