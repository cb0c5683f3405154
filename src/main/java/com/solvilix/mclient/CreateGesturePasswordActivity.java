/*
 * Runs two-pass gesture setup as a small state machine held in stage. updateStage is the one place
 * that sets stage together with its header text, button labels and enabled flags, and pattern-view
 * state. GesturePatternListener receives the drawn patterns. onClick advances only from
 * FirstChoiceValid to NeedToConfirm, and saves from ChoiceConfirmed. Error stages post
 * clearWrongPatternTask with a 2-second delay, and onDestroy cancels it. Saving stores
 * chosenPattern through the app manager, routes by gotoCreate, and then finishes.
 */
package com.solvilix.mclient;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.solvilix.mclient.activity.HomeActivity;
import com.solvilix.mclient.view.LockPatternView;

import java.util.List;

/**
 * 设置手势密码: 先绘制一次 (至少4个点), 再绘制一次确认, 两次一致后保存.
 * 保存后按 gotoCreate 跳转: 0 注册成功页, 1 VIP注册成功页, 2 首页并显示红包, 3 回到新年活动页, 其它 首页.
 */
public class CreateGesturePasswordActivity extends Activity implements View.OnClickListener {

	/** 设置手势密码的各个阶段 */
	enum Stage {
		/**
		 * The declaration order here is not a transition order. Which stage follows which is
		 * decided by updateStage's callers.
		 */
		Introduction, ChoiceTooShort, FirstChoiceValid, NeedToConfirm, ConfirmWrong, ChoiceConfirmed
	}

	LockPatternView lockPatternView;
	TextView headerText;
	Button leftButton;
	Button rightButton;

	Stage stage;
	/**
	 * The 重设 button clears this field back to null. saveChosenPatternAndFinish stores whatever
	 * value the field holds when 确认 is pressed.
	 */
	List<LockPatternView.Cell> chosenPattern = null;

	/**
	 * -1 when the extra is absent, which falls to the default branch and opens HomeActivity.
	 */
	private int gotoCreate;

	/**
	 * A single instance is used, so removeCallbacks can find and cancel an earlier posting of the
	 * same task.
	 */
	Runnable clearWrongPatternTask = new CreateGesturePasswordRunnable(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.create_gesture_password);

		gotoCreate = getIntent().getIntExtra("gotoCreate", -1);

		lockPatternView = (LockPatternView) findViewById(R.id.lockPatternView);
		lockPatternView.setOnPatternListener(new GesturePatternListener(this));
		lockPatternView.setTactileFeedbackEnabled(true);
		headerText = (TextView) findViewById(R.id.textView);
		leftButton = (Button) findViewById(R.id.btn_left);
		rightButton = (Button) findViewById(R.id.btn_right);
		leftButton.setOnClickListener(this);
		rightButton.setOnClickListener(this);

		// The screen starts with both buttons disabled, so neither can be pressed until a pattern
		// is drawn.
		updateStage(Stage.Introduction);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// 重设
		case R.id.btn_left:
			chosenPattern = null;
			updateStage(Stage.Introduction);
			break;
		// 继续 / 确认
		case R.id.btn_right:
			// In every other stage this click does nothing. setButtons also disables the right
			// button in those stages.
			if (stage == Stage.FirstChoiceValid) {
				updateStage(Stage.NeedToConfirm);
			} else if (stage == Stage.ChoiceConfirmed) {
				saveChosenPatternAndFinish();
			}
			break;
		}
	}

	/**
	 * 进入某一阶段: 设置提示文字、按钮和图案视图.
	 */
	void updateStage(Stage stage) {
		this.stage = stage;
		switch (stage) {
		case Introduction:
			headerText.setText(R.string.lockpattern_recording_intro_header);
			setButtons("重设", false, "继续", false);
			lockPatternView.setEnabled(true);
			lockPatternView.clearPattern();
			break;
		case ChoiceTooShort:
			headerText.setText("至少连接4个点，请重新绘制");
			setButtons("重设", true, "继续", false);
			lockPatternView.setDisplayMode(LockPatternView.DisplayMode.Wrong);
			lockPatternView.setEnabled(true);
			postClearPatternRunnable();
			break;
		case FirstChoiceValid:
			headerText.setText("图案已记录");
			setButtons("重设", true, "继续", true);
			// The view is locked so no second pattern can be drawn until 继续 moves the screen to
			// NeedToConfirm.
			lockPatternView.setEnabled(false);
			break;
		case NeedToConfirm:
			headerText.setText("再次绘制图案进行确认");
			setButtons("重设", true, "确认", false);
			lockPatternView.setEnabled(true);
			lockPatternView.clearPattern();
			break;
		case ConfirmWrong:
			headerText.setText("两次绘制不一致，请重新绘制");
			setButtons("重设", true, "确认", false);
			lockPatternView.setDisplayMode(LockPatternView.DisplayMode.Wrong);
			lockPatternView.setEnabled(true);
			postClearPatternRunnable();
			break;
		case ChoiceConfirmed:
			headerText.setText("您的新手势密码");
			setButtons("重设", true, "确认", true);
			lockPatternView.setEnabled(false);
			break;
		}
	}

	private void setButtons(String leftText, boolean leftEnabled, String rightText, boolean rightEnabled) {
		leftButton.setText(leftText);
		leftButton.setEnabled(leftEnabled);
		rightButton.setText(rightText);
		rightButton.setEnabled(rightEnabled);
	}

	// 2秒后清除错误的图案
	private void postClearPatternRunnable() {
		// Cancelling before posting means repeated errors restart the 2-second window instead of
		// queueing two clears.
		lockPatternView.removeCallbacks(clearWrongPatternTask);
		lockPatternView.postDelayed(clearWrongPatternTask, 2000L);
	}

	private void saveChosenPatternAndFinish() {
		App.getInstance().getManager().savePattern(chosenPattern);
		Toast.makeText(getApplicationContext(), "手势密码设置成功", Toast.LENGTH_SHORT).show();
		switch (gotoCreate) {
		case 0:
			// HomeActivity is started first and RegisterSuccessActivity on top of it, so leaving
			// the success page lands on home.
			startActivity(new Intent(this, HomeActivity.class));
			startActivity(new Intent(this, RegisterSuccessActivity.class));
			break;
		case 1:
			startActivity(new Intent(this, RegisterVipSuccessActivity.class));
			break;
		case 2:
			// commit() writes synchronously, so "have"=1 is already stored in "flag_activity"
			// before HomeActivity is started.
			SharedPreferences.Editor editor = getSharedPreferences("flag_activity", MODE_PRIVATE).edit();
			editor.putInt("have", 1);
			editor.commit();
			startActivity(new Intent(this, HomeActivity.class));
			break;
		// No activity is started here; only the finish() after the switch runs.
		case 3:
			// 从新年活动页登录而来, 回到活动页
			break;
		default:
			startActivity(new Intent(this, HomeActivity.class));
			break;
		}
		finish();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops a pending clear from running against this view after the activity is gone.
		lockPatternView.removeCallbacks(clearWrongPatternTask);
	}
}
