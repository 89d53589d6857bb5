package com.galnetec.jk.tv.download;

import a.ag;
import a.ay;

import com.galnetec.jk.tv.e.callback.ResultCallback;

import java.io.IOException;

final class PostCallback implements a.l {

	final ResultCallback callback;
	
	
	PostCallback(ResultCallback callback) {
		this.callback = callback;
	}
	
	
	@Override
	public void a(a.k call, IOException e) {
		HttpEngine.mainHandler.post(new PostFailureTask(this));
	}

 
	@Override
	public void a(a.k call, ay response) throws IOException {
		 // The body text is read here, before the main-thread hop, so the posted task holds only
		 // plain values.
		 final String text = response.h().g();
         final boolean success = response.d();
         final ag headers = response.g();
         final int statusCode = response.c();
   
         HttpEngine.mainHandler.post(new PostSuccessTask(this, text, success, statusCode, headers));
	}
	
}
