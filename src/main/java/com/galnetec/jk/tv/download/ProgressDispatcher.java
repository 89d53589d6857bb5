/*
 * Takes progress updates on whatever thread reports them and reposts each one to
 * HttpEngine.mainHandler as a ProgressRunnable, which adds the resume offset before the listener
 * sees it.
 */
package com.galnetec.jk.tv.download;

import com.galnetec.jk.tv.logging.TvLog;
import com.galnetec.jk.tv.e.callback.HttpCallback;

class ProgressDispatcher implements ProgressListener {
    final HttpEngine owner;
    final HttpCallback listener;
    final long offset;

    ProgressDispatcher(HttpEngine httpEngine, HttpCallback httpCallback, long offset) {
        owner = httpEngine;
        listener = httpCallback;
        this.offset = offset;
    }

    @Override
    public void onProgress(long currentBytes, long contentLength, boolean done) {
        if (done) {
            TvLog.error("tv", "onProgress done=" + done);
            TvLog.error("tv", "onProgress currentbytes=" + currentBytes + ";contentLength=" + contentLength);
        }
        // A post is made for every call, done or not; the done flag only adds log lines.
        HttpEngine.mainHandler.post(new ProgressRunnable(this, currentBytes, contentLength));
    }
}
