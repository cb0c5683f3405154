/*
 * Shows the progress of an APK download started from SetActivity's update dialog in
 * updateStatusText. It keeps clearCacheLayout unclickable while bytes arrive, and restores both
 * the label and clickability when the download succeeds or fails.
 */
package com.solvilix.mclient;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.File;

class ApkDownloadCallback extends RequestCallBack<File> {
    final SetActivity.UpdateDialog owner;

    ApkDownloadCallback(SetActivity.UpdateDialog updatedialog) {
        owner = updatedialog;
    }

    @Override
    public void onSuccess(ResponseInfo<File> responseinfo) {
        owner.activity.updateStatusText.setText("版本检测");
        owner.activity.clearCacheLayout.setClickable(true);
        owner.activity.finish();
        owner.activity.installApk(responseinfo.result);
    }

    @Override
    public void onFailure(HttpException httpexception, String s) {
        owner.activity.clearCacheLayout.setClickable(true);
        owner.activity.updateStatusText.setText("版本检测");
    }

    @Override
    public void onLoading(long l, long l1, boolean flag) {
        // In xUtils the first argument is the total and the second the bytes so far. Multiplying
        // in long before the int cast avoids overflow, e.g. 500000 of 2000000 bytes gives 25.
        int i = (int) ((100L * l1) / l);
        owner.activity.updateStatusText.setText((new StringBuilder("下载进度:")).append(i).append("%").toString());
        owner.activity.clearCacheLayout.setClickable(false);
        super.onLoading(l, l1, flag);
    }
}
