/*
 * Main-thread delivery of a DownloadCallback response. A 2xx status goes to onSuccess and any
 * other status to onFailure with no throwable. Both get the parsed headers and the given file, and
 * onFinish follows.
 */
package com.galnetec.jk.tv.download;

import okhttp3.Headers;

class DownloadSuccessTask implements Runnable {
	
	final DownloadCallback parent;
	
	final boolean success;
	
	final int code;
	
	final Headers headers;

	
	DownloadSuccessTask(DownloadCallback parent, boolean success, int code, Headers headers) {
		this.parent = parent;
		this.success = success;
		this.code = code;
		this.headers = headers;
	}
	
	
	@Override
	public void run() {
		// Nothing is reported, onFinish included, when no callback was given.
		if (parent.callback != null) {
            if (success) {
                parent.callback.onSuccess(code, HttpEngine.parseHeaders(headers), parent.file);                
            } else {
            	parent.callback.onFailure(code, HttpEngine.parseHeaders(headers), null, parent.file);                
            }
            parent.callback.onFinish();                
        }
	}

}
