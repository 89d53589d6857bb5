/*
 * Keeps only the id of its most recent send and forwards sends to HttpManager's static post and
 * get. A null url, or a returned id equal to the Integer.MIN_VALUE sentinel, is reported to
 * callback at once as failure with status 0, then onFinish. cancel and release act on the stored
 * id.
 */
package com.galnetec.jk.tv.e.callback;

import android.content.Context;

import com.galnetec.jk.tv.e.manager.HttpManager;

import java.util.Map;

/**
 * 请求的发送类
 */
public class RequestSender  {
	
	/**
	 * Integer.MIN_VALUE means no request is held; each send overwrites the id, so cancel reaches
	 * only the last one sent.
	 */
	private int requestId = Integer.MIN_VALUE;
	
	public int send(Context context, String url, Map<String,String> params, boolean jsonBody, ResultCallback callback) {
		if (url == null) {
			callback.onResult(false, 0, null, null, null, null);
			callback.onFinish();
			return Integer.MIN_VALUE;
		}
		
		// Called for its effect: the first getInstance builds the client and main handler the
		// static post needs.
		HttpManager.getInstance();
		requestId = HttpManager.post(context, url, params, jsonBody, callback);	
		
		if (requestId == Integer.MIN_VALUE) {
			callback.onResult(false, 0, null, null, null, null);
			callback.onFinish();
		}
		
		return requestId;
	}
	
	public int sendSimple(Context context, String url, Map<String,String> params, ResultCallback callback) {
		if (url == null) {
			callback.onResult(false, 0, null, null, null,null);
			callback.onFinish();
			return Integer.MIN_VALUE;
		}
		
		HttpManager.getInstance();
		requestId = HttpManager.get(context, url, params, callback);

		if (requestId == Integer.MIN_VALUE) {
			callback.onResult(false, 0, null, null, null, null);
			callback.onFinish();
		}
		
		return requestId;
	}
	
	public int sendDefault(Context context, String url, Map<String,String> params, ResultCallback callback) {
		return send(context, url, params, false, callback);
	}

	public int sendWithoutContext(String url, Map<String,String> params, ResultCallback callback) {
		return send(null, url, params, false, callback);
	}

	public int sendWithTag(String url, Map<String,String> params, String tag, ResultCallback callback) {
		return send(null, url, params, false, callback);
	}

	public int sendFlagged(String url, Map<String,String> params, boolean jsonBody, ResultCallback callback) {
		return send(null, url, params, jsonBody, callback);
	}
	
	
	/**
	 * 取消网络请求
	 */
	public void cancel() {
		if (requestId != Integer.MIN_VALUE) {
			HttpManager.getInstance();
			HttpManager.cancel(requestId);
			// HttpEngine.cancel has already removed the entry; release only resets the held id,
			// which makes a second cancel do nothing.
			release();
		}
	}
	
	
	/**
	 * 释放请求引用
	 */
	public void release() {
		if (requestId != Integer.MIN_VALUE) {
			HttpManager.getInstance();
			HttpManager.removeCall(requestId);
			requestId =Integer.MIN_VALUE;
		}
	}

}
