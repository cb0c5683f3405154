/*
 * Checks a gesture pattern to unlock the app. A pattern listener, left/right button listeners and
 * two runnables are each built with this activity and share its package-visible state: failed
 * attempts, the lock timer, the handler, the pattern view, the message view and the shake
 * animation. Each resume sends the user to gesture creation and finishes this screen if no gesture
 * password is set. On destroy the reset runnable is removed and any lock countdown is cancelled.
 */
package com.solvilix.mclient;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.Gravity;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;
import android.widget.Toast;

import com.solvilix.mclient.view.LockPatternView;

public class UnlockGesturePasswordActivity extends Activity {

	int failedAttempts = 0;
	CountDownTimer lockTimer = null;
	Handler handler = new Handler();
	LockPatternView lockPatternView;
	TextView messageView;
	private Toast toast;

	Animation shakeAnimation;

	/**
	 * Reuses one Toast, so a new message replaces the text of the current toast instead of queuing
	 * another.
	 */
	final void showToast(CharSequence message) {
		if (toast == null) {
			toast = Toast.makeText(this, message, Toast.LENGTH_SHORT);
			toast.setGravity(Gravity.CENTER, 0, 0);
		} else {
			toast.setText(message);
		}

		toast.show();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.lockgesture);

		lockPatternView = (LockPatternView) findViewById(R.id.lockPatternView);
		lockPatternView.setOnPatternListener(patternListener);
		lockPatternView.setTactileFeedbackEnabled(true);

		messageView = (TextView) findViewById(R.id.textView);

		shakeAnimation = AnimationUtils.loadAnimation(this, R.anim.shake);

		findViewById(R.id.btn_left).setOnClickListener(
				new LeftButtonClickListener(this));
		findViewById(R.id.btn_right).setOnClickListener(
				new RightButtonClickListener(this));

	}

	/**
	 * Field initializers run at construction, before onCreate, so this listener already exists
	 * when onCreate registers it.
	 */
	protected LockPatternView.OnPatternListener patternListener = new UnlockPatternListener(
			this);

	@Override
	protected void onResume() {
		super.onResume();
		// Checked on each resume, not just creation, so a password cleared while paused still
		// triggers the redirect.
		if (!App.getInstance().getManager().isGesturePasswordSet()) {
			startActivity(new Intent(this, CreateGesturePasswordActivity.class));
			finish();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		// Removing the pending reset and cancelling the countdown keeps them from running against
		// a destroyed activity.
		handler.removeCallbacks(resetRunnable);
		if (lockTimer != null) {
			lockTimer.cancel();
		}
	}

	Runnable clearPatternTask = new UnlockRunnable(this);
	Runnable resetRunnable = new UnlockCountdownStarter(this);

}
