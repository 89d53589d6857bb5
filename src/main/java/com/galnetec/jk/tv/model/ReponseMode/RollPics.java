package com.galnetec.jk.tv.model.ReponseMode;

import java.io.Serializable;

/**
 * One home banner: the image address and the page it links to. url may be empty, and then the
 * banner opens nothing.
 */
public class RollPics implements Serializable {
	private String img;//图片地址
	private String url;//链接地址

	public String getImg() {
		return img;
	}

	public void setImg(String img) {
		this.img = img;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
