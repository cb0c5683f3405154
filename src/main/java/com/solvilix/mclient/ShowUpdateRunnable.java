/*
 * Calls SplashActivity's showUpdateDialog on the UI thread, reaching the activity through the
 * version thread's listener.
 */
package com.solvilix.mclient;

class ShowUpdateRunnable implements Runnable
{

        final SplashVersionThread task;

        ShowUpdateRunnable(SplashVersionThread splashversionthread)
        {
            task = splashversionthread;
        }

        @Override
        public void run()
        {
            task.task.activity.showUpdateDialog();
        }

}
