/*
 * Holds a ScrollViewPager reference for a Handler whose handleMessage ignores every message it
 * receives.
 */
package com.solvilix.mclient.traderecord;

import android.os.Handler;
import android.os.Message;

class PagerHandler extends Handler
{
  final ScrollViewPager pager;
  
  PagerHandler(ScrollViewPager pager)
  {
    this.pager = pager;
  }
  
  @Override
  public void handleMessage(final Message msg)
  {
  }
}
