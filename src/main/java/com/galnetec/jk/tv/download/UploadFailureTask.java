/*
 * Main-thread report of an upload with no response: onFailure with status -1, no headers or
 * throwable, then onFinish.
 */
package com.galnetec.jk.tv.download;

class UploadFailureTask implements Runnable {
	
	final UploadCallback parent;
	
	
	UploadFailureTask(UploadCallback parent) {
		this.parent = parent;
	}
	
	
	@Override
	public void run() {
		if (parent.callback != null) {
			parent.callback.onFailure(-1, null, null, parent.file);                
			parent.callback.onFinish();                
		}
	}

}
