package com.galnetec.jk.tv.model;

import com.galnetec.jk.tv.PreferenceKeys;

/**
 * Envelope of every response: a status code, its message and the payload. data keeps what fastjson
 * read for it (a String, a number, or a JSONObject/JSONArray whose toString is JSON text), and
 * ApiRequest converts it to the type each request declares.
 */
public class BaseResponse {
	private String status;//返回码 "00" 成功
	private String message;//返回信息
	private Object data;//返回数据

	/**
	 * True for the success status "00" only.
	 */
	public boolean checkState() {
		return PreferenceKeys.statusCode00.equals(status);
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public Object getData() {
		return data;
	}

	public void setData(Object data) {
		this.data = data;
	}
}
