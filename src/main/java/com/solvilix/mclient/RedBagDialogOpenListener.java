/*
 * Opens the red-bag dialog on click. It stores the dialog's window on the activity and sets the
 * window animation style before show(), so the animation applies to this showing.
 */
package com.solvilix.mclient;

import android.view.View;

class RedBagDialogOpenListener implements View.OnClickListener {
	final MyRedBagActivity.DragTouchListener holder;

	RedBagDialogOpenListener(MyRedBagActivity.DragTouchListener holder) {
		this.holder = holder;
	}

	public void onClick(View view) {
		MyRedBagActivity.BagDialog dialog = holder.activity.new BagDialog(holder.activity);
		holder.activity.window = dialog.getWindow();
		holder.activity.window.setWindowAnimations(R.style.windowAnim);
		dialog.show();
	}
}
