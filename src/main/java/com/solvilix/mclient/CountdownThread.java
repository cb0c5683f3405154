/*
 * A background thread that sleeps one second per step, lowers its count from 180 and posts each
 * new value to the activity's handler as message 2. It stops after it has sent -1.
 */
package com.solvilix.mclient;

import android.os.Message;
import android.os.SystemClock;

class CountdownThread extends Thread
{

	
	CountdownThread(AccountWithdrawAddBankHandler paramAccountWithdrawAddBankHandler)
	{
		this.owner = paramAccountWithdrawAddBankHandler;
	}

	public void run()
	{
		while (true)
		{
			if (this.countdown < 0)
				return;
			SystemClock.sleep(1000L);
			Message localMessage = Message.obtain();
			localMessage.what = 2;
			this.countdown = (-1 + this.countdown);
			localMessage.obj = Integer.valueOf(this.countdown);
			this.owner.activity.handler.sendMessage(localMessage);
		}
	}

	
	int countdown = 180;
	final AccountWithdrawAddBankHandler owner;
}
