/*
 * Caller-side listener for ApiRequest. onStart, onProgress and onFinish do nothing by default.
 * Replies arrive through onSuccess, with the envelope status as text, or through onError, with an
 * int code.
 */
package com.galnetec.jk.tv.api;

public abstract class ResponseCallback<T>{

    public void onStart(){

    }

    public void onProgress(long current, long total) {

    }

    public void onFinish(){

    }

    public abstract void onSuccess(String statusCode, String message, T data);

    public abstract void onError(int statusCode, String message, Throwable error);
}
