/*
 * Applies DownloadService's download events to the notification and to service state on this
 * handler's thread. Code 0 (file done) clears the app's ready flag, removes the notification and
 * installs the APK. Code 1 updates the progress bar or, at 100, turns the notification into a
 * dismissible completion notice and stops the service. Code 2 only removes the notification; code
 * 3 also stops the service and marks it completed.
 */
package com.solvilix.mclient.service;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.RemoteViews;

import com.solvilix.mclient.R;

class DownloadHandler extends Handler {
	final DownloadService service;

	DownloadHandler(DownloadService downloadservice) {
		super();
		service = downloadservice;
	}

	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 0: // 下载完成
			service.app.setReady(false);
			service.notificationManager.cancel(0);
			service.installApk();
			break;
		case 1: // 下载中，更新进度
			int rate = msg.arg1;
			// Every progress message sets the ready flag; codes 0, 2 and 3 clear it.
			service.app.setReady(true);
			if (rate < 100) {
				RemoteViews contentview = service.notification.contentView;
				contentview.setTextViewText(R.id.download_task_progress_text,
						rate + "%");
				contentview.setProgressBar(R.id.download_task_progress, 100,
						rate, false);
			} else { // 下载完成
				System.out.println("下载完毕!!!!!!!!!!!");
				// 改变消息状态为完成
				service.notification.flags = Notification.FLAG_AUTO_CANCEL;
				service.notification.contentView = null;
				Intent intent = new Intent();
				intent.putExtra("completed", "yes");
				PendingIntent contentIntent = PendingIntent.getActivity(
						service.context, 0, intent,
						PendingIntent.FLAG_UPDATE_CURRENT);
				service.notification.setLatestEventInfo(service.context, "下载完成",
						"文件已下载完毕", contentIntent);
				service.completed = true;
				service.stopSelf();
			}
			// Notification ID 0 is posted again in both branches so the changed view or the
			// completion text appears.
			service.notificationManager.notify(0, service.notification);
			break;
		case 2: // 取消通知
			service.app.setReady(false);
			service.notificationManager.cancel(0);
			break;
		case 3:
			service.app.setReady(false);
			service.notificationManager.cancel(0);
			service.stopSelf();
			service.completed = true;
			break;
		}
	}
}
