/*
 * Clock listener bound to a DebtCessionDetailActivity; it stores the activity reference, but
 * neither the countdown-finished callback nor the five-minute-warning callback does anything.
 */
package com.solvilix.mclient;

import com.solvilix.mclient.digtalclock.MyCustomDigitalClock;

class DebtCessionDetailClockListener
    implements MyCustomDigitalClock.ClockListener
{
    final DebtCessionDetailActivity activity;

    DebtCessionDetailClockListener(DebtCessionDetailActivity debtcessiondetailactivity)
    {
        activity = debtcessiondetailactivity;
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
