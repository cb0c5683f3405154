/*
 * Exercises the gesture lock screens by sending synthetic touch events to LockPatternView. Each
 * test checks headers, toasts, started intents and what App's pattern manager stores. draw turns
 * cell indices into the centres of a 3x3 grid sized from the view's width. create runs the draw,
 * continue, draw and confirm sequence that saving needs. Patterns saved directly with savePattern
 * are what UnlockGesturePasswordActivity checks against; its lockout timer is driven by idling
 * Robolectric's main looper.
 */
package com.solvilix.mclient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.TextView;

import com.solvilix.mclient.activity.HomeActivity;
import com.solvilix.mclient.view.LockPatternView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Gesture password: drawn twice and saved after login, asked for at the next start, changed from Settings after
 * the login password is checked. Cells are numbered row * 3 + column.
 */
@RunWith(RobolectricTestRunner.class)
public class GestureTest extends ServerCase {

	/**
	 * Z covers the top row, the centre and the bottom row (7 cells); L covers the left column and
	 * then the bottom row (5 cells). Both meet the 4-cell minimum and differ from each other.
	 */
	private static final int[] Z = { 0, 1, 2, 4, 6, 7, 8 };
	private static final int[] L = { 0, 3, 6, 7, 8 };

	@Test
	public void createDrawsTwiceThenSavesAndOpensHome() {
		CreateGesturePasswordActivity create = Robolectric.buildActivity(CreateGesturePasswordActivity.class,
				new Intent(context(), CreateGesturePasswordActivity.class)).setup().get();
		Intent next = create(create, Z);
		assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
		// checkPattern must accept only the saved pattern and reject a different one.
		assertTrue(App.getInstance().getManager().checkPattern(cells(Z)));
		assertFalse(App.getInstance().getManager().checkPattern(cells(L)));
	}

	@Test
	public void createRefusesShortAndUnequalDrawings() {
		CreateGesturePasswordActivity create = Robolectric.buildActivity(CreateGesturePasswordActivity.class).setup().get();
		// Three cells are below the 4-cell minimum, so the drawing is refused before any confirm
		// step.
		draw(create, new int[] { 0, 1, 2 });
		assertEquals("至少连接4个点，请重新绘制", header(create));
		draw(create, Z);
		// btn_right moves on to the confirm drawing; drawing L after Z must fail, keep the button
		// disabled and save nothing.
		create.findViewById(R.id.btn_right).performClick();
		draw(create, L);
		assertEquals("两次绘制不一致，请重新绘制", header(create));
		assertFalse(create.findViewById(R.id.btn_right).isEnabled());
		assertFalse(App.getInstance().getManager().hasGesturePassword());
	}

	@Test
	public void afterRegisterTheSuccessScreensOpen() {
		// RegisterActivity sends gotoCreate 0 (plain member) or 1 (VIP).
		Intent plain = new Intent(context(), CreateGesturePasswordActivity.class).putExtra("gotoCreate", 0);
		CreateGesturePasswordActivity create = Robolectric.buildActivity(CreateGesturePasswordActivity.class, plain).setup().get();
		// create returns the first started intent (the success screen); the next one popped must
		// be HomeActivity, so both screens are started.
		Intent success = create(create, Z);
		assertEquals(RegisterSuccessActivity.class.getName(), success.getComponent().getClassName());
		assertEquals(HomeActivity.class.getName(), shadowOf(create).getNextStartedActivity().getComponent().getClassName());
		Activity registered = Robolectric.buildActivity(RegisterSuccessActivity.class, success).setup().get();
		registered.findViewById(R.id.luck_draw).performClick();
		// The -1 default proves that the started intent carries Flag_Back, and that it is 0.
		assertEquals(0, shadowOf(registered).getNextStartedActivity().getIntExtra("Flag_Back", -1));

		Intent vip = new Intent(context(), CreateGesturePasswordActivity.class).putExtra("gotoCreate", 1);
		create = Robolectric.buildActivity(CreateGesturePasswordActivity.class, vip).setup().get();
		Intent vipSuccess = create(create, Z);
		assertEquals(RegisterVipSuccessActivity.class.getName(), vipSuccess.getComponent().getClassName());
		Activity vipRegistered = Robolectric.buildActivity(RegisterVipSuccessActivity.class, vipSuccess).setup().get();
		vipRegistered.findViewById(R.id.enter_home).performClick();
		assertEquals(HomeActivity.class.getName(), shadowOf(vipRegistered).getNextStartedActivity().getComponent().getClassName());
		// Entering home from the VIP screen leaves have = 1 in the flag_activity prefs; the
		// default 0 would mean nothing was written.
		assertEquals(1, context().getSharedPreferences("flag_activity", Context.MODE_PRIVATE).getInt("have", 0));
	}

