package com.galnetec.jk.tv.download;

import a.ag;

import com.galnetec.jk.tv.logging.TvLog;

class SuccessRunnable implements Runnable {
    final DownloadCallback2 parent;
    final boolean success;
    final int code;
    final ag headers;
    final Exception error;

    SuccessRunnable(DownloadCallback2 downloadCallback2, boolean success, int code, ag headers, Exception exception) {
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
            // A failure here comes from a write exception or from response.d() being false. It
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
