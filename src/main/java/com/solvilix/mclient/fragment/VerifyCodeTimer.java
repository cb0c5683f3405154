/*
 * Counts down on the verification button of the fragment reached through a
 * FindPasswordPhoneCountdownRunnable. Each tick shows the whole seconds left, and onFinish
 * re-enables the button with a fixed label.
 */
package com.solvilix.mclient.fragment;

import android.os.CountDownTimer;

class VerifyCodeTimer extends CountDownTimer
{
    final FindPasswordPhoneCountdownRunnable host;

    VerifyCodeTimer(FindPasswordPhoneCountdownRunnable v, long l, long l1)
    {
        // CountDownTimer takes the total length and the tick interval, both in milliseconds.
        super(l, l1);
        host = v;
    }

    public void onFinish()
    {
        host.fragment.nextButton.setEnabled(true);
        host.fragment.nextButton.setText("\u83B7\u53D6\u9A8C\u8BC1\u7801");
    }

    public void onTick(long l)
    {
        // Integer division drops the partial second, so 59500 ms left shows 59.
        int i = (int)(l / 1000L);
        host.fragment.nextButton.setTextSize(16F);
        host.fragment.nextButton.setText((new StringBuilder("\u5DF2\u53D1\u9001 (")).append(i).append(")").toString());
    }
}
