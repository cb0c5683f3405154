/*
 * Time-sale clock listener for a DebtCessionActivity.DebtAdapter; it stores the adapter, and its
 * clock start and end callbacks do nothing.
 */
package com.solvilix.mclient;

import com.veally.timesale.CustomDigitalClock;

class DebtCessionTimeSaleListener
    implements CustomDigitalClock.ClockListener
{
    final DebtCessionActivity.DebtAdapter owner;

    DebtCessionTimeSaleListener(DebtCessionActivity.DebtAdapter debtadapter)
    {
        owner = debtadapter;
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
