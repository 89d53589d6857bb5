/*
 * Carries one logout flag, which is false by Java's default.
 */
package com.galnetec.jk.tv.model;

/**
 * There are no constructors beyond the default one.
 */
public class LogOutEvent {
	private boolean logOut;

	public boolean isLogOut() {
		return logOut;
	}

	public void setLogOut(boolean logOut) {
		this.logOut = logOut;
	}
	

}
