/*
 * Holds the splash screen for at least two seconds from startTime, then opens GuideActivity and
 * finishes the splash.
 */
package com.solvilix.mclient;

import com.solvilix.mclient.utils.ActivityNavigator;

class GuideDelayThread extends Thread {
    final SplashActivity activity;

    GuideDelayThread(SplashActivity splashactivity) {
        activity = splashactivity;
    }

    @Override
    public void run() {
        long l = System.currentTimeMillis();
        if (l - activity.startTime < 2000L) {

            try {
                // Sleeps only for the remainder, e.g. 600 ms elapsed gives a 1400 ms sleep; an
                // interrupt is logged and navigation still goes ahead.
                Thread.sleep(2000L - (l - activity.startTime));
            } catch (InterruptedException interruptedexception) {
                interruptedexception.printStackTrace();
            }
        }
        ActivityNavigator.open(activity, GuideActivity.class);
        activity.finish();
        super.run();
    }
}
