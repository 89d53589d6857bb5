package com.galnetec.jk.tv.download;

import a.al;
import a.ba;

import okio.BufferedSource;
import okio.Okio;
import okio.Source;

public class ProgressResponseBody extends ba {

    private final ba body;
  
    final ProgressListener listener;
  
    private BufferedSource source;
  
  
  	public ProgressResponseBody(ba responseBody, ProgressListener listener) {
    	this.body = responseBody;
    	this.listener = listener;
    }

    @Override 
  	public al a() {
    	return body.a();
    }

    @Override 
  	public long b() {
    	return body.b();
    }

    @Override 
  	public BufferedSource c() {
    	// Wrapped once and cached, so repeated calls share one ProgressSource and its running byte
    	// count.
    	if (source == null) {
            source = Okio.buffer(wrapSource(body.c()));
        }
        return source;
    }


    private Source wrapSource(Source source) {
    	return new ProgressSource(this, source);
    }
}
