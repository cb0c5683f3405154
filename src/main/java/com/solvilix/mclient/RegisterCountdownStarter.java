/*
 * Runnable that disables the get-code button and starts a RegisterCountDownTimer stored on the
 * activity.
 */
package com.solvilix.mclient;

class RegisterCountdownStarter implements Runnable {
    final RegisterActivity activity;

    RegisterCountdownStarter(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.getCodeButton.setEnabled(false);
        // 参数1 millisInFuture 你的计时器需要倒计时的总时间(毫秒)
        // 参数2 countDownInterval 你每次倒计时的时间间隔, 每个间隔回调一次onTick
        activity.countDownTimer = new RegisterCountDownTimer(this, 60 * 3 * 1000, 1000);
        activity.countDownTimer.start();
    }
}
