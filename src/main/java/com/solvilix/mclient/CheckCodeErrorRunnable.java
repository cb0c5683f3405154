/*
 * UI-thread callback for a failed code check: shows the server's tip text as a toast and makes the
 * submit view clickable again.
 */
package com.solvilix.mclient;

class CheckCodeErrorRunnable implements Runnable {
    final CheckMobileCodeThread checker;
    private final String message;

    CheckCodeErrorRunnable(CheckMobileCodeThread checker, final String message) {
        super();
        this.checker = checker;
        this.message = message;
    }

    @Override
    public void run() {
        this.checker.activity.showToast(this.message);
        this.checker.activity.submitView.setClickable(true);
    }
}
