/*
 * Launches the QR login activity, takes the bitmap set as the background of its login image view,
 * and decodes it with ZXing to check that what is drawn is a readable QR code of the expected
 * text. The bitmap's ARGB pixels are turned into a one-byte-per-pixel gray array. An anonymous
 * LuminanceSource serves that array to a HybridBinarizer and a QRCodeReader.
 */
package com.galnetec.jk.tv.act;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.galnetec.jk.tv.R;
import com.galnetec.jk.tv.TvHost;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.LuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class QRCodeLoginActivityTest {

    @Test
    public void showsTheQrCodeItBuilds() throws Exception {
        QRCodeLoginActivity activity = TvHost.launch(QRCodeLoginActivity.class, new Intent());
        // The picture is the view's background, not its source drawable, so this cast chain throws
        // a ClassCastException if the background is anything but a BitmapDrawable.
        Bitmap bitmap = ((BitmapDrawable) ((ImageView) activity.findViewById(R.id.imglogin)).getBackground()).getBitmap();
        int w = bitmap.getWidth();
        int[] argb = new int[w * bitmap.getHeight()];
        bitmap.getPixels(argb, 0, w, 0, 0, w, bitmap.getHeight());
        // One byte per pixel, row by row with stride w, so row y starts at index y * w; in a
        // 3-pixel-wide bitmap, row 2 spans indices 6 to 8.
        byte[] gray = new byte[argb.length];
        for (int i = 0; i < argb.length; i++) {
            gray[i] = (byte) argb[i]; // black and white: the blue channel is the luminance
        }
        LuminanceSource source = new LuminanceSource(w, bitmap.getHeight()) {
            @Override
            public byte[] getRow(int y, byte[] row) {
                // Returns a fresh copy of the row on each call and ignores the reusable row buffer
                // the reader passes in.
                return Arrays.copyOfRange(gray, y * w, y * w + w);
            }

            @Override
            public byte[] getMatrix() {
                return gray;
            }
        };
        // What the screen shows is a readable QR code of the address the activity encodes.
        assertEquals("http://www.baidu.com", new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText());
    }
}
