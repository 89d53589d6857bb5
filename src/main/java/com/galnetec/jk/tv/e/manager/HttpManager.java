/*
 * Lazily built singleton subclass of HttpEngine; its constructor calls getClient, so getInstance
 * sets up the client, handler and header before static requests.
 */
package com.galnetec.jk.tv.e.manager;

import com.galnetec.jk.tv.download.HttpEngine;

/**
 * 网络请求的单例入口
 */
public class HttpManager extends HttpEngine {
	
	private static volatile HttpManager instance = null;
	
	private HttpManager() {
		super();
		getClient();
    }
	
	public static HttpManager getInstance(){
		if (instance == null) {
			synchronized (HttpManager.class) {
		        if (instance == null) {
		        	instance = new HttpManager();
		        }
			}
		}
		return instance;
	}

}
