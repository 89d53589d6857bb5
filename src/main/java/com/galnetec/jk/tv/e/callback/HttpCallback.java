/*
 * Receiver for file requests: subclasses must implement onSuccess and onFailure, while the other
 * hooks do nothing and getHeaders returns null. Status -1 marks a call without response.
 */
package com.galnetec.jk.tv.e.callback;

import java.io.File;

/**
 * @Description: 请求回调接口
 */

public abstract class HttpCallback {
	
	public Header[] getHeaders() {
		return null;
	}


	public void onProgress(long currentBytes, long totalBytes) {
		
	}

	public void onStart() {
	}

	public void onFinish() {
	}

	public abstract void onSuccess(int statusCode, Header[] headers, File responseFile);
	
	public abstract void onFailure(int statusCode, Header[] headers, Throwable error, File file);
	
}
