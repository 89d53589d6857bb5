package com.galnetec.jk.tv.download;

import okhttp3.Headers;

/**
 * Hands a finished response to the callback. It holds everything the callback needs, so run() can
 * be posted and run later.
 */
class ResultDelivery implements Runnable {
    final GetCallback downloader;
    final String url;
    final boolean overwrite;
    final int code;
    final Headers result;

    ResultDelivery(GetCallback getCallback, String url, boolean overwrite, int code, Headers headers) {
        downloader = getCallback;
        this.url = url;
        this.overwrite = overwrite;
        this.code = code;
        result = headers;
    }

    @Override
    public void run() {
        // With no callback this does nothing. Otherwise it parses first, then reports the response
        // with a null error, then completion.
        if (downloader.callback != null) {
            Object parsed = downloader.callback.parseResponse(url, overwrite);
            downloader.callback.onResult(overwrite, code, url, HttpEngine.parseHeaders(result), parsed, null);
            downloader.callback.onFinish();
        }
    }
}
