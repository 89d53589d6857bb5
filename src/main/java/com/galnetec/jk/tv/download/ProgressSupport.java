package com.galnetec.jk.tv.download;

import a.an;
import a.au;

public class ProgressSupport {

    /**
     * Requests must go through the returned client, which carries the ProgressInterceptor, for the
     * listener to receive progress.
     */
    public static an addProgressInterceptor(an okHttpClient, ProgressListener progressListener) {

        // 拦截器
        ProgressInterceptor progressInterceptor = new ProgressInterceptor(progressListener);

        return okHttpClient.y().a(progressInterceptor).c();
    }

    /**
     * 增强原来的RequestBody，使其带上进度
     *
     */
    public static ProgressRequestBody wrapRequestBody(au requestBody, ProgressListener progressListener) {
        return new ProgressRequestBody(requestBody, progressListener);
    }
}
