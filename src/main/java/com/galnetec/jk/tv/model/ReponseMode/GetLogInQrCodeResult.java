package com.galnetec.jk.tv.model.ReponseMode;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import java.io.Serializable;

//登录二维码，包含:图片编码
public class GetLogInQrCodeResult implements Serializable {

	private String atv;
	/**
	 * Base64 text of the QR image. setImage keeps imageBmp in step with it; imageBmp is not
	 * serialized, so a deserialized copy has only this text.
	 */
	private String image;
	private transient Bitmap imageBmp =null;
	
	public String getAtv() {
		return atv;
	}

	public void setAtv(String atv) {
		this.atv = atv;
	}

	public String getImage() {
		return image;
	}

	//同时把Base64图片解码成Bitmap
	public void setImage(String image) {
		this.image = image;
		if (image == null)
			imageBmp = null;
		else {
			// Malformed Base64 throws IllegalArgumentException here. Bytes that do not form an
			// image leave imageBmp null.
			byte[] bitmapArray = Base64.decode(image, Base64.DEFAULT);
			setImageBmp(BitmapFactory.decodeByteArray(bitmapArray, 0,
					bitmapArray.length));
		}
	}

	public Bitmap getImageBmp() {
		return imageBmp;
	}

	public void setImageBmp(Bitmap imageBmp) {
		this.imageBmp = imageBmp;
	}
}
