// Stand-in for umeng socialize's UMImage: an image to share, given as a drawable resource id.
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {
	public UMImage(Context context, int resId) {
	}
}
