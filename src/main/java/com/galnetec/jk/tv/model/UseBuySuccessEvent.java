/*
 * Carries one purchase-success flag, which starts false.
 */
package com.galnetec.jk.tv.model;

/**
 * The only state is the flag itself.
 */
public class UseBuySuccessEvent {

	private boolean buysuccess;

	public boolean isBuysuccess() {
		return buysuccess;
	}

	public void setBuysuccess(boolean buysuccess) {
		this.buysuccess = buysuccess;
	}
	
	

}
