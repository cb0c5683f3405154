/*
 * Countdown that keeps the register screen's get-code button labeled with the seconds left. When
 * it finishes, it re-enables the button with its original label.
 */
package com.solvilix.mclient;

import android.os.CountDownTimer;

class RegisterCountDownTimer extends CountDownTimer {
    final RegisterCountdownStarter starter;

    RegisterCountDownTimer(RegisterCountdownStarter starter, final long millisInFuture,
            final long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.starter = starter;
    }

    @Override
    public void onFinish() {
        starter.activity.getCodeButton.setEnabled(true);
        starter.activity.getCodeButton.setText("获取验证码");
    }

    @Override
    public void onTick(final long millisUntilFinished) {
        // Integer division truncates, so 179999 ms remaining shows as 179.
        final int l = (int) (millisUntilFinished / 1000);
        starter.activity.getCodeButton.setText("已发送 (" + l + ")");
    }
}
