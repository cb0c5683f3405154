/*
 * Runs on the UI thread when the splash version request returned a non-success tip, and toasts
 * that tip, taken from the raw reply it holds.
 */
package com.solvilix.mclient;

import com.solvilix.mclient.net.JsonExtractor;
import com.solvilix.mclient.utils.ToastUtils;

class SplashErrorRunnable
    implements Runnable
{
    final SplashVersionThread task;
    private final String message;
    
    SplashErrorRunnable(SplashVersionThread splashversionthread, String s)
    {
        task = splashversionthread;
        message = s;
    }

    @Override
    public void run()
    {
        ToastUtils.show(task.task.activity.getApplicationContext(), JsonExtractor.getTip(message));
    }
}
