package com.galnetec.jk.tv.download;

import okhttp3.Headers;
import okhttp3.Response;

import com.galnetec.jk.tv.e.callback.ResultCallback;

import java.io.IOException;

final class PostCallback implements okhttp3.Callback {

	final ResultCallback callback;
	
	
	PostCallback(ResultCallback callback) {
		this.callback = callback;
	}
	
	
	@Override
	public void onFailure(okhttp3.Call call, IOException e) {
		// A call stopped by HttpEngine.cancel reports nothing: its sender may already wait on the
		// next call, with the same callback.
		if (!call.isCanceled()) {
			HttpEngine.mainHandler.post(new PostFailureTask(this));
		}
	}

 
	@Override
	public void onResponse(okhttp3.Call call, Response response) throws IOException {
		 // The body text is read here, before the main-thread hop, so the posted task holds only
		 // plain values.
		 final String text = response.body().string();
         final boolean success = response.isSuccessful();
         final Headers headers = response.headers();
         final int statusCode = response.code();
   
         HttpEngine.mainHandler.post(new PostSuccessTask(this, text, success, statusCode, headers));
	}
	
}
