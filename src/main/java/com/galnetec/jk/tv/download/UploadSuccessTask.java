/*
 * Main-thread delivery of an upload response. A 2xx status goes to onSuccess and any other to
 * onFailure with no throwable. Both get the parsed headers and the uploaded file, and onFinish
 * follows.
 */
package com.galnetec.jk.tv.download;

import okhttp3.Headers;

import com.galnetec.jk.tv.logging.TvLog;

class UploadSuccessTask implements Runnable {
	
	final UploadCallback parent;
	
	final boolean success;
	
	final int code;
	
	final Headers headers;

	
	UploadSuccessTask(UploadCallback parent, boolean success, int code, Headers headers) {
		this.parent = parent;
		this.success = success;
		this.code = code;
		this.headers = headers;
	}
	
	
	@Override
	public void run() {
		TvLog.error("tv", "mDelivery onResponse");
		
		// With no callback nothing is reported, onFinish included.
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
