/*
 * Shows a non-cancelable dialog from the dialog_single_button layout whose single button reports
 * taps to a ButtonClickListener. setListener must be called before the button can be pressed.
 */
package com.solvilix.mclient.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.solvilix.mclient.R;

public class SingleButtonDialog extends Dialog implements View.OnClickListener {
	
	private TextView button;
	private Context context;
	
	private ButtonClickListener listener;
	
	public SingleButtonDialog(Context context, int themeResId) {
		super(context, themeResId);
		this.context = context;
		View view = View.inflate(context, R.layout.dialog_single_button, null);
		this.setContentView(view);
		button = (TextView)view.findViewById(R.id.single_button);
		button.setOnClickListener(this);
		// The Back key does not close the dialog, so the button callback is the user's exit.
		this.setCancelable(false);
	}

	@Override
	public void onClick(View v) {
		// Only the single button registers this listener, so the default branch is for ids that
		// never arrive here.
		switch (v.getId()) {
		case R.id.single_button:
			listener.onButtonClick();
			break;
		default:
			break;
		}
	}
	
	public interface ButtonClickListener {
		void onButtonClick();
	}
	
	public void setListener(ButtonClickListener listener) {
		this.listener = listener;
	}

}
