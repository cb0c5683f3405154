/*
 * Decides where the app goes after the splash, based on the status returned by
 * LoginSession.refreshLoginSession. Status -1 shows the exit dialog at once. Statuses 1, 2 and 4
 * first hold the splash until two seconds after startTime, then open a screen and finish the
 * splash. Status 0, 3 or any other value does nothing here.
 */
package com.solvilix.mclient;

import com.solvilix.mclient.activity.HomeActivity;
import com.solvilix.mclient.utils.ActivityNavigator;
import com.solvilix.mclient.utils.LoginSession;

class SplashRouteThread extends Thread
{
     final SplashActivity activity;
    
    SplashRouteThread(SplashActivity splashactivity)
    {
        activity = splashactivity;
    }

    @Override
    public void run()
    {
        int sessionStatus = LoginSession.refreshLoginSession(activity.getApplicationContext());
        // l is read after the refresh, so time spent refreshing counts toward the two seconds,
        // e.g. a refresh ending 2500 ms after startTime means no sleep.
        long l = System.currentTimeMillis();
        switch (sessionStatus)
        {
        case -1: 
            activity.runOnUiThread(new SplashDialogRunnable(this));
            break;

        case 1:
            if(l - activity.startTime < 2000L) {

                try
                {
                    Thread.sleep(2000L - (l - activity.startTime));
                }
                catch (InterruptedException interruptedexception)
                {
                    interruptedexception.printStackTrace();
                }

            }
            // Status 1 goes to the gesture unlock screen when a gesture password is stored, and to
            // gesture creation otherwise.
            if (App.getInstance().getManager().hasGesturePassword()) {
                ActivityNavigator.open(activity, UnlockGesturePasswordActivity.class);
                activity.finish();
            } else {
                ActivityNavigator.open(activity, CreateGesturePasswordActivity.class);
                activity.finish();
            }
            break;

        case 2:
            if (l - activity.startTime < 2000L)
            {
                try
                {
                Thread.sleep(2000L - (l - activity.startTime));
                }
                catch (InterruptedException interruptedexception1)
                {
                    interruptedexception1.printStackTrace();
                }
            }
            // Status 2 clears the saved login before opening HomeActivity, while status 4 opens it
            // with the login kept.
            LoginSessionHelper.clearLogin(activity);
            ActivityNavigator.open(activity, HomeActivity.class);
            activity.finish();
            break;

        case 4:
            if(l - activity.startTime < 2000L) {

                try
                {
                    Thread.sleep(2000L - (l - activity.startTime));
                }
                catch (InterruptedException interruptedexception2)
                {
                    interruptedexception2.printStackTrace();
                }
            }
            ActivityNavigator.open(activity, HomeActivity.class);
            activity.finish();
            break;

        case 0:
        case 3:
        default:
            break;
        }
    }
}
