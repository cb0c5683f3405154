/*
 * Background download loop for DownloadService: opens downloadUrl and streams it in 1 KB chunks
 * into the fixed APK path on external storage. A progress message (what 1) goes out only when the
 * percentage rises by at least one point, and the same value goes to progressListener. A read at
 * end of stream sends message 0, which leads to installation, while an IOException sends message 2
 * to remove the notification.
 */
package com.solvilix.mclient.service;

import android.os.Environment;
import android.os.Message;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

class DownloadTask implements Runnable {
	final DownloadService service;

	DownloadTask(DownloadService downloadservice) {
		service = downloadservice;
	}

	public void run() {
		HttpURLConnection conn = null;
		InputStream is = null;
		FileOutputStream fos = null;
		try {
			URL url = new URL(service.downloadUrl);
			conn = (HttpURLConnection) url.openConnection();
			conn.connect();
			// When the server gives no length, progress stays at its reset value of 0, no progress
			// message is sent, and only the final message 0 goes out.
			int length = conn.getContentLength();
			is = conn.getInputStream();
			// 存储文件，如果该文件夹不存在，创建
			File file = new File(Environment.getExternalStorageDirectory(), DownloadService.DOWNLOAD_DIR);
			if (!file.exists()) {
				file.mkdirs();
			}
			// 创建文件
			File downloadFile = new File(Environment.getExternalStorageDirectory(), DownloadService.APK_PATH);
			// 写入文件
			fos = new FileOutputStream(downloadFile);

			int count = 0;
			byte[] buffer = new byte[1024];
			do { // 未取消时一直循环读取
				int numread = is.read(buffer);
				count += numread;
				// 计算进度
				if (length > 0) {
					// Example: 51200 of 102400 bytes gives 0.5 × 100 = 50.
					service.progress = (int) (((float) count / length) * 100);
				}
				Message msg = service.handler.obtainMessage();
				msg.what = 1;
				msg.arg1 = service.progress;

				// Example: with the last report at 49, a new value of 49 sends nothing, while 50
				// or 53 is sent and becomes the new mark.
				if (service.progress >= service.lastReportedProgress + 1) { // 进度每增加1时，通知一次
					service.handler.sendMessage(msg);
					service.lastReportedProgress = service.progress;
					if (service.progressListener != null) {
						service.progressListener.onResult(service.progress);
					}
				}
				// 当前读取的数量<=0时，通知下载完成，线程结束
				if (numread <= 0) {
					service.handler.sendEmptyMessage(0);
					// Ends this run; startDownloadService clears the flag before the next one.
					service.cancelled = true;
					break;
				}
				// 如果下载还没完成，继续写入文件
				fos.write(buffer, 0, numread);
			} while (!service.cancelled);
			fos.close();
			is.close();
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
			// 下载失败，取消通知
			service.handler.sendEmptyMessage(2);
		} finally {
			// Runs after success, failure and cancellation alike.
			if (fos != null) {
				try {
					fos.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if (is != null) {
				try {
					is.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if (conn != null) {
				conn.disconnect();
			}
		}
	}
}
