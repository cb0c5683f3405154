/*
 * Item click listener that looks up the tapped bag's status by list position and opens the unused
 * dialog only when the status equals 未使用.
 */
package com.solvilix.mclient;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

class RedBagItemClickListener2 implements AdapterView.OnItemClickListener {
    final MyRedBagActivity activity;

    RedBagItemClickListener2(MyRedBagActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        // The position indexes activity.bags directly, so the list must show the bags in the same
        // order as that list.
        String status = activity.bags.get(position).getStatus();
        Log.i("status", String.valueOf(status));
        if (status.equals("未使用")) {
            activity.showUnusedDialog();
        }
    }
}
