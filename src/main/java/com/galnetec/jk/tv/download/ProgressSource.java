/*
 * Forwarding source that counts bytes read and reports the running total, the body's length and
 * end-of-stream after every read.
 */
package com.galnetec.jk.tv.download;

import java.io.IOException;

import okio.Buffer;
import okio.ForwardingSource;
import okio.Source;

class ProgressSource extends ForwardingSource {
	
	final ProgressResponseBody responseBody;
	
	long totalBytesRead = 0;
	
	long contentLength = 0;
	
	ProgressSource(ProgressResponseBody parent, Source source) {
		super(source);
		this.responseBody = parent;
	}
	
	@Override
	public long read(Buffer sink, long byteCount) throws IOException {
		long bytesRead = super.read(sink, byteCount);
        if (contentLength == 0) {
            //获得contentLength的值，后续不再调用
			contentLength = responseBody.contentLength();
        }
        // End of stream returns -1, which is not added but sets done. Example: reads of 8192 then
        // -1 report 8192 twice, first with done false, then true.
        totalBytesRead += bytesRead != -1 ? bytesRead : 0;
        if (responseBody.listener != null) {
        	responseBody.listener.onProgress(totalBytesRead, contentLength, bytesRead == -1);
        }
        
		return bytesRead;
	}

}
