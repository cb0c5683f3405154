// Stand-in for xUtils' HttpException: the error handed to RequestCallBack.onFailure when a
// download fails (an I/O error or a reply that is not 2xx).
package com.lidroid.xutils.exception;

public class HttpException extends Exception {

	public HttpException(String message, Throwable cause) {
		super(message, cause);
	}
}
