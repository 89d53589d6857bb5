package com.galnetec.jk.tv.model;

/**
 * Envelope of every request body. Only data is sent; the request classes serialize this object
 * with fastjson into the form field "plaintext".
 */
public class BaseRequest<T> {
	private T data;//请求参数

	public T getData() {
		return data;
	}

	public void setData(T data) {
		this.data = data;
	}
}
