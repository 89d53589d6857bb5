package com.galnetec.jk.tv.download;

import a.ak;
import a.ay;

import java.io.IOException;

final class ProgressInterceptor implements ak {
		
		final ProgressListener listener;
		
		ProgressInterceptor(ProgressListener listener) {
			this.listener = listener;
		}

	    @Override
	    public ay a(ak.a_2 chain) throws IOException {
	        ay originalResponse = chain.a(chain.a());

	        // Swaps in a ProgressResponseBody, so progress is reported as the body is read, not
	        // when the response arrives.
	        return originalResponse.i().a(
	                new ProgressResponseBody(originalResponse.h(), listener)
	        ).a();
	    }
}
