/*
 * Receives an upload call's outcome on an OkHttp thread and hands it to the main handler. A
 * failure without response becomes an UploadFailureTask. Any response becomes an UploadSuccessTask
 * carrying its success flag, status code and headers.
 */
package com.galnetec.jk.tv.download;

import okhttp3.Headers;
import okhttp3.Response;

import com.galnetec.jk.tv.e.callback.HttpCallback;
import com.galnetec.jk.tv.logging.TvLog;

import java.io.File;
import java.io.IOException;

class UploadCallback implements okhttp3.Callback {
	
	final HttpEngine engine;
	
	final HttpCallback callback;
	
	final File file;
	
	
	UploadCallback(HttpEngine engine, HttpCallback callback, File file) {
		this.engine = engine;
		this.callback = callback;
		this.file = file;
	}
	
	
	@Override
	public void onFailure(okhttp3.Call call, IOException e) {
		HttpEngine.mainHandler.post(new UploadFailureTask(this));
	}

 
	@Override
	public void onResponse(okhttp3.Call call, Response response) throws IOException {
        TvLog.error("tv", "onResponse");
		
        // Only status and headers are taken; the body is not read.
        final boolean success = response.isSuccessful();
        final Headers headers = response.headers();
        final int statusCode = response.code();

        HttpEngine.mainHandler.post(new UploadSuccessTask(this, success, statusCode, headers));
	}
	
}
