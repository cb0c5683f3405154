/*
 * Bound service that downloads an update APK to external storage, shows progress in a status-bar
 * notification and opens the package installer when done. A client binds with a downloadurl extra,
 * sets a progress listener, then calls DownloadBinder.startDownload. That resets progress, posts
 * the notification and starts DownloadStartThread, which in turn starts DownloadTask on its own
 * thread. DownloadTask reports through DownloadHandler, which updates the notification on the main
 * thread and calls installApk, so progress, cancelled and completed are shared across threads. The
 * installer is only launched for a file whose package name and signature set match the installed
 * app.
 */
package com.solvilix.mclient.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Binder;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;
import android.widget.RemoteViews;

import com.solvilix.mclient.App;
import com.solvilix.mclient.R;
import com.solvilix.mclient.SplashActivity;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;

/**
 * 下载服务
 * 
 * 
 */
public class DownloadService extends Service {

	/**
	 * Refers to the service itself; DownloadHandler uses it to build PendingIntents and installApk
	 * uses it to start the installer.
	 */
	Context context = this; //上下文

	NotificationManager notificationManager; // 系统的通知管理类

	Notification notification; // 状态栏消息

	private Thread downloadThread; // 下载线程

	private Runnable downloadTask = new DownloadTask(this); // 下载任务

	private static final int NOTIFICATION_ID = 0; // 状态栏ID

	static final String DOWNLOAD_DIR = "updateApkDemo/"; // 存储文件路径 (外部存储下)

	static final String APK_PATH = "updateApkDemo/solvilix.apk"; // 存储文件名 (外部存储下)

	/**
	 * volatile because the binder sets it on the client's thread while DownloadTask reads it
	 * between chunks; DownloadTask also sets it itself at end of stream.
	 */
	volatile boolean cancelled; // 取消下载

	/**
	 * Set by DownloadHandler on full progress or on stop; once true, showNotification does nothing
	 * and onStartCommand sends a stop.
	 */
	boolean completed = false; // 下载完成

	String downloadUrl; // 下载路径地址

	/**
	 * Percentage from 0 to 100, written by DownloadTask and read through getProgress.
	 */
	int progress; // 进度

	/**
	 * Created during field initialisation, so it is bound to the thread that constructs the
	 * service (the main thread for a system-created service); DownloadTask sends to it from its
	 * background thread.
	 */
	Handler handler = new DownloadHandler(this); // 消息处理

	private DownloadBinder binder; // 下载binder

	/**
	 * DownloadTask reports only when progress reaches at least this value plus one.
	 */
	int lastReportedProgress = 0; // 上次通知的下载进度

	/**
	 * Gets integer percentages from DownloadTask and the string finish from installApk, which
	 * calls it directly, so it must be set before a download finishes.
	 */
	SplashActivity.ResultCallback progressListener;

	App app;

	public class DownloadBinder extends Binder { // 下载Binder
		/** 所属的下载服务 */
		final DownloadService service = DownloadService.this;

		/** 启动下载 */
		public void startDownload() {
			if (downloadThread == null || !downloadThread.isAlive()) { // 当下载线程不存在或挂掉时，启动下载
				// Counters are reset before the new thread starts, so the one-percent reporting in
				// DownloadTask starts from zero.
				progress = 0; // 下载进度初值归零
				lastReportedProgress = 0;
				showNotification(); // 显示通知
				// This thread only calls startDownloadService, so downloadThread is assigned
				// there, on that thread, not here.
				new DownloadStartThread(this).start(); // 启动下载线程
			}
		}

		/** 取消下载 */
		public void cancelDownload() {
			// DownloadTask checks the flag after writing each chunk, so the loop ends once the
			// current chunk is written.
			cancelled = true;
		}

		/** 获取进度 */
		public int getProgress() {
			return progress;
		}

		/** 下载是否被取消 */
		public boolean isCancelled() {
			return cancelled;
		}

		/** 下载是否完成 */
		public boolean isCompleted() {
			return completed;
		}

		/** 取消状态栏消息 */
		public void cancelNotification() {
			// Sent as a message so the notification change runs on the handler's thread.
			handler.sendEmptyMessage(2);
		}

		public void setProgressListener(SplashActivity.ResultCallback progresslistener) {
			progressListener = progresslistener;
		}

		public void stopDownload() {
			// Message 3 removes the notification, stops the service and marks it completed.
			handler.sendEmptyMessage(3);
		}

	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// A start request after completion stops the service; START_NOT_STICKY keeps the system
		// from recreating it after it is killed.
		if (completed)
			handler.sendEmptyMessage(3);
		return Service.START_NOT_STICKY;
	}

