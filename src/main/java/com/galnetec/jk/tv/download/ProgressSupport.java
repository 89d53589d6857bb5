/*
 * Adds progress reporting to OkHttp. It returns a new client derived from the given one with a
 * ProgressInterceptor, so response bodies report reads; it also wraps request bodies so writes
 * report.
 */
package com.galnetec.jk.tv.download;

import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

public class ProgressSupport {

    public static OkHttpClient addProgressInterceptor(OkHttpClient okHttpClient, ProgressListener progressListener) {

        // 拦截器
        ProgressInterceptor progressInterceptor = new ProgressInterceptor(progressListener);

        return okHttpClient.newBuilder().addInterceptor(progressInterceptor).build();
    }

    /**
     * 增强原来的RequestBody，使其带上进度
     *
     */
    public static ProgressRequestBody wrapRequestBody(RequestBody requestBody, ProgressListener progressListener) {
        return new ProgressRequestBody(requestBody, progressListener);
    }
}
