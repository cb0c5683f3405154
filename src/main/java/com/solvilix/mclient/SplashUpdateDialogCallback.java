/*
 * Handles the buttons of the splash update dialog, using the status that SplashVersionThread
 * stored in SplashActivity.currentVersion. For status "2", confirm downloads the APK straight to
 * external storage and cancel finishes the splash. For any other status, confirm hands the
 * download to DownloadService and cancel just dismisses the dialog, and both then carry on with
 * checkNetwork. Nothing is downloaded unless external storage reports mounted.
 */
package com.solvilix.mclient;

import android.content.Context;
import android.content.Intent;
import android.os.Environment;

import com.solvilix.mclient.service.DownloadService;
import com.solvilix.mclient.utils.ToastUtils;
import com.solvilix.mclient.view.UpdateDialog;
import com.lidroid.xutils.HttpUtils;

import java.io.File;

class SplashUpdateDialogCallback implements UpdateDialog.Callback {
    final SplashActivity activity;

    private final UpdateDialog dialog;

    SplashUpdateDialogCallback(SplashActivity splashactivity, UpdateDialog updatedialog) {
        activity = splashactivity;
        dialog = updatedialog;
    }

    @Override
    public void onConfirm() {
        HttpUtils httputils;
        File file;
        // "mounted" is the value of Environment.MEDIA_MOUNTED; in any other state only a toast
        // appears and the dialog stays open.
        if (Environment.getExternalStorageState().equals("mounted")) {
            if (!activity.currentVersion.equals("2")) {
                activity.app = (App) activity.getApplication();
                activity.app.setReady(true);
                // The service is started and bound only when the activity is visible and the app
                // flag set just above reads ready.
                if (activity.isVisible && activity.app.isReady()) {
                    Intent intent = new Intent(activity, DownloadService.class);
                    intent.putExtra("downloadurl", activity.apkPath);
                    activity.startService(intent);
                    activity.bindService(intent, activity.serviceConnection, Context.BIND_AUTO_CREATE);
                }
                activity.checkNetwork();
            } else {
                dialog.dismiss();
                activity.app = (App) activity.getApplication();
                activity.app.setReady(true);
                httputils = new HttpUtils();
                file = new File(Environment.getExternalStorageDirectory(),
                        (new StringBuilder(String.valueOf("lender"))).append(".apk").toString());
                // The file is written to the external storage root, and SplashDownloadCallback
                // then reports progress and installs it.
                httputils.download(activity.apkPath, file.getAbsolutePath(), new SplashDownloadCallback(this));
            }
        } else {
            ToastUtils.show(activity.getApplicationContext(), "sd卡不可用");
        }
    }

    @Override
    public void onCancel() {
        dialog.dismiss();
        if (activity.currentVersion.equals("2")) {
            activity.finish();
        } else {
            activity.checkNetwork();
        }
    }
}
