/*
 * Maps message codes to CompareActivity's share actions on the handler's thread. Code 0 calls
 * shareImage, 1 calls shareImageDirect and 2 calls shareToQZone; any other code is ignored.
 */
package com.solvilix.mclient;

import android.os.Handler;
import android.os.Message;

class CompareHandler extends Handler {
    final CompareActivity activity;

    CompareHandler(CompareActivity activity) {
        this.activity = activity;
    }

    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                this.activity.shareImage();
                break;
            case 1:
                this.activity.shareImageDirect();
                break;
            case 2:
                this.activity.shareToQZone();
                break;
        }

    }
}
