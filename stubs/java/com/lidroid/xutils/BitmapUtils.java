package com.lidroid.xutils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Stand-in for xUtils' BitmapUtils, which no registry serves. display shows the configured
 * loading image at once, fetches the URL off the main thread with okhttp (using the configured
 * connect and read timeouts), decodes the bytes with BitmapFactory and sets the bitmap on the
 * main thread; when the fetch or the decoding fails it shows the configured failed image. No
 * cache is kept.
 */
public class BitmapUtils {
    private static final OkHttpClient baseClient = new OkHttpClient();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private int loadingImage;
    private int loadFailedImage;
    private int connectTimeoutMillis = 10 * 1000;
    private int readTimeoutMillis = 10 * 1000;

    public BitmapUtils(Context context) {
    }

    public void configDefaultLoadingImage(int resId) {
        loadingImage = resId;
    }

    public void configDefaultLoadFailedImage(int resId) {
        loadFailedImage = resId;
    }

    public void configDefaultConnectTimeout(int millis) {
        connectTimeoutMillis = millis;
    }

    public void configDefaultReadTimeout(int millis) {
        readTimeoutMillis = millis;
    }

    public void display(final ImageView imageView, String url) {
        if (loadingImage != 0) {
            imageView.setImageResource(loadingImage);
        }
        Request request;
        try {
            request = new Request.Builder().url(url).build();
        } catch (RuntimeException e) {
            show(imageView, null);
            return;
        }
        OkHttpClient client = baseClient.newBuilder()
                .connectTimeout(connectTimeoutMillis, TimeUnit.MILLISECONDS)
                .readTimeout(readTimeoutMillis, TimeUnit.MILLISECONDS)
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                show(imageView, null);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Bitmap bitmap = null;
                try (ResponseBody body = response.body()) {
                    if (response.isSuccessful() && body != null) {
                        byte[] bytes = body.bytes();
                        bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                    }
                }
                show(imageView, bitmap);
            }
        });
    }

    /** Sets the bitmap, or the failed image when there is none, on the main thread. */
    private void show(final ImageView imageView, final Bitmap bitmap) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (bitmap != null) {
                    imageView.setImageBitmap(bitmap);
                } else if (loadFailedImage != 0) {
                    imageView.setImageResource(loadFailedImage);
                }
            }
        });
    }
}
