/*
 * Click handler on the red-bag screen that opens LuckDrawActivity with the extra Flag_Back set to
 * 1. The red-bag screen is not finished, so it stays underneath.
 */
package com.solvilix.mclient;

import android.content.Intent;
import android.view.View;

class LuckDrawOpenListener2 implements View.OnClickListener {
    final MyRedBagActivity activity;

    LuckDrawOpenListener2(MyRedBagActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        Intent intent = new Intent(activity, LuckDrawActivity.class);
        intent.putExtra("Flag_Back", 1);
        activity.startActivity(intent);
    }
}
