/*
 * Click handler that opens the add-bank-card screen and passes the activity's realName under the
 * extra key AddCardName. The value is read at click time, so a realName set after this listener
 * was created is still the one sent.
 */
package com.solvilix.mclient;

import android.content.Intent;
import android.view.View;

class AddBankCardClickListener implements View.OnClickListener {

    final AccountWithdrawSelectBankCardActivity activity;

    AddBankCardClickListener(
            AccountWithdrawSelectBankCardActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {

        Intent intent = new Intent(this.activity,
                AccountWithdrawAddBankActivity.class);

        intent.putExtra("AddCardName", activity.realName);
        activity.startActivity(intent);// 跳转到添加银行卡页面
    }
}
