/*
 * Reports a non-success province load on the UI thread. It hides the loading layout, shows the
 * error layout and toasts the tip text extracted from the raw reply.
 */
package com.solvilix.mclient;

import android.view.View;
import android.widget.Toast;

import com.solvilix.mclient.net.JsonExtractor;

class ProvinceLoadErrorToastRunnable implements Runnable {
	final AccountWithdrawProvinceLoadThread loader;
	ProvinceLoadErrorToastRunnable(AccountWithdrawProvinceLoadThread loader,
			String result){
		this.loader = loader;
		this.result = result;
	}

	@Override
	public void run() {
		loader.activity.loadingLayout.setVisibility(View.GONE);
		loader.activity.errorLayout.setVisibility(View.VISIBLE);
		Toast.makeText(loader.activity.getApplicationContext(),
				JsonExtractor.getTip(result), Toast.LENGTH_SHORT).show();
	}

	/**
	 * The raw reply is kept so the tip is extracted only when the runnable runs.
	 */
	private final String result;
}
