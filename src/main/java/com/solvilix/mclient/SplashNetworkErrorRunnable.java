/*
 * Shows SplashActivity's ExitDialog on the UI thread when the splash version request got no reply.
 */
package com.solvilix.mclient;

class SplashNetworkErrorRunnable
    implements Runnable
{
    final SplashVersionThread task;

    SplashNetworkErrorRunnable(SplashVersionThread splashversionthread)
    {
        task = splashversionthread;
    }

    @Override
    public void run()
    {
        task.task.activity.new ExitDialog(task.task.activity, 0x7f0b008a).show();
    }
}
