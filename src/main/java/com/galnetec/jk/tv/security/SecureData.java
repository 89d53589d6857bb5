/*
 * Loads the native library "dfjktv" and exposes its init, request-URL and encrypt/decrypt
 * functions to Java. The non-native helpers return their input unchanged. logFromNative writes a
 * timestamped debug line through TvLog. init only forwards the context to secureInit.
 */
package com.galnetec.jk.tv.security;

import android.content.Context;

import com.galnetec.jk.tv.logging.TvLog;

/**
 * 该类提供加解密串方法
 */
public class SecureData {

	static {
		// Runs once, when the class is first used; if the library cannot be loaded, class
		// initialization fails with UnsatisfiedLinkError and no method here can be called.
		System.loadLibrary("dfjktv");
	}

	/**
	 * 原样返回传入的字符串
	 */
	public static String passThroughTyped(int type, String textforencryption) {
		return textforencryption;
	}

	public static String passThrough(String textforencryption) {
		return textforencryption;
	}

	public static native void secureInit(Context context);

	public static native String getRequestUrlByType(int type);

	public static native String getEncryptRequestStringByType(int type, String textforencryption);

	public static native String getDecryptResponseStringByType(String textfordecryption);

	public static String echo(String textforencryption) {
		return textforencryption;

	}

	public static void logFromNative(String msg) {
		TvLog.debug("Call From C Java void Method " + "currenttimes=" + System.currentTimeMillis() + ";msg=" + msg);
	}

	public static void init(Context context) {

		secureInit(context);
	}
}
