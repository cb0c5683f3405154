/*
 * Returns the tapped withdrawal account to whatever started the bank-card picker. It makes the
 * row's type flag visible and copies the fields of the matching personalAccounts entry into string
 * extras. It then sets them as an OK result and finishes the activity held by the handler.
 */
package com.solvilix.mclient;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

class WithdrawBankItemClickListener implements AdapterView.OnItemClickListener {

    final AccountWithdrawBankCardHandler host;

    WithdrawBankItemClickListener(
            AccountWithdrawBankCardHandler handler) {
        host = handler;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        ImageView flag = (ImageView) view.findViewById(R.id.type_flag);
        if (flag.getVisibility() == View.INVISIBLE) {
            flag.setVisibility(View.VISIBLE);
        }
        Intent intent = new Intent(host.activity, AccountWithdrawSetActivity.class);

        // Each field is concatenated with an empty string, so numbers become text and a null field
        // arrives as the text null rather than as a missing extra.
        intent.putExtra("type", host.activity.personalAccounts.get(position).type
                + "");
        intent.putExtra("bank_end",
                host.activity.personalAccounts.get(position).account + "");
        intent.putExtra("bank_id", host.activity.personalAccounts.get(position).id
                + "");
        intent.putExtra("bank_name",
                host.activity.personalAccounts.get(position).strType + "");
        intent.putExtra("bank_flag",
                host.activity.personalAccounts.get(position).flag + "");
        intent.putExtra("bank_canDrawMoney",
                host.activity.personalAccounts.get(position).canWithDrawMoney1 + "");
        intent.putExtra("bank_province",
                host.activity.personalAccounts.get(position).province + "");
        intent.putExtra("bank_city", host.activity.personalAccounts.get(position).city
                + "");
        intent.putExtra("bank_bankName",
                host.activity.personalAccounts.get(position).bankname + "");
        // The result is set before finish so that it is delivered to the calling activity's
        // onActivityResult.
        host.activity.setResult(Activity.RESULT_OK, intent);
        host.activity.finish();
    }

}
