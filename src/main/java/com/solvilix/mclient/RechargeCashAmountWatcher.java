/*
 * Limits an amount EditText as the user types: a number without a decimal point may have at most
 * nine characters, and at most two digits may follow the point. Excess input is removed with
 * setText, which runs this watcher again on the shortened text. The cursor is then placed back
 * within the new length.
 */
package com.solvilix.mclient;

import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;

class RechargeCashAmountWatcher implements TextWatcher {

    final EditText amountInput;

    RechargeCashAmountWatcher(RechargeCashActivity activity) {
        this(activity.amountInput);
    }

    /** The same limits on another screen's amount field (RechargeAmountWatcher). */
    RechargeCashAmountWatcher(EditText amountInput) {
        this.amountInput = amountInput;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (!TextUtils.isEmpty(s) && (!s.toString().contains(".")) && s.toString().length() > 9) {
            Editable editable = amountInput.getText();
            int len = editable.length();
            // Cuts the excess from the end of the just-inserted span, always removing at least one
            // character. Example: pasting three digits after eight gives len 11, start 8 and count
            // 3, so cut = min(2, 3) = 2; the first pasted digit is kept, leaving nine characters.
            int end = count > 0 ? start + count : len;
            int cut = Math.max(1, Math.min(len - 9, end - start));
            int selEndIndex = end - cut;
            String str = editable.toString();
            String newStr = str.substring(0, end - cut) + str.substring(end);
            amountInput.setText(newStr);

            editable = amountInput.getText();

            int newLen = editable.length();
            if (selEndIndex > newLen) {
                selEndIndex = editable.length();
            }
            Selection.setSelection(editable, selEndIndex);
        }
        String temp = s.toString();
        if (!TextUtils.isEmpty(s) && temp.contains(".")) {
            // More than two decimals drops the last character of the whole text, which is not
            // necessarily the one just typed.
            if (temp.substring(temp.indexOf(".") + 1).length() > 2) {
                Editable editable = amountInput.getText();
                int len = editable.length();
                int selEndIndex = Selection.getSelectionEnd(editable);
                String str = editable.toString();
                String newStr = str.substring(0, len - 1);
                amountInput.setText(newStr);

                editable = amountInput.getText();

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
