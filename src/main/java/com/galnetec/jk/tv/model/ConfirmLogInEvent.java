/*
 * Carries one confirm-login flag, which is false until it is set.
 */
package com.galnetec.jk.tv.model;

/**
 * No other state is kept, so an instance means only its single flag.
 */
public class ConfirmLogInEvent {
	private boolean isConfirmLogIn = false;

	public boolean isConfirmLogIn() {
		return isConfirmLogIn;
	}

	public void setConfirmLogIn(boolean isConfirmLogIn) {
		this.isConfirmLogIn = isConfirmLogIn;
	}
	
	

}
