package com.galnetec.jk.tv.download;

import a.ad;
import a.ag;
import a.al;
import a.am;
import a.an;
import a.as;
import a.au;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;

import com.alibaba.fastjson.JSON;
import com.galnetec.jk.tv.e.callback.Header;
import com.galnetec.jk.tv.e.callback.HttpCallback;
import com.galnetec.jk.tv.e.callback.ResultCallback;
import com.galnetec.jk.tv.logging.TvLog;
import com.galnetec.jk.tv.util.DeviceUtils;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONObject;

public class HttpEngine {

	/**
	 * Two of the client's timeouts use this 10 000 ms value; the third one below is 30 000 ms.
	 */
	public static final long DEFAULT_TIMEOUT_MS = 10 * 1000L;

	private static final al JSON_TYPE = al.a("application/json; charset=utf-8");

	private static final al FORM_TYPE = al.a("application/x-www-form-urlencoded; charset=UTF-8");
	
	private static al TEXT_TYPE = al.a("text/plain; charset=utf-8");
	
	private static al OCTET_STREAM_TYPE = al.a("application/octet-stream");

	private static HttpEngine instance = null;

	private static an client = null;
	
	/**
	 * Starts one above Integer.MIN_VALUE, so the sentinel that RequestSender uses is not issued
	 * until the counter wraps.
	 */
	private static AtomicInteger requestCounter = new AtomicInteger(Integer.MIN_VALUE + 1);
	
	private static SparseArray<a.k> pendingCalls = new SparseArray<>();
	
	private static String deviceInfo = null;

	/**
	 * Created together with client, so it stays null until getClient has run. Every callback task
	 * is posted through it.
	 */
	static Handler mainHandler = null;

	/**
	 * Requests read client, mainHandler and deviceInfo directly, so this must run before the first
	 * request.
	 */
	public static an getClient() {
		if (client == null) {
			synchronized (HttpEngine.class) {
				if (client == null) {
					an.a_2 builder = new an.a_2();
					builder.a(DEFAULT_TIMEOUT_MS, TimeUnit.MILLISECONDS);
					builder.c(DEFAULT_TIMEOUT_MS, TimeUnit.MILLISECONDS);
					// 证书与主机名沿用系统默认的校验
			        builder.b(30000L, TimeUnit.MILLISECONDS);
			        client = builder.c();

					mainHandler = new Handler(Looper.getMainLooper());
					buildDeviceInfo();
				}
			}
		}
		return client;
	}

	/**
	 * Built only once. It is serialized as JSON with os, device and versionId, then sent in the
	 * dfh header of every request.
	 */
	private static String buildDeviceInfo() {
		if (deviceInfo == null) {
			String versionName = DeviceUtils.getVersionName();
			
	        HashMap<String, String> map = new HashMap<>();
	        map.put("os", "AndroidTV");
	        map.put("device", Build.MODEL);
	        map.put("versionId", versionName);
	        
	        deviceInfo = new JSONObject(map).toString();
		}
        return deviceInfo;
	}

	private static String buildUrl(String baseUrl, Map<String, String> params) {
		StringBuilder builder = new StringBuilder();
		builder.append(baseUrl + "?");

		if (params != null) {
			if (!params.isEmpty()) {
				Iterator<String> keyIter = params.keySet().iterator();

				String key = null;
				while (keyIter.hasNext()) {
					key = keyIter.next();
					builder.append(key).append("=").append(params.get(key)).append("&");
				}
			}
		}

		return builder.deleteCharAt(builder.length() - 1).toString();
	}

	private static void addFormFields(am.a_2 multipartBuilder, Map<String, String> params) {
		if (params != null) {
			if (!params.isEmpty()) {
				if (multipartBuilder != null) {
					for (String key : params.keySet()) {
						multipartBuilder.a(key, params.get(key));
					}
				}
			}
		}
	}

	/**
	 * headers must be non-null. The result is null, not an empty array, when there are no headers.
	 */
	static Header[] parseHeaders(ag headers) {
		Header[] result = null;
		final int count = headers.a();
		if (count > 0) {
			result = new Header[count];
			for (int i = 0; i < count; ++i) {
				String name = headers.a(i);
				String value = headers.a(name);
				result[i] = new Header(name, value);
			}
		}
		return result;
	}

