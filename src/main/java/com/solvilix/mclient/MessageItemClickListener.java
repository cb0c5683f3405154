/*
 * Opens the detail screen for a tapped system message, passing its id as the string extra
 * message_id.
 */
package com.solvilix.mclient;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

class MessageItemClickListener implements OnItemClickListener{

    final MessageNotifyActivity activity;

    MessageItemClickListener(MessageNotifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position 0 never opens anything, and the other positions are shifted down by one, so
        // position 3 opens messages.get(2); a position past messages.size() is ignored.
        if (position!=0&&position<=activity.messages.size()) {
            Intent intent = new Intent(activity, MessageNotifyDetailActivity.class);
            intent.putExtra("message_id", String.valueOf(activity.messages.get(position-1).getId()));
            activity.startActivity(intent);
        }
    }
}
