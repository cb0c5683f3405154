/*
 * Clears the pattern currently drawn on the unlock screen's lockPatternView so the next attempt
 * starts blank.
 */
package com.solvilix.mclient;

 class UnlockRunnable
    implements Runnable
{
     final UnlockGesturePasswordActivity activity;

     UnlockRunnable(UnlockGesturePasswordActivity unlockgesturepasswordactivity)
    {
        activity = unlockgesturepasswordactivity;
    }

    @Override
    public void run()
    {
        activity.lockPatternView.clearPattern();
    }
}
