/*
 * UI-thread callback that shows the server's tip from a failed password update and makes the
 * submit button clickable again.
 */
package com.solvilix.mclient;

class UpdatePasswordErrorRunnable implements Runnable {
    final UpdatePasswordThread updater;
    private final String message;

    UpdatePasswordErrorRunnable(UpdatePasswordThread updater,
            final String message) {
        super();
        this.updater = updater;
        this.message = message;
    }

    @Override
    public void run() {
        updater.activity.showToast(message);
        updater.activity.submitButton.setClickable(true);
    }
}
