/*
 * Marks the tapped record in the trade record list and redraws the list.
 */
package com.solvilix.mclient;

import android.view.View;
import android.widget.AdapterView;

class SelectItemClickListener implements android.widget.AdapterView.OnItemClickListener {
    final AccountTradeRecordHandler owner;

    SelectItemClickListener(AccountTradeRecordHandler accounttraderecordhandler) {
        owner = accounttraderecordhandler;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterview, View view, int i, long l) {
        // List positions are shifted by one from records: position 0 is ignored and position i
        // selects index i-1, e.g. 3 selects records[2]; positions past records.size() do nothing.
        if (i == 0) {
        } else if (i <= owner.activity.records.size()) {
            owner.activity.selectedPosition = i - 1;
            owner.activity.adapter.notifyDataSetChanged();
        }
    }
}
