/*
 * Starts WebViewActivity through a full Robolectric lifecycle with a URL extra and checks, through
 * the WebView shadow, that this address is the one the activity's web view loaded.
 */
package com.galnetec.jk.tv.act;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.galnetec.jk.tv.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {

    @Test
    public void loadsTheUrlExtraIntoItsWebView() {
        Intent intent = new Intent().putExtra(WebViewActivity.URL_KEY, "http://127.0.0.1/page.html");
        // setup() drives create, start and resume, so any load the activity starts in those
        // callbacks is already recorded when the check runs.
        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        WebView webView = (WebView) activity.findViewById(R.id.webview);
        assertEquals("http://127.0.0.1/page.html", shadowOf(webView).getLastLoadedUrl());
    }
}
