/*
 * Holds a boolean flag and a URL string with plain accessors; unset, the flag reads false and the
 * URL reads null.
 */
package com.galnetec.jk.tv.model.ReponseMode;

import java.io.Serializable;

//单一对象，包含:是否维护，链接
public class MaintainStatusResult implements Serializable {

	private boolean whcheck;
	private String forwordurl;
	
	public boolean isWhcheck() {
		return whcheck;
	}

	public void setWhcheck(boolean whcheck) {
		this.whcheck = whcheck;
	}

	public String getForwordurl() {
		return forwordurl;
	}

	public void setForwordurl(String forwordurl) {
		this.forwordurl = forwordurl;
	}
}
