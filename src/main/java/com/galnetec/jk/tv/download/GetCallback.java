package com.galnetec.jk.tv.download;

import a.ag;
import a.ay;

import com.galnetec.jk.tv.e.callback.ResultCallback;

import java.io.IOException;

final class GetCallback implements a.l {
	
	final ResultCallback callback;
	
	
	GetCallback(ResultCallback callback) {
		this.callback = callback;
	}
	
	
	@Override
	public void a(a.k call, IOException e) {
		HttpEngine.mainHandler.post(new GetFailureTask(this));
	}

 
	@Override
	public void a(a.k call, ay response) throws IOException {
		 // The body text is read here, before the main-thread hop, so ResultDelivery holds only
		 // plain values.
		 final String text = response.h().g();
         final boolean success = response.d();
         final ag headers = response.g();
         final int statusCode = response.c();
   
         HttpEngine.mainHandler.post(new ResultDelivery(this, text, success, statusCode, headers));
	}
	
}
