/*
 * Delivers one progress update to the listener via the main handler, with both counts shifted by
 * the resume offset.
 */
package com.galnetec.jk.tv.download;

class ProgressRunnable implements Runnable {
    final ProgressDispatcher parent;
    final long bytesDone;
    final long total;

    ProgressRunnable(ProgressDispatcher progressDispatcher, long bytesDone, long total) {
        parent = progressDispatcher;
        this.bytesDone = bytesDone;
        this.total = total;
    }

    @Override
    public void run() {
        if (parent.listener != null) {
            // With offset 1000 and 500 of 2000 read, this reports 1500 of 3000.
            parent.listener.onProgress(bytesDone + parent.offset, total + parent.offset);
        }
    }
}
