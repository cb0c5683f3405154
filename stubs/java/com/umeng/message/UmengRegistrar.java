// Stand-in for umeng push's UmengRegistrar: no push registration exists, so the device token is
// the empty string.
package com.umeng.message;

import android.content.Context;

public class UmengRegistrar {

	public static String getRegistrationId(Context context) {
		return "";
	}
}
