package com.solvilix.mclient;

import com.solvilix.mclient.digtalclock.MyCustomDigitalClock;

/**
 * Countdown callbacks for a list row. Both are empty, so clock events change nothing here.
 */
class DebtCessionClockListenerB
    implements MyCustomDigitalClock.ClockListener
{
    final DebtCessionActivity.DebtAdapter owner;

    DebtCessionClockListenerB(DebtCessionActivity.DebtAdapter debtadapter)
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
