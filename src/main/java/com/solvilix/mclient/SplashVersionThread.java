/*
 * Checks on the splash screen whether a newer app version exists by posting mobiletype 1 to
 * versionFind.action from a background thread. A null reply shows the exit dialog and a
 * non-success tip is toasted. On success apkPath is stored; a version equal to getVersionName goes
 * straight to checkNetwork, while any other version stores its status in currentVersion and shows
 * the update dialog.
 */
package com.solvilix.mclient;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.solvilix.mclient.bean.Version;
import com.solvilix.mclient.net.JsonExtractor;
import com.solvilix.mclient.net2.SessionHttpClient;

import java.util.HashMap;
import java.util.Map;

class SplashVersionThread extends Thread
{
    final SplashAnimationListener task;
    SplashVersionThread(SplashAnimationListener splashanimationlistener)
    {
        task = splashanimationlistener;
    }

    @Override
    public void run()
    {
            SessionHttpClient sessionhttpclient = new SessionHttpClient();
            Map<String, String> hashmap = new HashMap<>();
            hashmap.put("mobiletype", "1");
            String data = sessionhttpclient.postForm((new StringBuilder(String.valueOf(ApiEndpoints.apiBaseUrl))).append("version/versionFind.action").toString(), hashmap);
        if (data == null) {
            // Version call failed or no response
            task.activity.runOnUiThread(new SplashNetworkErrorRunnable(this));
            } else {
                Log.i("splash", data);
                if (!JsonExtractor.getTip(data).equals("success")) {


                    task.activity.runOnUiThread(new SplashErrorRunnable(this, data));
                } else {

                    Version mversion = JSON.parseObject(JsonExtractor.getData(data), Version.class);
                task.activity.apkPath = mversion.getUrl();
                     if (mversion.getVersion().equals(task.activity.getVersionName())) {

                        // checkNetwork is called from this background thread, not through
                        // runOnUiThread.
                        task.activity.checkNetwork();
                         Log.i("","");
                    } else {

                        // currentVersion is set before the dialog is posted, because
                        // SplashUpdateDialogCallback reads it to choose its path.
                        task.activity.currentVersion = mversion.getStatus();
                        task.activity.runOnUiThread(new ShowUpdateRunnable(this));
                     }
                }
            }
    }

}
