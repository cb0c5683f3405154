/*
 * Listener for the time-sale CustomDigitalClock on the debt detail screen; it keeps the activity
 * reference, but its start and end callbacks are both empty.
 */
package com.solvilix.mclient;

import com.veally.timesale.CustomDigitalClock;

class DebtCessionDetailTimeSaleListener
    implements CustomDigitalClock.ClockListener
{
    final DebtCessionDetailActivity activity;

    DebtCessionDetailTimeSaleListener(DebtCessionDetailActivity debtcessiondetailactivity)
    {
        activity = debtcessiondetailactivity;
    }

    @Override
    public void onClockEnd()
    {
    }

    @Override
    public void onClockStart()
    {
    }
}
