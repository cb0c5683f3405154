/*
 * Shows SplashActivity's ExitDialog on the UI thread when the login session refresh returned -1.
 */
package com.solvilix.mclient;

class SplashDialogRunnable
    implements Runnable
{
     final SplashRouteThread task;
    
SplashDialogRunnable(final SplashRouteThread splashroutethread)
    {
        task = splashroutethread;
    }

    @Override
    public void run()
    {
        task.activity.new ExitDialog(task.activity, 0x7f0b008a).show();
    }
}
