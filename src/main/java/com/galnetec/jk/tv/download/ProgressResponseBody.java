/*
 * Wraps a response body so that reading it reports progress. Type and length come from the wrapped
 * body. source() wraps the inner source in a ProgressSource on the first call and returns that
 * same buffered source afterwards, so counts accumulate across all reads.
 */
package com.galnetec.jk.tv.download;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import okio.BufferedSource;
import okio.Okio;
import okio.Source;

public class ProgressResponseBody extends ResponseBody {

    private final ResponseBody body;
  
    final ProgressListener listener;
  
    private BufferedSource source;
  
  
  	public ProgressResponseBody(ResponseBody responseBody, ProgressListener listener) {
    	this.body = responseBody;
    	this.listener = listener;
    }

    @Override 
  	public MediaType contentType() {
    	return body.contentType();
    }

    @Override 
  	public long contentLength() {
    	return body.contentLength();
    }

    @Override 
  	public BufferedSource source() {
    	if (source == null) {
            source = Okio.buffer(wrapSource(body.source()));
        }
        return source;
    }


    private Source wrapSource(Source source) {
    	return new ProgressSource(this, source);
    }
}
