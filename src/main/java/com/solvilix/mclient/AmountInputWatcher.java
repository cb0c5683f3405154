/*
 * Limits the recharge amount field as the user types. Whole numbers are held to nine characters
 * and decimals to two places, by cutting the last character and putting the cursor back within
 * range.
 */
package com.solvilix.mclient;

import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;

class AmountInputWatcher implements TextWatcher {
    final RechargeBankActivity activity;

    AmountInputWatcher(RechargeBankActivity activity) {
        this.activity = activity;
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // This rule applies when there is no decimal point and more than nine characters. For
        // example, 1234567890 becomes 123456789. The cut always removes the final character,
        // wherever the new digit was typed.
        if (!TextUtils.isEmpty(s) && !s.toString().contains(".") && s.toString().length() > 9) {
            Editable etable = activity.amountInput.getText();
            int len = etable.length();
            int selEndIndex = Selection.getSelectionEnd(etable);
            String str = etable.toString();
            String newStr = str.substring(0, len - 1);
            // setText fires this watcher again, so a longer paste is trimmed one character per
            // pass until the condition stops holding.
            activity.amountInput.setText(newStr);
            etable = activity.amountInput.getText();
            // The old cursor end is clamped to the shorter length so setSelection never gets an
            // index past the text.
            Selection
                    .setSelection(etable, (selEndIndex > etable.length() ? etable.length()
                            : selEndIndex));
        }
        String s2 = s.toString();
        // Counts the characters after the first point. For example, 12.345 has three, so it is cut
        // to 12.34.
        if (!TextUtils.isEmpty(s) && s2.contains(".") && s2.substring(s2.indexOf(".") + 1).length() > 2) {
            Editable etable = activity.amountInput.getText();
            int len = etable.length();
            int selEndIndex = Selection.getSelectionEnd(etable);
            String str = etable.toString();
            String newStr = str.substring(0, len - 1);

            activity.amountInput.setText(newStr);
            etable = activity.amountInput.getText();
            Selection
                    .setSelection(etable, (selEndIndex > etable.length() ? etable.length()
                            : selEndIndex));
        }
    }

    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {

    }

    public void afterTextChanged(Editable s) {

    }
}
