/*
 * Receiver for text requests: PostSuccessTask calls parseResponse, passes its return value to
 * onResult, then calls onFinish.
 */
package com.galnetec.jk.tv.e.callback;

/**
 * @Description: 被检测的异步调用结果回调接口
 */
public interface ResultCallback<T> {
	
	Object parseResponse(String response, boolean success);
	
	void onProgress(long bytesRead, long contentLength);
	
	void onResult(boolean success, int statusCode, String response, Header[] headers, T result, Throwable error);
	
	boolean isAborted();
	
	void onCancel();
	
	void onStart();

	void onFinish();

}
