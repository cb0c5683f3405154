/*
 * Click listener that opens MyAccount and finishes MyRedBagActivity, so going back does not return
 * to this activity.
 */
package com.solvilix.mclient;

import android.content.Intent;
import android.view.View;

class RedBagCloseClickListener implements View.OnClickListener {
    final MyRedBagActivity activity;

    RedBagCloseClickListener(MyRedBagActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, MyAccount.class);
        activity.startActivity(intent);
        activity.finish();
    }
}