	// 开始下载服务
	final void startDownloadService() {
		cancelled = false;
		startDownloadThread();
	}

	// 构建通知
	private void showNotification() {
		if (completed) {
			return;
		}

		// 创建一个通知实体
		long when = System.currentTimeMillis();
		notification = new Notification(android.R.drawable.stat_sys_download,
				"开始下载", when);

		// An ongoing notification cannot be swiped away while the download runs.
		notification.flags = Notification.FLAG_ONGOING_EVENT;
		// 通知视图，一个进度条
		RemoteViews rv = new RemoteViews(getPackageName(),
				R.layout.download_scheduler);
		rv.setTextViewText(R.id.download_task_name, "翼龙贷");
		notification.contentView = rv;

		// 点击通知栏要跳转到的页面
		Intent intent = new Intent();
		// The PendingIntent wraps an empty Intent with no target component.
		PendingIntent pIntent = PendingIntent.getActivity(this, 0, intent,
				PendingIntent.FLAG_UPDATE_CURRENT);
		notification.contentIntent = pIntent;

		// 通知系统通知服务显示
		notificationManager.notify(NOTIFICATION_ID, notification);
	}

	// 启动下载任务
	private void startDownloadThread() {
		// Each call makes a new thread around the same DownloadTask, which keeps no per-run state
		// of its own.
		downloadThread = new Thread(downloadTask);
		downloadThread.start();
	}

	// 下载任务完成后，安装
	final void installApk() {
		// Same path that DownloadTask writes to, relative to the external storage root.
		File apkFile = new File(Environment.getExternalStorageDirectory(), APK_PATH);
		if (!apkFile.exists()) {
			return;
		}
		if (!isSignedLikeThisApp(apkFile)) {
			// A file that fails the package-name or signature match is deleted and not offered to
			// the installer.
			apkFile.delete();
			return;
		}
		Intent i = new Intent(Intent.ACTION_VIEW);
		i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		Uri uri = Uri.parse("file://" + apkFile.toString());
		i.setDataAndType(uri, "application/vnd.android.package-archive");
		context.startActivity(i);
		progressListener.onResult("finish");
	}

	// 校验安装包的包名与签名是否与当前应用一致
	private boolean isSignedLikeThisApp(File apkFile) {
		PackageManager pm = getPackageManager();
		PackageInfo archive = pm.getPackageArchiveInfo(apkFile.getPath(),
				PackageManager.GET_SIGNATURES);
		// Rejects an archive that cannot be parsed, carries no signatures or names another
		// package.
		if (archive == null || archive.signatures == null
				|| archive.signatures.length == 0
				|| !getPackageName().equals(archive.packageName)) {
			return false;
		}
		try {
			PackageInfo installed = pm.getPackageInfo(getPackageName(),
					PackageManager.GET_SIGNATURES);
			if (installed.signatures == null) {
				return false;
			}
			// Compared as sets, so order does not matter: installed {A, B} equals archive {B, A}.
			return new HashSet<Signature>(Arrays.asList(installed.signatures))
					.equals(new HashSet<Signature>(Arrays.asList(archive.signatures)));
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	@Override
	public IBinder onBind(Intent intent) {
		System.out.println("是否执行了 onBind");
		// The bind intent must carry extras with downloadurl, since getExtras returns null when
		// there are none.
		downloadUrl = intent.getExtras().getString("downloadurl");
		return binder;
	}

	@Override
	public void onDestroy() { // 当整个服务被系统销毁时，发送停止消息
		super.onDestroy();
		System.out.println("downloadservice ondestroy");
		// Message 3 is processed by the handler after this method returns.
		handler.sendEmptyMessage(3);
	}

	@Override
	public boolean onUnbind(Intent intent) { // 当下载UNbind时，收到onUnbind事件
		System.out.println("downloadservice onUnbind");
		return super.onUnbind(intent);
	}

	@Override
	public void onRebind(Intent intent) { // 当下载重新Bind时，收到onRebind事件
		super.onRebind(intent);
		System.out.println("downloadservice onRebind");
	}

	@Override
	public void onCreate() {
		super.onCreate();
		Log.i("开始", "开始服务============================");
		binder = new DownloadBinder();
		notificationManager = (NotificationManager) this
				.getSystemService(NOTIFICATION_SERVICE);
		// App holds the ready flag that DownloadHandler sets and clears.
		app = (App) getApplication();

	}
}
