/*
 * UI-thread callback that shows the given text, the mobileCode from the lookup response, as a long
 * toast on the application context.
 */
package com.solvilix.mclient;

import android.widget.Toast;

class RetrieveToastRunnable implements Runnable {
    final RetrievePasswordCheckThread checker;
    private final String message;

    RetrieveToastRunnable(RetrievePasswordCheckThread checker,
            final String message) {
        super();
        this.checker = checker;
        this.message = message;
    }

    @Override
    public void run() {
        Toast.makeText(checker.activity.getApplicationContext(), message,
                Toast.LENGTH_LONG).show();
    }
}
