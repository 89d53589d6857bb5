package com.galnetec.jk.tv.download;

import a.ag;

class PostSuccessTask implements Runnable {
	
	final PostCallback parent;
	
	final String response;
	
	final boolean success;
	
	final int code;
	
	final ag headers;

	
	PostSuccessTask(PostCallback parent, String response, boolean success, int code, ag headers) {
		this.parent = parent;
		this.response = response;
		this.success = success;
		this.code = code;
		this.headers = headers;
	}
	
	
	@Override
	public void run() {
		if (parent.callback != null) {
        	// parseResponse runs even for a non-success status and is told which case it is. The
        	// error passed on is always null.
        	Object o = parent.callback.parseResponse(response, success);
        	parent.callback.onResult(success, code, response, HttpEngine.parseHeaders(headers), o, null);
        	parent.callback.onFinish();                
        }
	}

}
