/*
 * Shows a non-cancelable dialog from the dialog_show_image layout, sized to 8/9 of the display
 * width and 7/9 of its height. Its close icon dismisses the dialog and then notifies an optional
 * CloseListener.
 */
package com.solvilix.mclient.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.solvilix.mclient.R;

public class ImageDialog extends Dialog implements View.OnClickListener {

	private CloseListener closeListener;
	private ImageView closeButton;

	public ImageDialog(Context context, int themeResId, Activity act) {
		super(context, themeResId);
		View view = View.inflate(context, R.layout.dialog_show_image, null);
		setContentView(view);
		closeButton = (ImageView) view.findViewById(R.id.dialog_close);
		closeButton.setOnClickListener(this);
		WindowManager manager = act.getWindowManager();
		int width = manager.getDefaultDisplay().getWidth();
		int height = manager.getDefaultDisplay().getHeight();
		Window window = getWindow();
		WindowManager.LayoutParams params = window.getAttributes();
		params.width = width * 8 / 9;
		// Integer math truncates; e.g. a 1920-pixel display height gives 1920 * 7 / 9 = 1493
		// pixels.
		params.height = height * 7 / 9;
		window.setAttributes(params);
		setCancelable(false);
	}
	
	public interface CloseListener {
		void onClose();
	}
	
	public void setCloseListener(CloseListener listener) {
		closeListener = listener;
	}

	@Override
	public void onClick(View v) {
		// The close icon is the only view wired here, so any click dismisses first. The listener
		// is optional and runs after dismissal.
		dismiss();
		if (closeListener != null) {
			closeListener.onClose();
		}
	}

}
