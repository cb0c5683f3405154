/*
 * Shows a network-error toast through the handler's activity; it is posted with runOnUiThread, so
 * it runs on the UI thread.
 */
package com.solvilix.mclient;

class NetworkErrorTask  implements Runnable{

	NetworkErrorTask(AccountWithdrawAddBankHandler paramAccountWithdrawAddBankHandler)
	{
		this.handler = paramAccountWithdrawAddBankHandler;
	}

	public void run()
	{
		this.handler.activity.showToast("请检查你的网络!");
	}
	
	final AccountWithdrawAddBankHandler handler;
}
