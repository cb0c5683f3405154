/*
 * Item-click listener for MessageNotifyActivity whose handler does nothing, so tapping a list item
 * has no effect.
 */
package com.solvilix.mclient;

import android.view.View;
import android.widget.AdapterView;

class MessageNotifyItemClickListener implements AdapterView.OnItemClickListener {

	final MessageNotifyActivity activity;

	MessageNotifyItemClickListener(MessageNotifyActivity activity) {
		this.activity = activity;
	}

	public void onItemClick(AdapterView<?> parent, View view,
			int clickedPosition, long id) {
	}
}
