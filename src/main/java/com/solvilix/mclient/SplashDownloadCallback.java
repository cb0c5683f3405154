/*
 * Reports the progress of the APK download started from the splash update dialog in the version
 * TextView, then installs the file or gives up.
 */
package com.solvilix.mclient;

import android.graphics.Color;
import android.widget.TextView;
import android.widget.Toast;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.File;

class SplashDownloadCallback extends RequestCallBack<File> {
    final SplashUpdateDialogCallback owner;

    SplashDownloadCallback(SplashUpdateDialogCallback splashupdatedialogcallback) {
        owner = splashupdatedialogcallback;
    }

    @Override
    public void onSuccess(ResponseInfo<File> responseinfo) {
        owner.activity.finish();
        // The text colour is black while progress shows and is set back to white here before the
        // install.
        owner.activity.versionView.setTextColor(Color.parseColor("#ffffff"));
        owner.activity.installApk(responseinfo.result);
    }

    @Override
    public void onFailure(HttpException httpexception, String s) {
        // A failed download toasts a network notice and finishes the splash activity instead of
        // continuing.
        Toast.makeText(owner.activity, "下载失败,请检查网络后重试", Toast.LENGTH_LONG).show();
        owner.activity.finish();
    }

    @Override
    public void onLoading(long l, long l1, boolean flag) {
        // l is the total and l1 the bytes so far, e.g. 750 of 1000 bytes shows 75%; versionView is
        // looked up again on each tick.
        int i = (int) ((100L * l1) / l);
        owner.activity.versionView = (TextView) owner.activity.findViewById(R.id.version);
        owner.activity.versionView.setTextColor(Color.parseColor("#000000"));
        owner.activity.versionView.setText((new StringBuilder("下载进度:")).append(i).append("%").toString());
        super.onLoading(l, l1, flag);
    }
}
