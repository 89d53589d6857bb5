/*
 * Runs on the main handler to pass one upload sample, bytes written so far and total length, to
 * HttpCallback.onProgress when a callback is set.
 */
package com.galnetec.jk.tv.download;

class ProgressNotifyTask implements Runnable {
	
	final UploadProgressBridge bridge;
	
	final long bytesWritten;
	
	final long contentLength;
	
	ProgressNotifyTask(UploadProgressBridge bridge, long bytesWritten, long contentLength) {
		this.bridge = bridge;
		this.bytesWritten = bytesWritten;
		this.contentLength = contentLength;
	}

	
	@Override
	public void run() {
        if (bridge.callback != null) {
        	bridge.callback.onProgress(bytesWritten, contentLength);
        }
	}

}
