/*
 * Proceeds with the request and returns the same response with its body wrapped in
 * ProgressResponseBody, so each later read of that body reports to the listener.
 */
package com.galnetec.jk.tv.download;

import okhttp3.Interceptor;
import okhttp3.Response;

import java.io.IOException;

final class ProgressInterceptor implements Interceptor {
		
		final ProgressListener listener;
		
		ProgressInterceptor(ProgressListener listener) {
			this.listener = listener;
		}

	    @Override
	    public Response intercept(Interceptor.Chain chain) throws IOException {
	        Response originalResponse = chain.proceed(chain.request());

	        return originalResponse.newBuilder().body(
	                new ProgressResponseBody(originalResponse.body(), listener)
	        ).build();
	    }
}
