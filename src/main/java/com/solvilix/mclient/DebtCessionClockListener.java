/*
 * Receives countdown callbacks from MyCustomDigitalClock for a DebtCessionActivity.DebtAdapter;
 * both callbacks are empty, so a finished countdown or a warning changes nothing.
 */
package com.solvilix.mclient;

import com.solvilix.mclient.digtalclock.MyCustomDigitalClock;

class DebtCessionClockListener
    implements MyCustomDigitalClock.ClockListener
{
    final DebtCessionActivity.DebtAdapter owner;

    DebtCessionClockListener(DebtCessionActivity.DebtAdapter debtadapter)
    {
        owner = debtadapter;
    }

    @Override
    public void onCountdownFinished()
    {
    }

    @Override
    public void onFiveMinuteWarning()
    {
    }
}
