// Stand-in for xUtils' ResponseInfo: carries the outcome of a request; for a download, result is
// the downloaded File.
package com.lidroid.xutils.http;

public class ResponseInfo<T> {
	public final T result;

	public ResponseInfo(T result) {
		this.result = result;
	}
}
