/*
 * Main-thread report of a failed GET: onResult with success false, status -1 and everything else
 * null, then onFinish.
 */
package com.galnetec.jk.tv.download;

class GetFailureTask implements Runnable {
	
	final GetCallback parent;
	
	
	GetFailureTask(GetCallback parent) {
		this.parent = parent;
	}
	
	
	@Override
	public void run() {
		if (parent.callback != null) {
        	parent.callback.onResult(false, -1, null, null, null, null);
        	parent.callback.onFinish();                
        }
	}

}
