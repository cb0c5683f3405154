/*
 * Stores the tapped bank in the activity's withdrawPrefs, with its name under select_bank and its
 * value under select_type, then closes the picker.
 */
package com.solvilix.mclient;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.AdapterView;

class BankCardNameItemClickListener implements AdapterView.OnItemClickListener {
    final BankCardNameHandler handler;

    BankCardNameItemClickListener(
            BankCardNameHandler handler) {
        this.handler = handler;
    }

    public void onItemClick(AdapterView<?> adapterView, View view, int position,
                            long id) {
        SharedPreferences.Editor spEditor = this.handler.activity.withdrawPrefs
                .edit();
        spEditor.putString("select_bank",
                this.handler.activity.bankCards.get(position).getName());
        spEditor.putString("select_type",
                this.handler.activity.bankCards.get(position).getValue());
        // commit writes synchronously, so both keys are already saved when finish closes the
        // screen.
        spEditor.commit();
        this.handler.activity.finish();
    }
}
