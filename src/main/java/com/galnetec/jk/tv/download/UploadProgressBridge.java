/*
 * Takes ProgressRequestBody's per-write counts, which arrive on the writing thread, and posts each
 * one as a ProgressNotifyTask to the main handler; the done flag is not passed on.
 */
package com.galnetec.jk.tv.download;

import com.galnetec.jk.tv.e.callback.HttpCallback;

class UploadProgressBridge implements ProgressListener {
	
	final HttpEngine engine;
	
	final HttpCallback callback;
	
	
	UploadProgressBridge(HttpEngine engine, HttpCallback callback) {
		this.engine = engine;
		this.callback = callback;
	}
	
	
	@Override
    public void onProgress(long bytesWritten, long contentLength, boolean done) {
    	HttpEngine.mainHandler.post(new ProgressNotifyTask(this, bytesWritten, contentLength));
	}
	
	
}
