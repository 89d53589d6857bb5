/*
 * Opens a WebView on the address passed in the launching intent under URL_KEY, with JavaScript
 * enabled; without that extra nothing is loaded and the view stays blank.
 */
package com.galnetec.jk.tv.act;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.galnetec.jk.tv.R;

public class WebViewActivity extends Activity {
    public final static String URL_KEY = "url";
    private WebView webView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        webView = (WebView) findViewById(R.id.webview);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // With wide viewport off, pages are laid out to the WebView's own width rather than a
        // width from the page's viewport meta tag.
        webSettings.setUseWideViewPort(false);

        if (getIntent() != null && getIntent().getStringExtra(URL_KEY) != null) {
            webView.loadUrl(getIntent().getStringExtra(URL_KEY));
        }
    }
}
