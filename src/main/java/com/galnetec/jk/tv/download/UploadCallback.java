package com.galnetec.jk.tv.download;

import a.ag;
import a.ay;

import com.galnetec.jk.tv.e.callback.HttpCallback;
import com.galnetec.jk.tv.logging.TvLog;

import java.io.File;
import java.io.IOException;

/**
 * Both outcomes go to the main thread. The IOException is not forwarded; the failure task reports
 * status -1 along with the file.
 */
class UploadCallback implements a.l {
	
	final HttpEngine engine;
	
	final HttpCallback callback;
	
	final File file;
	
	
	UploadCallback(HttpEngine engine, HttpCallback callback, File file) {
		this.engine = engine;
		this.callback = callback;
		this.file = file;
	}
	
	
	@Override
	public void a(a.k call, IOException e) {
		HttpEngine.mainHandler.post(new UploadFailureTask(this));
	}

 
	@Override
	public void a(a.k call, ay response) throws IOException {
        TvLog.error("tv", "onResponse");
		
        // Only plain values are captured before posting. The success flag decides between
        // onSuccess and onFailure later.
        final boolean success = response.d();
        final ag headers = response.g();
        final int statusCode = response.c();

        HttpEngine.mainHandler.post(new UploadSuccessTask(this, success, statusCode, headers));
	}
	
}
