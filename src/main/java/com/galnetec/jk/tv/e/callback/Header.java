/*
 * Mutable name/value pair; parseHeaders builds one per response header line, so repeated names
 * give repeated entries.
 */
package com.galnetec.jk.tv.e.callback;

public class Header {
	
	private String name = null;
	
	private String value = null;
	
	public Header(String name, String value) {
		setName(name);
		setValue(value);
	}
	
	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

}
