/*
 * Carries one user-change flag, which is false until it is set.
 */
package com.galnetec.jk.tv.model;

/**
 * There is no other state or validation.
 */
public class UserChangeEvent {
	private boolean userchange;

	public boolean isUserchange() {
		return userchange;
	}

	public void setUserchange(boolean userchange) {
		this.userchange = userchange;
	}
	

}
