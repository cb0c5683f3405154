/*
 * Builds a modal dialog from the dialog_confirm layout, with a title, a message line, a hidden
 * content block and three clickable text buttons. The constructor inflates the layout, wires the
 * buttons to this class and sizes the window from the activity's display width. The setters then
 * fill in text and reveal hidden sections. Clicks go by view id to the ConfirmDialogListener, so
 * setListener is expected to run before the dialog is shown.
 */
package com.solvilix.mclient.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solvilix.mclient.R;

public class ConfirmDialog extends Dialog implements View.OnClickListener {

	private TextView leftButton, rightButton, messageView, titleView,
			contentText, middleButton;
	private LinearLayout contentLayout;
	private RelativeLayout buttonLayout;

	private ConfirmDialogListener listener;

	public ConfirmDialog(Context context, int themeResId, Activity act) {
		super(context, themeResId);
		View view = View.inflate(context, R.layout.dialog_confirm, null);
		setContentView(view);
		leftButton = (TextView) view.findViewById(R.id.left_button);
		messageView = (TextView) view.findViewById(R.id.message);
		contentLayout = (LinearLayout) view.findViewById(R.id.content);
		contentText = (TextView) view.findViewById(R.id.content_text);
		rightButton = (TextView) view.findViewById(R.id.right_button);
		middleButton = (TextView) view.findViewById(R.id.middle_button);
		titleView = (TextView) view.findViewById(R.id.title);
		buttonLayout = (RelativeLayout) view.findViewById(R.id.two_button);
		leftButton.setOnClickListener(this);
		middleButton.setOnClickListener(this);
		rightButton.setOnClickListener(this);
		WindowManager manager = act.getWindowManager();
		int width = manager.getDefaultDisplay().getWidth();
		Window window = getWindow();
		WindowManager.LayoutParams params = window.getAttributes();
		// Multiplying before dividing keeps precision in integer math; e.g. a 1080-pixel-wide
		// display gives 1080 * 8 / 9 = 960 pixels.
		params.width = width * 8 / 9;
		window.setAttributes(params);
		// The Back key does not dismiss this dialog, so the user leaves it through the button
		// callbacks.
		setCancelable(false);
	}

	@Override
	public void onClick(View v) {
		// Only the three buttons register this class as click listener, so each id maps to exactly
		// one callback.
		switch (v.getId()) {
		case R.id.right_button:
			listener.onRightClick();
			break;
		case R.id.left_button:
			listener.onLeftClick();
			break;
		case R.id.middle_button:
			listener.onMiddleClick();
			break;
		default:
			break;
		}
	}

	public interface ConfirmDialogListener {
		void onRightClick();

		void onMiddleClick();
		
		void onLeftClick();
	}

	public void setListener(ConfirmDialogListener listener) {
		this.listener = listener;
	}

	/**
	 * Overloads Dialog.setTitle(CharSequence): a String argument picks this version, which writes
	 * into the layout's title view rather than the window title. A null keeps the layout's text.
	 */
	public void setTitle(String title) {
		if (null != title)
			titleView.setText(title);
	}

	public void setMessage(String msg) {
		// The message view is made visible only when text is given, so null leaves the visibility
		// the layout declared.
		if (null != msg) {
			messageView.setVisibility(View.VISIBLE);
			messageView.setText(msg);
		}
	}

	public void setContent(String msg) {
		if (null != msg) {
			// Reveals the content block and the button row together with the text; a null argument
			// changes nothing.
			contentLayout.setVisibility(View.VISIBLE);
			buttonLayout.setVisibility(View.VISIBLE);
			contentText.setText(msg);
		}
	}

	public void showContentOnly(String msg) {
		// Unlike setContent, this also forces the content text visible and hides the message line,
		// and it has no null guard.
		contentLayout.setVisibility(View.VISIBLE);
		contentText.setVisibility(View.VISIBLE);
		messageView.setVisibility(View.GONE);
		buttonLayout.setVisibility(View.VISIBLE);
		contentText.setText(msg);
	}

	public void setMiddleButtonText(String msg) {
		if (null != msg)
			middleButton.setText(msg);
	}
	
	public void setLeftButtonText(String text) {
		if (null != text) leftButton.setText(text);
	}

}
