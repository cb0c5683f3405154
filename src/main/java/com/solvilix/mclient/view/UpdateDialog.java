/*
 * Shows a version message from the dialog_check_update layout and routes its two buttons to the
 * caller. The message may arrive before or after onCreate; either way the stored field and the
 * text view end up with the same text.
 */
package com.solvilix.mclient.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.solvilix.mclient.R;

/**
 * Dialog offering a new version. Its buttons are passed to the Callback, and the dialog does not
 * dismiss itself.
 */
public class UpdateDialog extends Dialog implements View.OnClickListener {

	private TextView tipText;
	private String message;
	private Callback callback;

	public UpdateDialog(Context context, int theme) {
		super(context, theme);
		// Blocks back-key and outside-touch dismissal, so only code closes the dialog.
		setCancelable(false);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_check_update);
		tipText = (TextView) findViewById(R.id.tv_tip);
		tipText.setText(message);
		findViewById(R.id.btn_comfirm).setOnClickListener(this);
		findViewById(R.id.btn_cancel).setOnClickListener(this);
	}

	public void setMessage(String message) {
		this.message = message;
		// Before onCreate the view is still null, and onCreate applies the stored text instead.
		if (tipText != null) {
			tipText.setText(message);
		}
	}

	public void setCallback(Callback callback) {
		this.callback = callback;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_comfirm:
			// The callback is called without a check, so setCallback must come before the dialog
			// is shown.
			callback.onConfirm();
			break;
		case R.id.btn_cancel:
			callback.onCancel();
			break;
		default:
			break;
		}
	}

	public interface Callback {
		void onConfirm();

		void onCancel();
	}
}