	/**
	 * Each value is URL-encoded as utf-8 first. Values must be non-null, and a key whose encoding
	 * fails is left out.
	 */
	private static void addFormFields(ad.a_2 formBuilder, Map<String, String> params) {
		if (params != null) {
			for (String key : params.keySet()) {
				try {
					formBuilder.b(key, URLEncoder.encode(params.get(key),"utf-8"));
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
			}
		}
	}

	public static int post(Context context, String url, Map<String, String> params, boolean jsonBody, ResultCallback callback) {
		au requestBody = null;
		// With jsonBody, params are sent as a JSON object; otherwise they are sent as a form body.
		if (jsonBody) {
			String bodyContent = JSON.toJSONString(params, false);
			
			requestBody = au.a(JSON_TYPE, bodyContent);
		} 
		else {
			ad.a_2 formBuilder = new ad.a_2();

			addFormFields(formBuilder, params);

			requestBody = formBuilder.a();
		}

		as.a_2 builder = new as.a_2();
		builder.a(url);
		builder.a("dfh", deviceInfo);
		builder.a(requestBody);
		
		as request = builder.d();
		
		a.k call = client.a(request);
		call.a(new PostCallback(callback));
		
		// The call is stored under a fresh id so cancel and removeCall can find it. onStart then
		// fires, and the id is returned.
		int requestId = requestCounter.getAndIncrement();
        putCall(requestId, call);
        if (callback != null) {
      	  callback.onStart();
        }
		return requestId;
	}

	/**
	 * 上传接口
	 */
	public int upload(Context context, String url, Map<String, String> params, File file, final HttpCallback callback) {
		an newClient = client.y().c();
		
		am.a_2 multipartBuilder = new am.a_2().a(am.e);
		
		al fileType = al.a("application/octet-stream");
		
		// The file goes in a multipart part named file, typed application/octet-stream, with
		// params added as extra fields.
		multipartBuilder.a(am.b_2.a("file", file.getName(), au.a(fileType, file)));
		addFormFields(multipartBuilder, params);
		
		am requestBody = multipartBuilder.a();

		// Upload progress reaches the callback through UploadProgressBridge, one main-thread post
		// per write.
		ProgressRequestBody progressBody = new ProgressRequestBody(requestBody, new UploadProgressBridge(this, callback));
		
		as request = new as.a_2().a("dfh", deviceInfo).a(url).a(progressBody).d();
		
		a.k call = newClient.a(request);
		call.a(new UploadCallback(this, callback, file));

        int requestId = requestCounter.getAndIncrement();
        putCall(requestId, call);
        if (callback != null) {
      	  callback.onStart();
        }
		return requestId;
	}
	
	/**
	 * get 请求
	 */
	public static int get(Context context, String url, Map<String, String> params, ResultCallback callback) {

		String uri = buildUrl(url, params);
		
        as.a_2 builder = new as.a_2();
	
        builder.a();
        builder.a(uri);
        builder.a("dfh", deviceInfo);
		
		as request = builder.d();
		
		a.k call = client.a(request);
		call.a(new GetCallback(callback));
		
		int requestId = requestCounter.getAndIncrement();
        putCall(requestId, call);
        if (callback != null) {
      	  callback.onStart();
        }
		return requestId;
	}
	
	public int resumeDownload(Context context, String url, Map<String, String> params, File file, final HttpCallback callback) {
		// Resumes from the current file length. Example: a 4096-byte file sends Range:
		// bytes=4096-, while a missing or empty file sends bytes=0-.
		long range = file.length();
		
		ProgressDispatcher dispatcher = new ProgressDispatcher(this, callback,range);
		
		an newClient = ProgressSupport.addProgressInterceptor(client, dispatcher);
		
		as.a_2 builder = new as.a_2();
		builder.a("dfh", deviceInfo);
		
		if (params != null) {
			builder.a(buildUrl(url, params));
		}
		else {
			builder.a(url);
		}
		
		TvLog.debug("tv", "get length="+range);
		builder.a("Range", "bytes=" + range + "-");
		
		// The call must be issued on the derived client, or the dispatcher receives no progress.
		a.k call = newClient.a(builder.d());
		call.a(new ResumeDownloadCallback(this, callback, file, range));

		int requestId = requestCounter.getAndIncrement();
		putCall(requestId, call);
		if (callback != null) {
			callback.onStart();
		}
		return requestId;
	}
	
	public static int downloadFile(Context context, String url, Map<String, String> params, File file, final HttpCallback callback) {

		an newClient = client.y().c();
		
		as.a_2 builder = new as.a_2();
		builder.a(url);
		builder.a("dfh",deviceInfo);
		
		if (params != null) {
			builder.a(buildUrl(url, params));
		}
		else {
			builder.a(url);
		}
		
		builder.b();
		
		a.k call = newClient.a(builder.d());
		call.a(new DownloadCallback(callback, file));

		int requestId = requestCounter.getAndIncrement();
		putCall(requestId, call);
		if (callback != null) {
			callback.onStart();
		}
		return requestId;
	}

	private static void putCall(int requestId, a.k call) {
		pendingCalls.put(requestId, call);
	}
	
	public static void removeCall(int requestId) {
		pendingCalls.remove(requestId);
    }
	
	private static a.k getCall(int requestId) {
		return pendingCalls.get(requestId);
    }

	/**
	 * Returns true only when a stored call exists for a non-negative id. A found entry is removed
	 * whether or not the call is stopped here.
	 */
	public static boolean cancel(int requestId) {
		boolean result = false;
		if (client != null) {
            if ((pendingCalls.size() > 0) && (requestId >= 0)) {
        		a.k call = getCall(requestId);
        		if (call != null) {
        			if (!call.e()) {
        				call.c();
        			}
        			
        			removeCall(requestId);
        			result = true;
        		}
            }
		}
		return result;
	}

}
