/*
 * Shows a non-cancelable confirm/cancel dialog from the dialog_two_button layout with a settable
 * message. The constructor wires both buttons to onClick, which dispatches by view id to the
 * TwoButtonListener, so setListener must run before the dialog can be answered.
 */
package com.solvilix.mclient.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.solvilix.mclient.R;

public class TwoButtonDialog extends Dialog implements View.OnClickListener{
	private TextView confirmButton, cancelButton, messageView;
	private Context context;
	
	private TwoButtonListener listener;
	
	public TwoButtonDialog(Context context, int themeResId) {
		super(context, themeResId);
		this.context = context;
		View view = View.inflate(context, R.layout.dialog_two_button, null);
		this.setContentView(view);
		confirmButton = (TextView)view.findViewById(R.id.confirm_button);
		cancelButton = (TextView)view.findViewById(R.id.cancel_button);
		messageView = (TextView)view.findViewById(R.id.dialog_message);
		confirmButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
		this.setCancelable(false);
	}

    public void setMessage(String message) {
        // Unlike ConfirmDialog's setters, there is no null check here; the value goes straight to
        // the text view.
        messageView.setText(message);
    }

	@Override
	public void onClick(View v) {
        // Neither branch dismisses the dialog, so the listener decides whether to close it.
        switch (v.getId()) {
        case R.id.confirm_button:
            listener.onConfirm();
            break;
        case R.id.cancel_button:
            listener.onCancel();
            break;
        default:
            break;
        }
	}

    public interface TwoButtonListener {
        void onCancel();
        void onConfirm();
    }

    public void setListener(TwoButtonListener listener) {
        this.listener = listener;
    }

}
