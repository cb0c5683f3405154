/*
 * Runnable that sets the scaled bitmap from PhotoDownloadTask on the detail activity's bottomIcon
 * on the UI thread; it reaches the activity through the task and then its handler.
 */
package com.solvilix.mclient;

import android.graphics.Bitmap;

class PhotoSetTask
    implements Runnable
{
    final PhotoDownloadTask task;
    private final Bitmap bitmap;

    PhotoSetTask(PhotoDownloadTask photodownloadtask, Bitmap bitmap)
    {
        task = photodownloadtask;
        this.bitmap = bitmap;
    }

    @Override
    public void run()
    {
        task.owner.activity.bottomIcon.setImageBitmap(bitmap);
    }
}
