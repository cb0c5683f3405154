/*
 * Connects SplashActivity to DownloadService. On connect it stores the binder on the activity and
 * the application, marks the activity bound, attaches the activity's progress callback and starts
 * the download. Disconnect only clears the bound flag.
 */
package com.solvilix.mclient;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.solvilix.mclient.service.DownloadService;

class DownloadServiceConnection implements ServiceConnection
{
	final SplashActivity activity;
	
	DownloadServiceConnection(SplashActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onServiceDisconnected(ComponentName name) {
		activity.isBound = false;
	}
	
	@Override
	public void onServiceConnected(ComponentName name,
			IBinder service) {
		activity.downloadBinder = (DownloadService.DownloadBinder) service;
		activity.app.downloadService = activity.downloadBinder;
		System.out.println("服务启动!!!");
		activity.isBound = true;
		// 回调接口实例
		activity.downloadBinder.setProgressListener(activity.callback);
		// The callback is attached first, so it is in place when the download starts.
		activity.downloadBinder.startDownload();
	}
}
