/*
 * Recomputes the purchase total each time the share count in amountInput changes. It parses the
 * trimmed text into activity.minUnits and compares it with needAmountValue / price and
 * balanceValue / price. When either limit is exceeded, it shows a toast and colors unitText red.
 * It then stores the truncated count in multiplier and shows multiplier * price in unitText. Empty
 * input resets the count, units and text to zero.
 */
package com.solvilix.mclient;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;

import com.solvilix.mclient.utils.ToastUtils;

class PurchaseAmountWatcher implements TextWatcher {

    final InvestFinalYiCunBaoActivity activity;

    PurchaseAmountWatcher(InvestFinalYiCunBaoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count) {

    }

    @Override
    public void beforeTextChanged(CharSequence text, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {

        if ("".equals(activity.amountInput.getText().toString().trim())) {
            activity.multiplier = 0;
            activity.minUnits = 0d;
            activity.unitText.setText("0元");
        } else {

            // The trimmed text must parse as a number, because Double.valueOf throws
            // NumberFormatException otherwise.
            activity.minUnits = Double.valueOf(activity.amountInput.getText().toString().trim());
            if (activity.amountInput.getText().toString().trim().equals("0")) {
                ToastUtils.showToast(activity.getApplicationContext(), "购买份额不能为0");
                // Clearing the field fires afterTextChanged again, and that call takes the empty
                // branch and resets the totals. The check below then skips the now-empty text.
                activity.amountInput.setText("");
            } else if (activity.minUnits > activity.needAmountValue / activity.price) {
                ToastUtils.showToast(activity.getApplicationContext(), "您的投资份额超出还需额度");
                activity.unitText.setTextColor(Color.parseColor("#ff0000"));
            } else if (activity.minUnits > activity.balanceValue / activity.price) {
                ToastUtils.showToast(activity.getApplicationContext(), "余额不足");
                activity.unitText.setTextColor(Color.parseColor("#ff0000"));
            } else {
                activity.unitText.setTextColor(Color.parseColor("#000000"));
            }
            if (!"".equals(activity.amountInput.getText().toString().trim())) {
                // Strip a leading zero from the entered share count
                if (activity.amountInput.getText().toString().trim().substring(0, 1).equals("0")) {
                    // setText re-enters this watcher with the shortened text before this call
                    // finishes. For example, "05" becomes "5", and both calls parse 5, so the
                    // totals agree.
                    activity.amountInput.setText(activity.amountInput.getText().toString().trim().substring(1));
                }
                // The cast truncates fractions. For example, 2.7 shares gives multiplier 2 and a
                // total of 2 * price.
                activity.multiplier = (int) activity.minUnits;
                activity.unitText.setText(activity.multiplier * activity.price + "元");
            }
        }
    }
}
