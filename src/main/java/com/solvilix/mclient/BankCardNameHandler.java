/*
 * Turns the bank entries posted by BankCardInitThread into the activity's bank list on the
 * handler's thread. For a what 1 message it builds one BankCardName per entry, using the map value
 * as the name and the key as the value. It then fills the list view through BankCardAdapter,
 * routes item clicks to BankCardNameItemClickListener and hides the loading layout.
 */
package com.solvilix.mclient;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.solvilix.mclient.bean.BankCardName;

import java.util.Collections;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

class BankCardNameHandler extends Handler {
    final AddCardNameActivity activity;

    BankCardNameHandler(
            AddCardNameActivity activity) {
        super();
        this.activity = activity;
    }

    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                this.activity.paramEntries = (Set) msg.obj;
                Iterator iter = this.activity.paramEntries.iterator();
                BankCardName bank;
                // The loop's update clause re-sorts bankCards with BankCardComparator after every
                // added entry, so the list is sorted once the loop ends. An empty entry set adds
                // nothing and never sorts. Cards are appended to bankCards without clearing it
                // first.
                for (; iter.hasNext(); Collections.sort(
                        this.activity.bankCards,
                        this.activity.new BankCardComparator())) {
                    Map.Entry entry = (Map.Entry) iter.next();
                    bank = new BankCardName();
                    bank.setName((String) entry.getValue());
                    bank.setValue((String) entry.getKey());
                    this.activity.bankCards.add(bank);
                }

                this.activity.bankList
                        .setAdapter(this.activity.new BankCardAdapter());
                this.activity.bankList
                        .setOnItemClickListener(new BankCardNameItemClickListener(this));

                this.activity.loadingLayout.setVisibility(View.GONE);

                break;
        }
    }
}
