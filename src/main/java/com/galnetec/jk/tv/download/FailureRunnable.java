/*
 * Runs through HttpEngine.mainHandler after an okhttp transport failure and tells the listener, as
 * code -1 with no headers or error, then calls onFinish.
 */
package com.galnetec.jk.tv.download;

import com.galnetec.jk.tv.logging.TvLog;

class FailureRunnable implements Runnable {
    final DownloadCallback2 parent;

    FailureRunnable(DownloadCallback2 downloadCallback2) {
        parent = downloadCallback2;
    }

    @Override
    public void run() {
        TvLog.error("tv", "onFailure mDelivery");
        if (parent.listener != null) {
            parent.listener.onFailure(-1, null, null, parent.file);
            parent.listener.onFinish();
        }
    }
}
