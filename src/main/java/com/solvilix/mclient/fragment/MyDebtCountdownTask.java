package com.solvilix.mclient.fragment;

import com.solvilix.mclient.bean.MyDebtPartIn;

import java.util.TimerTask;

class MyDebtCountdownTask extends TimerTask {
	final MyDebtLoadTask task;
	MyDebtCountdownTask(MyDebtLoadTask task) {
		super();
		this.task = task;
	}
	@Override
	public void run() {
		// The times are counted down on the UI thread, where the loads change the list, just
		// before the handler redraws it.
		task.fragment.handler.post(new Runnable() {
			@Override
			public void run() {
				for(MyDebtPartIn debt:task.fragment.debts) {
					long debt_t = Long.valueOf(debt.getTime()) - 1;
					debt.setTime(String.valueOf(debt_t));
				}
			}
		});
		task.fragment.handler.sendEmptyMessage(0);
	}
	
}
