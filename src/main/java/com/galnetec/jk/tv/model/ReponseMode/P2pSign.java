package com.galnetec.jk.tv.model.ReponseMode;

import java.io.Serializable;

/**
 * A label shown on a loan, with its colour as "#RGB" or "#RRGGBB" text.
 */
public class P2pSign implements Serializable {
	private String signName;//标签名称
	private String color;//标签颜色

	public String getSignName() {
		return signName;
	}

	public void setSignName(String signName) {
		this.signName = signName;
	}

	public String getColor() {
		return color;
	}

	public void setColor(String color) {
		this.color = color;
	}
}
