/*
 * Wraps one ArrayList of caller-chosen type T, null until setRollImgs is called.
 */
package com.galnetec.jk.tv.model.ReponseMode;

import java.util.ArrayList;

public class RollPicsResult<T> {
	private ArrayList<T> rollImgs;

	public ArrayList<T> getRollImgs() {
		return rollImgs;
	}

	public void setRollImgs(ArrayList<T> rollImgs) {
		this.rollImgs = rollImgs;
	}
}
