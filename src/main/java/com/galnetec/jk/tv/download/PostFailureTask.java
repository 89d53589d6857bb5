/*
 * Main-thread report of a POST with no response: onResult with success false, status -1 and all
 * else null, then onFinish.
 */
package com.galnetec.jk.tv.download;

class PostFailureTask implements Runnable {
	
	final PostCallback parent;
	
	
	PostFailureTask(PostCallback parent) {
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
