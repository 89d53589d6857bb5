/*
 * Turns text into a QR code bitmap with ZXing, optionally with a logo drawn in the middle. Both
 * public methods encode with UTF-8 and the highest error-correction level, map each matrix cell to
 * an opaque black or white pixel, and build an ARGB_8888 bitmap. createQrBitmapWithLogo then
 * passes that bitmap through mergeLogo and re-encodes it as JPEG. One static MultiFormatWriter
 * serves every call.
 */
package com.galnetec.jk.tv.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.Hashtable;

public class QrCodeUtils {
	
	private static final int BLACK = 0xFF000000;
	
	private static final int WHITE = 0xFFFFFFFF;
	
	private static MultiFormatWriter writer = new MultiFormatWriter();
	
	/**
	 * Returns null for null or empty content and on a WriterException. The pixel size follows
	 * bitMatrix.getWidth() and getHeight().
	 */
	public static Bitmap createQrBitmapWithLogo(String content, int widthPix, int heightPix, Bitmap logoBm) {
		Bitmap bitmap = null;

		try {
			if (null == content || "".equals(content)) {
				return null;
			}

			// 配置参数
			Hashtable<EncodeHintType, Object> hints = new Hashtable<EncodeHintType, Object>();
			hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
			// Level H gives the most error correction, leaving the code readable with part of its
			// centre hidden by the logo.
			hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);

			// 生成二维码矩阵信息
			BitMatrix bitMatrix = writer.encode(content, BarcodeFormat.QR_CODE, widthPix, heightPix, hints);
			int width = bitMatrix.getWidth();
			int height = bitMatrix.getHeight();
			// Pixels are stored row by row, so cell (x, y) lands at index y * width + x; in a 3x3
			// matrix, (2, 1) lands at 5.
			int[] pixels = new int[width * height];

			// 按照二维码的算法，逐个生成二维码的图片，两个for循环是图片横列扫描的结果
			for (int y = 0; y < height; y++) {
				for (int x = 0; x < width; x++) {
					if (bitMatrix.get(x, y)) {
						pixels[y * width + x] = BLACK;
					} else {
						pixels[y * width + x] = WHITE;
					}
				}
			}

			// 生成二维码图片的格式
			bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);

			// Offset 0 and stride width match the row-major layout of the pixels array.
			bitmap.setPixels(pixels, 0, width, 0, 0, width, height);

			if (logoBm != null) {
				bitmap = mergeLogo(bitmap, logoBm);
			}

			// 压缩为JPEG后重新解码
			ByteArrayOutputStream baos = new ByteArrayOutputStream();

			// JPEG has no alpha channel, so the decoded copy is opaque. Quality 100 keeps the
			// compression loss as small as the format allows.
			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);

			ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());
			Bitmap bitmap2 = BitmapFactory.decodeStream(isBm);

			// The encoded bitmap is recycled only when decoding produced a replacement; otherwise
			// the uncompressed bitmap is returned.
			if (bitmap2 != null) {
				bitmap.recycle();
				bitmap = bitmap2;
			}
		} catch (WriterException e) {
			e.printStackTrace();
		}

		return bitmap;
	}

	/**
	 * 绘制logo
	 * @param qrBitmap
	 * @param logoBitmap
	 * @return
	 */
	private static Bitmap mergeLogo(Bitmap qrBitmap, Bitmap logoBitmap) {
		Bitmap outBitmap = null;

		// A missing or zero-sized QR bitmap yields null, while a missing or zero-sized logo yields
		// the QR bitmap unchanged.
		if (null == qrBitmap) {
			return outBitmap;
		}

		if (null == logoBitmap) {
			return qrBitmap;
		}

		// 二维码图片的宽高
		int qrBitmapWidth = qrBitmap.getWidth();
		int qrBitmapHeight = qrBitmap.getHeight();

		// logo的宽高
		int logoBitmapWidth = logoBitmap.getWidth();
		int logoHeitht = logoBitmap.getHeight();

		if (qrBitmapWidth == 0 || qrBitmapHeight == 0) {
			return outBitmap;
		}

		if (logoBitmapWidth == 0 || logoHeitht == 0) {
			return qrBitmap;
		}

		// 缩放倍数：使logo宽度为二维码宽度的1/5
		float widthScalar = 1.0f * qrBitmapWidth / 5 / logoBitmapWidth;

		outBitmap = Bitmap.createBitmap(qrBitmapWidth, qrBitmapHeight, Bitmap.Config.ARGB_8888);

		try {
			Canvas canvas = new Canvas(outBitmap);

			canvas.drawBitmap(qrBitmap, 0, 0, null);
			// Scaling about the centre shrinks everything drawn afterwards, so the logo ends up
			// one fifth of the QR width: a 500-pixel code and a 200-pixel logo give 500 / 5 / 200
			// = 0.5, a 100-pixel logo.
			canvas.scale(widthScalar, widthScalar, qrBitmapWidth / 2, qrBitmapHeight / 2);

			// 绘制logo
			int logoX = (qrBitmapWidth - logoBitmapWidth) / 2;
			// These offsets centre the logo at full size. Because the scale pivots on the centre,
			// the logo's centre stays at the centre of the code after shrinking.
			int logoY = (qrBitmapHeight - logoHeitht) / 2;

			canvas.drawBitmap(logoBitmap, logoX, logoY, null);
			canvas.save(Canvas.ALL_SAVE_FLAG);
			canvas.restore();
		} catch (Exception e) {
			// Any exception while drawing discards the output, and null is returned.
			outBitmap = null;
			e.getStackTrace();
		}

		return outBitmap;
	}
	
	/**
	 * 生成二维码Bitmap
	 * @param content	:内容
	 * @param widthPix	:图片宽度
	 * @param heightPix	:图片高度
	 * @return
	 */
	public static Bitmap createQrBitmap(String content, int widthPix, int heightPix) {
		// 配置参数
		Hashtable<EncodeHintType, Object> hints = new Hashtable<EncodeHintType, Object>();
		hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
		hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);

		// 生成二维码矩阵信息
		BitMatrix bitMatrix;
		
		try {
			// Unlike the logo variant, this does not check for empty content and does no JPEG
			// round trip. If WriterException is thrown, it returns null.
			bitMatrix = writer.encode(content, BarcodeFormat.QR_CODE, widthPix, heightPix, hints);
		} catch (WriterException e) {
			e.printStackTrace();
			return null;
		}
		
		int width = bitMatrix.getWidth();
		int height = bitMatrix.getHeight();
		// Same row-major fill as the logo variant. The bitmap takes the matrix dimensions.
		int[] pixels = new int[width * height];

		// 按照二维码的算法，逐个生成二维码的图片，两个for循环是图片横列扫描的结果
		for (int y = 0; y < height; y++) {
			for (int x = 0; x < width; x++) {
				if (bitMatrix.get(x, y)) {
					pixels[y * width + x] = BLACK;
				} else {
					pixels[y * width + x] = WHITE;
				}
			}
		}
		
		// 生成二维码图片的格式
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);

		bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
		
		return bitmap;
	}
}
