/*
 * Main-thread delivery of a POST response, 2xx or not. parseResponse first turns the body text
 * into a result object. onResult then receives that object with the raw text, status and parsed
 * headers, and onFinish follows.
 */
package com.galnetec.jk.tv.download;

import okhttp3.Headers;

class PostSuccessTask implements Runnable {
	
	final PostCallback parent;
	
	final String response;
	
	final boolean success;
	
	final int code;
	
	final Headers headers;

	
	PostSuccessTask(PostCallback parent, String response, boolean success, int code, Headers headers) {
		this.parent = parent;
		this.response = response;
		this.success = success;
		this.code = code;
		this.headers = headers;
	}
	
	
	@Override
	public void run() {
		if (parent.callback != null) {
        	Object o = parent.callback.parseResponse(response, success);
        	parent.callback.onResult(success, code, response, HttpEngine.parseHeaders(headers), o, null);
        	parent.callback.onFinish();                
        }
	}

}
