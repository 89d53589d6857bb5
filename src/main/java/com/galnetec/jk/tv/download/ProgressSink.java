/*
 * Forwarding sink that counts the bytes passing through it. After each forwarded write it reports
 * the running total, the request body's length and whether the two are equal to the body's
 * listener.
 */
package com.galnetec.jk.tv.download;

import java.io.IOException;

import okio.Buffer;
import okio.ForwardingSink;
import okio.Sink;

class ProgressSink extends ForwardingSink {
	
	final ProgressRequestBody requestBody;
	
	long bytesWritten = 0;
  
    long contentLength = 0;
  
  
  	ProgressSink(ProgressRequestBody requestBody, Sink delegate) {
      super(delegate);
      this.requestBody = requestBody;
    }

    @Override
    public void write(Buffer source, long byteCount) throws IOException {
        super.write(source, byteCount);
        
        if (contentLength == 0) {
            //获得contentLength的值，后续不再调用
            contentLength = requestBody.contentLength();
        }
		bytesWritten += byteCount;
		
        if (requestBody.listener != null) {
        	// An unknown length of -1 never equals the count, so done stays false for such bodies.
        	requestBody.listener.onProgress(bytesWritten, contentLength, bytesWritten == contentLength);
        }
    }
}
