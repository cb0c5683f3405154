package com.solvilix.mclient;

class NetworkErrorTask  implements Runnable{

	NetworkErrorTask(AccountWithdrawHandler paramAccountWithdrawHandler)
	{
		this.handler = paramAccountWithdrawHandler;
	}

	public void run()
	{
		this.handler.activity.showToast("请检查你的网络!");
	}
	
	final AccountWithdrawHandler handler;
}
