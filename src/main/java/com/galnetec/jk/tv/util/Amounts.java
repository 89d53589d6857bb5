package com.galnetec.jk.tv.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import java.math.BigDecimal;

public class Amounts {

	/**
	 * Exact decimal sum of two amounts given as text, as plain digits without grouping or exponent:
	 * "100.50" and "20" give "120.50". Both must be numeric; null or other text throws.
	 */
	public static String add(String first, String second) {
		return new BigDecimal(first).add(new BigDecimal(second)).toPlainString();
	}

	/**
	 * Returns a new bitmap of the same size whose corners outside the given radius are transparent.
	 * The source bitmap is left as it is.
	 */
	public static Bitmap roundCorners(Bitmap bitmap, float radius) {
		Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(output);
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		canvas.drawRoundRect(new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight()), radius, radius, paint);
		// Only the pixels inside the rounded rectangle take the source.
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(bitmap, 0, 0, paint);
		return output;
	}

	public static int getScreenHeight(Context context) {
		WindowManager wm = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
		DisplayMetrics metrics = new DisplayMetrics();
		wm.getDefaultDisplay().getMetrics(metrics);
		return metrics.heightPixels;
	}

	/**
	 * True only for a non-empty string of the digits 0-9, such as the "12" of a tag "item12".
	 */
	public static boolean isNumeric(String str) {
		return str != null && str.matches("[0-9]+");
	}
}
