/*
 * Shows a login screen whose image is a QR code built at startup from a fixed address, 100 by 100,
 * with null as the last argument.
 */
package com.galnetec.jk.tv.act;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.widget.ImageView;

import com.galnetec.jk.tv.R;
import com.galnetec.jk.tv.util.QrCodeUtils;

public class QRCodeLoginActivity extends BaseActivity {

    private ImageView qrImageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qrcode_login);

        qrImageView = (ImageView)findViewById(R.id.imglogin);
        // Set as the view's background, the bitmap is stretched to the ImageView's bounds.
        qrImageView.setBackground(new BitmapDrawable(QrCodeUtils.createQrBitmapWithLogo("http://www.baidu.com", 100, 100, null)));
    }
}
