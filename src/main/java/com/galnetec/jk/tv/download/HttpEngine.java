/*
 * Static front end over one shared OkHttp client. getClient must run before any request, as
 * HttpManager's constructor ensures, because it creates the client, the main-thread handler and
 * the dfh header value. Each request method builds a request carrying that header, enqueues it and
 * stores the call under the next counter id. It then calls onStart on the caller's thread and
 * returns the id. The callback classes take results from OkHttp threads and re-post them to the
 * main thread. cancel stops a stored call by its id.
 */
package com.galnetec.jk.tv.download;

import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import android.content.Context;
import android.net.Uri;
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

	public static final long DEFAULT_TIMEOUT_MS = 10 * 1000L;

	private static final MediaType JSON_TYPE = MediaType.parse("application/json; charset=utf-8");

	private static final MediaType FORM_TYPE = MediaType.parse("application/x-www-form-urlencoded; charset=UTF-8");
	
	private static MediaType TEXT_TYPE = MediaType.parse("text/plain; charset=utf-8");
	
	private static MediaType OCTET_STREAM_TYPE = MediaType.parse("application/octet-stream");

	private static HttpEngine instance = null;

	private static OkHttpClient client = null;
	
	/**
	 * Ids start one above Integer.MIN_VALUE, which RequestSender and cancel treat as no request;
	 * getAndIncrement wraps around after Integer.MAX_VALUE.
	 */
	private static AtomicInteger requestCounter = new AtomicInteger(Integer.MIN_VALUE + 1);
	
	/**
	 * Each issued id maps to its call until cancel or removeCall drops it; GetCallback and
	 * PostCallback do not remove entries.
	 */
	private static SparseArray<okhttp3.Call> pendingCalls = new SparseArray<>();
	
	/**
	 * Flat JSON object with os, device model and app version name, built once and sent as the dfh
	 * header on each request built here.
	 */
	private static String deviceInfo = null;

	/**
	 * Created in getClient; the callback classes post their result and progress tasks here, so it
	 * must exist before a response arrives.
	 */
	static Handler mainHandler = null;

	/**
	 * Double-checked: the outer test skips the lock once the client exists, and the inner test
	 * stops a thread that waited on the lock from building a second client.
	 */
	public static OkHttpClient getClient() {
		if (client == null) {
			synchronized (HttpEngine.class) {
				if (client == null) {
					OkHttpClient.Builder builder = new OkHttpClient.Builder();
					builder.connectTimeout(DEFAULT_TIMEOUT_MS, TimeUnit.MILLISECONDS);
					builder.writeTimeout(DEFAULT_TIMEOUT_MS, TimeUnit.MILLISECONDS);
					// 证书与主机名沿用系统默认的校验
			        builder.readTimeout(30000L, TimeUnit.MILLISECONDS);
			        client = builder.build();

					mainHandler = new Handler(Looper.getMainLooper());
					buildDeviceInfo();
				}
			}
		}
		return client;
	}

	/**
	 * Builds the string on the first call only and caches it, so later calls return the same
	 * string.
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

	/**
	 * Appends each entry as key=value& after "?" and then drops the last character, which is the
	 * trailing "&" or, with no params, the "?" itself. Example: ("/p", {q: "a b"}) gives
	 * "/p?q=a%20b", and an empty map gives "/p". Values go through Uri.encode, keys do not, and
	 * order follows the map's iteration.
	 */
	private static String buildUrl(String baseUrl, Map<String, String> params) {
		StringBuilder builder = new StringBuilder();
		builder.append(baseUrl + "?");

		if (params != null) {
			if (!params.isEmpty()) {
				Iterator<String> keyIter = params.keySet().iterator();

				String key = null;
				while (keyIter.hasNext()) {
					key = keyIter.next();
					builder.append(key).append("=").append(Uri.encode(params.get(key))).append("&");
				}
			}
		}

		return builder.deleteCharAt(builder.length() - 1).toString();
	}

	/**
	 * Adds each entry as a plain form-data part; does nothing for a null or empty map or a null
	 * builder.
	 */
	private static void addFormFields(MultipartBody.Builder multipartBuilder, Map<String, String> params) {
		if (params != null) {
			if (!params.isEmpty()) {
				if (multipartBuilder != null) {
					for (String key : params.keySet()) {
						multipartBuilder.addFormDataPart(key, params.get(key));
					}
				}
			}
		}
	}

	/**
	 * Copies headers in response order, keeping repeated names as separate entries. Returns null
	 * rather than an empty array when there are none, so receivers get null for zero headers.
	 */
	static Header[] parseHeaders(Headers headers) {
		Header[] result = null;
		final int count = headers.size();
		if (count > 0) {
			result = new Header[count];
			for (int i = 0; i < count; ++i) {
				String name = headers.name(i);
				String value = headers.value(i);
				result[i] = new Header(name, value);
			}
		}
		return result;
	}

	/**
	 * Values are percent-encoded here (a space becomes "+") and added with addEncoded so FormBody
	 * does not encode them again; keys pass as given. A failed encoding prints the trace and skips
	 * that entry.
	 */
	private static void addFormFields(FormBody.Builder formBuilder, Map<String, String> params) {
		if (params != null) {
			for (String key : params.keySet()) {
				try {
					formBuilder.addEncoded(key, URLEncoder.encode(params.get(key),"utf-8"));
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Sends params as compact JSON when jsonBody is true, otherwise as a url-encoded form;
	 * PostCallback delivers the result.
	 */
	public static int post(Context context, String url, Map<String, String> params, boolean jsonBody, ResultCallback callback) {
		RequestBody requestBody = null;
		if (jsonBody) {
			String bodyContent = JSON.toJSONString(params, false);
			
			requestBody = RequestBody.create(JSON_TYPE, bodyContent);
		} 
		else {
			FormBody.Builder formBuilder = new FormBody.Builder();

			addFormFields(formBuilder, params);

			requestBody = formBuilder.build();
		}

		Request.Builder builder = new Request.Builder();
		builder.url(url);
		builder.header("dfh", deviceInfo);
		builder.post(requestBody);
		
		Request request = builder.build();
		
		okhttp3.Call call = client.newCall(request);
		call.enqueue(new PostCallback(callback));
		
		int requestId = requestCounter.getAndIncrement();
        putCall(requestId, call);
        // Results reach the callback only through mainHandler, so when this runs on the main
        // thread onStart still comes before onResult.
        if (callback != null) {
      	  callback.onStart();
        }
		return requestId;
	}

	/**
	 * 上传接口
	 */
	public int upload(Context context, String url, Map<String, String> params, File file, final HttpCallback callback) {
		// Derived client with the same settings as the shared one.
		OkHttpClient newClient = client.newBuilder().build();
		
		MultipartBody.Builder multipartBuilder = new MultipartBody.Builder().setType(MultipartBody.FORM);
		
		multipartBuilder.addPart(MultipartBody.Part.createFormData("file", file.getName(), RequestBody.create(OCTET_STREAM_TYPE, file)));
		addFormFields(multipartBuilder, params);
		
		MultipartBody requestBody = multipartBuilder.build();

		// Wrapping the multipart body makes each network write report through UploadProgressBridge
		// to callback.onProgress on the main thread.
		ProgressRequestBody progressBody = new ProgressRequestBody(requestBody, new UploadProgressBridge(this, callback));
		
		Request request = new Request.Builder().header("dfh", deviceInfo).url(url).post(progressBody).build();
		
		okhttp3.Call call = newClient.newCall(request);
		call.enqueue(new UploadCallback(this, callback, file));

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

		// Params go into the query string; GetCallback delivers the response text.
		String uri = buildUrl(url, params);
		
        Request.Builder builder = new Request.Builder();
	
        builder.get();
        builder.url(uri);
        builder.header("dfh", deviceInfo);
		
		Request request = builder.build();
		
		okhttp3.Call call = client.newCall(request);
		call.enqueue(new GetCallback(callback));
		
		int requestId = requestCounter.getAndIncrement();
        putCall(requestId, call);
        if (callback != null) {
      	  callback.onStart();
        }
		return requestId;
	}
	
	/**
	 * Requests only the bytes after the file's current length. A 1024-byte file sends "Range:
	 * bytes=1024-", and a missing file has length 0, so the whole resource is asked for. The
	 * derived client wraps the response body, so each read of it reports to dispatcher.
	 */
	public int resumeDownload(Context context, String url, Map<String, String> params, File file, final HttpCallback callback) {
		long range = file.length();
		
		ProgressDispatcher dispatcher = new ProgressDispatcher(this, callback,range);
		
		OkHttpClient newClient = ProgressSupport.addProgressInterceptor(client, dispatcher);
		
		Request.Builder builder = new Request.Builder();
		builder.header("dfh", deviceInfo);
		
		if (params != null) {
			builder.url(buildUrl(url, params));
		}
		else {
			builder.url(url);
		}
		
		TvLog.debug("tv", "get length="+range);
		builder.header("Range", "bytes=" + range + "-");
		
		okhttp3.Call call = newClient.newCall(builder.build());
		call.enqueue(new DownloadCallback2(this, callback, file, range));

		int requestId = requestCounter.getAndIncrement();
		putCall(requestId, call);
		if (callback != null) {
			callback.onStart();
		}
		return requestId;
	}
	
	/**
	 * Sends a HEAD request, so only status and headers come back; DownloadCallback passes them and
	 * the given file to callback.
	 */
	public static int downloadFile(Context context, String url, Map<String, String> params, File file, final HttpCallback callback) {

		OkHttpClient newClient = client.newBuilder().build();
		
		Request.Builder builder = new Request.Builder();
		builder.url(url);
		builder.header("dfh",deviceInfo);
		
		if (params != null) {
			builder.url(buildUrl(url, params));
		}
		else {
			builder.url(url);
		}
		
		builder.head();
		
		okhttp3.Call call = newClient.newCall(builder.build());
		call.enqueue(new DownloadCallback(callback, file));

		int requestId = requestCounter.getAndIncrement();
		putCall(requestId, call);
		if (callback != null) {
			callback.onStart();
		}
		return requestId;
	}

	private static void putCall(int requestId, okhttp3.Call call) {
		pendingCalls.put(requestId, call);
	}
	
	public static void removeCall(int requestId) {
		pendingCalls.remove(requestId);
    }
	
	private static okhttp3.Call getCall(int requestId) {
		return pendingCalls.get(requestId);
    }

	/**
	 * Returns true only when a stored call exists for an id other than RequestSender's sentinel. A
	 * found entry is removed whether or not the call is stopped here.
	 */
	public static boolean cancel(int requestId) {
		boolean result = false;
		if (client != null) {
            if ((pendingCalls.size() > 0) && (requestId != Integer.MIN_VALUE)) {
        		okhttp3.Call call = getCall(requestId);
        		if (call != null) {
        			// A cancelled call fails in OkHttp with isCanceled true, and GetCallback and
        			// PostCallback then report nothing.
        			if (!call.isCanceled()) {
        				call.cancel();
        			}
        			
        			// The entry is dropped even for an already-cancelled call, so a second cancel
        			// of the same id returns false.
        			removeCall(requestId);
        			result = true;
        		}
            }
		}
		return result;
	}

}
