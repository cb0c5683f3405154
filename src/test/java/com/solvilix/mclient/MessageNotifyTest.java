/*
 * Drives the system-message screens against the messages in the stub server's "misc" section.
 * Home's menu starts MessageNotifyActivity, which loads a first page into its adapter, loads the
 * next page when the list footer is clicked, and opens MessageNotifyDetailActivity with a
 * message_id extra. The other cases clear the server's message array. When it is cleared after the
 * list has loaded, the detail fetch finds nothing. When it is cleared before, the list shows its
 * empty title. Stopping the server gives the network toast.
 */
package com.solvilix.mclient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.solvilix.mclient.activity.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** System messages: Home's menu -> the paged list -> a message's detail. */
@RunWith(RobolectricTestRunner.class)
public class MessageNotifyTest extends ServerCase {

	@Test
	public void homeMenuOpensTheListWhichPagesToTheEndAndOpensADetail() throws Exception {
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		home.findViewById(R.id.menu_message).performClick();
		Intent next = shadowOf(home).getNextStartedActivity();
		assertEquals(MessageNotifyActivity.class.getName(), next.getComponent().getClassName());

		MessageNotifyActivity list = Robolectric.buildActivity(MessageNotifyActivity.class, next).setup().get();
		// The adapter is set once the first page is in, and that page holds 10 of the 12 seeded
		// messages.
		waitFor(() -> list.adapter != null);
		assertEquals(10, list.messages.size());
		assertEquals("三月回款公告", list.messages.get(0).getTitle());
		// The footer loads the next page; the last page (12 of 12) turns loading off.
		ListAdapter adapter = list.listView.getAdapter();
		// The footer is the adapter's last view. Clicking it loads page two, which brings the list
		// to 12. The footer hint then reads the no-more-data text and the footer has no click
		// listener.
		View footer = adapter.getView(adapter.getCount() - 1, null, list.listView);
		footer.performClick();
		TextView hint = (TextView) footer.findViewById(R.id.xlistview_footer_hint_textview);
		waitFor(() -> "没有更多数据".equals(hint.getText().toString()));
		assertEquals(12, list.messages.size());
		assertFalse(footer.hasOnClickListeners());

		// Row 1 (after the list's header) is the newest message.
		list.listView.performItemClick(null, 1, 0);
		Intent detailIntent = shadowOf(list).getNextStartedActivity();
		// The extra carries the clicked message's id as a string, here "12".
		assertEquals("12", detailIntent.getStringExtra("message_id"));
		MessageNotifyDetailActivity detail = Robolectric.buildActivity(MessageNotifyDetailActivity.class, detailIntent).setup().get();
		// The detail's emptyLayout turns INVISIBLE when its load ends, whether the load succeeded
		// or failed.
		waitFor(() -> detail.emptyLayout.getVisibility() == View.INVISIBLE);
		assertEquals("三月回款公告", detail.titleView.getText().toString());
		assertEquals("2015-03-10 09:00:00  来源:示例平台", detail.dateView.getText().toString());
		assertTrue(detail.contentView.getText().toString().startsWith("三月回款公告"));
	}

	@Test
	public void aMessageTheServerNoLongerHasEndsTheLoading() throws Exception {
		MessageNotifyActivity list = Robolectric.buildActivity(MessageNotifyActivity.class).setup().get();
		waitFor(() -> list.adapter != null);
		// Clearing the array after the list has loaded means the clicked id is missing on the
		// server, so the detail load ends with the network toast instead of content.
		server.state.section("misc").getJSONArray("messages").clear();
		list.listView.performItemClick(null, 1, 0);
		MessageNotifyDetailActivity detail = Robolectric.buildActivity(MessageNotifyDetailActivity.class,
				shadowOf(list).getNextStartedActivity()).setup().get();
		waitFor(() -> detail.emptyLayout.getVisibility() == View.INVISIBLE);
		assertEquals("请检查你的网络!", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void noMessagesShowsTheEmptyTitleAndNoServerATip() throws Exception {
		server.state.section("misc").getJSONArray("messages").clear();
		MessageNotifyActivity list = Robolectric.buildActivity(MessageNotifyActivity.class).setup().get();
		waitFor(() -> list.loadingLayout.getVisibility() == View.GONE);
		assertEquals(View.VISIBLE, list.titleView.getVisibility());

		// The server is stopped only for the second activity and started again before the test
		// returns.
		server.stop();
		MessageNotifyActivity offline = Robolectric.buildActivity(MessageNotifyActivity.class).setup().get();
		waitFor(() -> offline.loadingLayout.getVisibility() == View.GONE);
		assertEquals("请检查您的网络或稍后重试", ShadowToast.getTextOfLatestToast());
		server.start();
	}
}
