/*
 * Hands a text response from GetCallback to its callback on the main handler: the text is parsed
 * first, then success, code, text, parsed headers and the parsed object go to onResult, then
 * onFinish.
 */
package com.galnetec.jk.tv.download;

import okhttp3.Headers;

class ResultDelivery implements Runnable {
    final GetCallback parent;
    final String text;
    final boolean success;
    final int code;
    final Headers headers;

    ResultDelivery(GetCallback parent, String text, boolean success, int code, Headers headers) {
        this.parent = parent;
        this.text = text;
        this.success = success;
        this.code = code;
        this.headers = headers;
    }

    @Override
    public void run() {
        // With no callback nothing runs, not even onFinish.
        if (parent.callback != null) {
            Object parsed = parent.callback.parseResponse(text, success);
            parent.callback.onResult(success, code, text, HttpEngine.parseHeaders(headers), parsed, null);
            parent.callback.onFinish();
        }
    }
}