	@Test
	public void unlockWithTheRightPatternOpensHome() {
		logIn();
		// Saves the pattern directly so the unlock screen has something to check without running
		// create.
		App.getInstance().getManager().savePattern(cells(Z));
		UnlockGesturePasswordActivity unlock = Robolectric.buildActivity(UnlockGesturePasswordActivity.class,
				new Intent(context(), UnlockGesturePasswordActivity.class)).setup().get();
		draw(unlock, Z);
		assertTrue(unlock.isFinishing());
		assertEquals(HomeActivity.class.getName(), shadowOf(unlock).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void unlockCountsWrongPatternsThenLocksFor30Seconds() {
		App.getInstance().getManager().savePattern(cells(Z));
		UnlockGesturePasswordActivity unlock = Robolectric.buildActivity(UnlockGesturePasswordActivity.class).setup().get();
		TextView message = (TextView) unlock.findViewById(R.id.textView);
		// A two-cell draw only toasts; failedAttempts stays 0, so short draws do not count as
		// failures.
		draw(unlock, new int[] { 0, 1 });
		assertEquals("输入长度不够，请重试", ShadowToast.getTextOfLatestToast());
		assertEquals(0, unlock.failedAttempts);
		// Each wrong draw lowers the remaining count: i = 1 leaves 4 tries, and i = 5 leaves 0.
		for (int i = 1; i <= 5; i++) {
			draw(unlock, L);
			assertEquals("密码错误，还可以再输入" + (5 - i) + "次", message.getText().toString());
		}
		assertEquals("您已5次输错密码，请30秒后再试", ShadowToast.getTextOfLatestToast());
		// idleFor advances the clock and runs due tasks: after 3 s the view is still disabled, and
		// after 33 s in all it is enabled again with the counter reset.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		assertFalse(unlock.lockPatternView.isEnabled());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
		assertTrue(unlock.lockPatternView.isEnabled());
		assertEquals(0, unlock.failedAttempts);
		assertFalse(unlock.isFinishing());
	}

	@Test
	public void changeFromSettingsChecksTheLoginPasswordThenDrawsAnew() throws Exception {
		logIn();
		App.getInstance().getManager().savePattern(cells(Z));
		SetActivity set = Robolectric.buildActivity(SetActivity.class,
				new Intent(context(), SetActivity.class).putExtra("login_state", "login")).setup().get();
		set.findViewById(R.id.rLayout_change_gesture_password).performClick();
		SetChangeGesturePasswordActivity check = Robolectric.buildActivity(SetChangeGesturePasswordActivity.class,
				shadowOf(set).getNextStartedActivity()).setup().get();

		type(check, MOBILE, "wrong12");
		// A wrong login password only toasts; the right one finishes the check screen and starts
		// gesture creation.
		waitFor(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
		type(check, MOBILE, PASSWORD);
		waitFor(check::isFinishing);

		CreateGesturePasswordActivity create = Robolectric.buildActivity(CreateGesturePasswordActivity.class,
				shadowOf(check).getNextStartedActivity()).setup().get();
		// Drawing L replaces Z, so only L checks afterwards.
		create(create, L);
		assertTrue(App.getInstance().getManager().checkPattern(cells(L)));
		assertFalse(App.getInstance().getManager().checkPattern(cells(Z)));
	}

	private static void type(SetChangeGesturePasswordActivity check, String account, String password) {
		((EditText) check.findViewById(R.id.et_account)).setText(account);
		((EditText) check.findViewById(R.id.et_password)).setText(password);
		check.findViewById(R.id.btn_submit).performClick();
	}

	/** Draws, continues, draws again and confirms; the screen it opens. */
	private static Intent create(CreateGesturePasswordActivity create, int[] pattern) {
		draw(create, pattern);
		// After the first drawing the header must read the recorded text; the first btn_right tap
		// opens the confirm drawing and the second saves and finishes.
		assertEquals("图案已记录", header(create));
		create.findViewById(R.id.btn_right).performClick();
		draw(create, pattern);
		create.findViewById(R.id.btn_right).performClick();
		assertTrue(create.isFinishing());
		return shadowOf(create).getNextStartedActivity();
	}

	private static String header(Activity screen) {
		// The lock screens use R.id.textView as their header line.
		return ((TextView) screen.findViewById(R.id.textView)).getText().toString();
	}

	/** A finger down on the first cell, moved through the others, lifted on the last. */
	private static void draw(Activity screen, int[] pattern) {
		LockPatternView view = (LockPatternView) screen.findViewById(R.id.lockPatternView);
		// One cell is a third of the width, used for y as well, so the grid is taken to be square.
		// Example: width 300 gives cell 100, and index 5 (row 1, column 2) is touched at x = 250,
		// y = 150.
		float cell = view.getWidth() / 3f;
		for (int i = 0; i < pattern.length; i++) {
			// Only the first point is ACTION_DOWN; the others are moves. The UP below repeats the
			// last cell, so the finger lifts where the drawing ended.
			int action = i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
			touch(view, action, (pattern[i] % 3 + 0.5f) * cell, (pattern[i] / 3 + 0.5f) * cell);
		}
		int last = pattern[pattern.length - 1];
		touch(view, MotionEvent.ACTION_UP, (last % 3 + 0.5f) * cell, (last / 3 + 0.5f) * cell);
	}

	private static void touch(LockPatternView view, int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		// Down time and event time are both now, with meta state 0; recycle returns the event to
		// the pool once it has been dispatched.
		MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
		view.dispatchTouchEvent(event);
		event.recycle();
	}

	private static List<LockPatternView.Cell> cells(int[] pattern) {
		List<LockPatternView.Cell> cells = new ArrayList<LockPatternView.Cell>();
		for (int index : pattern) {
			// Cell.of takes row then column. Example: 7 gives row 2, column 1.
			cells.add(LockPatternView.Cell.of(index / 3, index % 3));
		}
		return cells;
	}
}
