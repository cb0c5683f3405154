package com.solvilix.mclient;

import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;

/**
 * Limits the recharge amount to at most 9 digits when there is no decimal point, and at most 2
 * digits after the point.
 */
class RechargeAmountWatcher implements TextWatcher {

    final RechargeActivity activity;

    RechargeAmountWatcher(RechargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (!TextUtils.isEmpty(s) && (!s.toString().contains(".")) && s.toString().length() > 9) {
            Editable editable = activity.amountInput.getText();
            int len = editable.length();
            int selEndIndex = Selection.getSelectionEnd(editable);
            String str = editable.toString();
            String newStr = str.substring(0, len - 1);
            activity.amountInput.setText(newStr);

            editable = activity.amountInput.getText();

            int newLen = editable.length();
            if (selEndIndex > newLen) {
                selEndIndex = editable.length();
            }
            Selection.setSelection(editable, selEndIndex);
        }
        String temp = s.toString();
        if (!TextUtils.isEmpty(s) && temp.contains(".")) {
            if (temp.substring(temp.indexOf(".") + 1).length() > 2) {
                Editable editable = activity.amountInput.getText();
                int len = editable.length();
                int selEndIndex = Selection.getSelectionEnd(editable);
                String str = editable.toString();
                String newStr = str.substring(0, len - 1);
                activity.amountInput.setText(newStr);

                editable = activity.amountInput.getText();

                int newLen = editable.length();
                if (selEndIndex > newLen) {
                    selEndIndex = editable.length();
                }
                Selection.setSelection(editable, selEndIndex);
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
