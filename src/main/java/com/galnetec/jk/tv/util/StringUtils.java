package com.galnetec.jk.tv.util;

public class StringUtils {

	/**
	 * True for null or "". Whitespace counts as content, so " " is not empty.
	 */
	public static boolean isEmpty(String str) {
		return str == null || str.length() == 0;
	}
}
