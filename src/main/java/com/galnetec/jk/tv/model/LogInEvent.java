/*
 * Carries one login flag, which starts false.
 */
package com.galnetec.jk.tv.model;

/**
 * Setting the flag is the only way to change it.
 */
public class LogInEvent {
	private boolean isLogIn = false;

	public boolean isLogIn() {
		return isLogIn;
	}

	public void setLogIn(boolean isLogIn) {
		this.isLogIn = isLogIn;
	}

}
