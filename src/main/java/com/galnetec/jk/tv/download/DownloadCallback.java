package com.galnetec.jk.tv.download;

import a.ag;
import a.ay;

import com.galnetec.jk.tv.e.callback.HttpCallback;

import java.io.File;
import java.io.IOException;

/**
 * Hands both outcomes to the main thread. The IOException is not forwarded; the failure task
 * reports status -1 instead.
 */
final class DownloadCallback implements a.l {
	
	final HttpCallback callback;
	
	final File file;
	
	
	DownloadCallback(HttpCallback callback, File file) {
		this.callback = callback;
		this.file = file;
	}
		
	
	@Override
	public void a(a.k call, IOException e) {
		HttpEngine.mainHandler.post(new DownloadFailureTask(this));
	}

 
	@Override
	public void a(a.k call, ay response) throws IOException {
        // Only the flag, headers and status are captured here, so the posted task holds plain
        // values.
        final boolean success = response.d();
        final ag headers = response.g();
        final int statusCode = response.c();
   
        HttpEngine.mainHandler.post(new DownloadSuccessTask(this, success, statusCode, headers));
	}
	
}
