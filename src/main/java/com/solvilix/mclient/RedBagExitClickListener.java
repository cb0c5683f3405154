/*
 * Click listener that starts MyAccount and finishes MyRedBagActivity, so it is removed from the
 * back stack.
 */
package com.solvilix.mclient;

import android.content.Intent;
import android.view.View;

class RedBagExitClickListener implements View.OnClickListener {
    final MyRedBagActivity activity;

    RedBagExitClickListener(MyRedBagActivity activity) {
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
