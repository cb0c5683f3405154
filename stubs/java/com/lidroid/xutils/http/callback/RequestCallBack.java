// Stand-in for xUtils' RequestCallBack: the callbacks HttpUtils calls on the main thread.
// onSuccess/onFailure are abstract; onLoading (progress) does nothing unless overridden.
package com.lidroid.xutils.http.callback;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;

public abstract class RequestCallBack<T> {

	/** Progress: total bytes expected, bytes done so far, and whether this is an upload. */
	public void onLoading(long total, long current, boolean isUploading) {
	}

	public abstract void onSuccess(ResponseInfo<T> responseInfo);

	public abstract void onFailure(HttpException error, String msg);
}
