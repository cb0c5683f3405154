/*
 * UI-thread callback that shows the tip text from a failed member lookup as a toast on
 * RetrievePasswordActivity.
 */
package com.solvilix.mclient;

class RetrieveErrorRunnable implements Runnable {
    final RetrievePasswordCheckThread checker;
    private final String message;

    RetrieveErrorRunnable(RetrievePasswordCheckThread checker,
            final String message) {
        super();
        this.checker = checker;
        this.message = message;
    }

    @Override
    public void run() {
        checker.activity.showToast(message);
    }
}
