package com.solvilix.mclient;

import android.content.Intent;
import android.view.View;

/**
 * Opens LuckDrawActivity from the red-bag screen when clicked, passing Flag_Back as 1. The calling
 * screen is not finished, so Back returns to it.
 */
class LuckDrawReturnListener implements View.OnClickListener {
    final MyRedBagActivity activity;

    LuckDrawReturnListener(MyRedBagActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        Intent intent = new Intent(activity, LuckDrawActivity.class);
        intent.putExtra("Flag_Back", 1);
        activity.startActivity(intent);
    }
}
