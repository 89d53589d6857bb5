/*
 * Reports the outcome of the HEAD call that HttpEngine.downloadFile enqueues. On an OkHttp thread
 * it copies the success flag, status code and headers, then closes the response. It then posts a
 * DownloadSuccessTask to the main handler, or a DownloadFailureTask when the call fails before any
 * response.
 */
package com.galnetec.jk.tv.download;

import okhttp3.Headers;
import okhttp3.Response;

import com.galnetec.jk.tv.e.callback.HttpCallback;

import java.io.File;
import java.io.IOException;

final class DownloadCallback implements okhttp3.Callback {
	
	final HttpCallback callback;
	
	final File file;
	
	
	DownloadCallback(HttpCallback callback, File file) {
		this.callback = callback;
		this.file = file;
	}
		
	
	@Override
	public void onFailure(okhttp3.Call call, IOException e) {
		HttpEngine.mainHandler.post(new DownloadFailureTask(this));
	}

 
	@Override
	public void onResponse(okhttp3.Call call, Response response) throws IOException {
        final boolean success = response.isSuccessful();
        final Headers headers = response.headers();
        final int statusCode = response.code();
        // The response can be closed before posting because the task uses only the copied values.
        response.close();
   
        HttpEngine.mainHandler.post(new DownloadSuccessTask(this, success, statusCode, headers));
	}
	
}
