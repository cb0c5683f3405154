/*
 * Short-lived thread that only calls startDownloadService on the binder's service, which clears
 * the cancel flag and starts the real download thread.
 */
package com.solvilix.mclient.service;

class DownloadStartThread extends Thread {
	final DownloadService.DownloadBinder binder;

	DownloadStartThread(DownloadService.DownloadBinder downloadbinder) {
		super();
		binder = downloadbinder;
	}

	public void run() {
		binder.service.startDownloadService();
	}
}
