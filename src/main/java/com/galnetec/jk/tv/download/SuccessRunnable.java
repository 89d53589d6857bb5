package com.galnetec.jk.tv.download;

import okhttp3.Headers;

import com.galnetec.jk.tv.logging.TvLog;

class SuccessRunnable implements Runnable {
    final DownloadCallback2 parent;
    final boolean success;
    final int code;
    final Headers headers;
    final Exception error;

    SuccessRunnable(DownloadCallback2 downloadCallback2, boolean success, int code, Headers headers, Exception exception) {
        parent = downloadCallback2;
        this.success = success;
        this.code = code;
        this.headers = headers;
        error = exception;
    }

    @Override
    public void run() {
        TvLog.error("tv", "onResponse mDelivery");
        if (parent.listener != null) {
            // A failure comes from a write exception or from response.isSuccessful() being false. It
            // carries the real code and headers, and error may be null.
            if (success) {
                parent.listener.onSuccess(code, HttpEngine.parseHeaders(headers), parent.file);
            } else {
                parent.listener.onFailure(code, HttpEngine.parseHeaders(headers), error, parent.file);
            }
            // Runs after either branch, but only when a listener exists.
            parent.listener.onFinish();
        }
    }
}
