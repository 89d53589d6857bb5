package com.galnetec.jk.tv.download;

import okhttp3.Headers;
import okhttp3.Response;

import com.galnetec.jk.tv.logging.TvLog;
import com.galnetec.jk.tv.e.callback.HttpCallback;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;

/**
 * Writes a successful response body into file, starting at offset for a partial (206) answer,
 * then posts exactly one result runnable to mainHandler.
 */
class DownloadCallback2 implements okhttp3.Callback {
    final HttpEngine owner;
    final HttpCallback listener;
    final File file;
    final long offset;

    DownloadCallback2(HttpEngine httpEngine, HttpCallback httpCallback, File file, long offset) {
        owner = httpEngine;
        listener = httpCallback;
        this.file = file;
        this.offset = offset;
    }

    @Override
    public void onFailure(okhttp3.Call call, IOException e) {
        TvLog.error("tv", "onFailure");
        HttpEngine.mainHandler.post(new FailureRunnable(this));
    }

    @Override
    public void onResponse(okhttp3.Call call, Response response) throws IOException {
        TvLog.error("tv", "onResponse");
        RandomAccessFile randomAccessFile = null;
        InputStream stream = null;
        Exception exception = null;
        // Counts only the bytes written by this call, not the offset. It is an int and is used
        // only for logging.
        int total = 0;
        boolean written;
        try {
            byte[] buffer = new byte[2048];
            stream = response.body().byteStream();
            // Mode "rw" creates the file if it is missing and keeps bytes already there, so a
            // resumed download does not lose the earlier part.
            randomAccessFile = new RandomAccessFile(file, "rw");
            // resume writing at the already downloaded offset; a 200 answer is the whole file
            randomAccessFile.seek(response.code() == 206 ? offset : 0);
            total = 0;
            // An error status is no part of the file: its body is not written.
            while (response.isSuccessful()) {
                int read = stream.read(buffer);
                if (read == -1) {
                    break;
                }
                randomAccessFile.write(buffer, 0, read);
                total += read;
            }
            written = true;
        } catch (Exception e) {
            exception = e;
            TvLog.error("tv", "onResponse e=" + exception.toString());
            written = false;
        } finally {
            if (randomAccessFile != null) {
                randomAccessFile.close();
            }
            if (stream != null) {
                stream.close();
            }
        }
        TvLog.error("tv", "onResponse end totllen=" + total);
        // A success needs the body fully written, no exception, and response.isSuccessful() to return
        // true. Either one alone is reported as a failure.
        boolean success = written && response.isSuccessful();
        Headers headers = response.headers();
        int code = response.code();
        HttpEngine.mainHandler.post(new SuccessRunnable(this, success, code, headers, exception));
    }
}
