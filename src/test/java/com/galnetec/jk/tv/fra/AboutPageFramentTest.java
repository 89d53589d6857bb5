package com.galnetec.jk.tv.fra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.galnetec.jk.tv.R;
import com.galnetec.jk.tv.TvHost;
import com.galnetec.jk.tv.TvTest;
import com.galnetec.jk.tv.act.HomeActivity;
import com.galnetec.jk.tv.webjs.aboutFragmentJSObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The web about page, which nothing in the app hosts, hosted as HomeActivity hosts its pages. */
@RunWith(RobolectricTestRunner.class)
public class AboutPageFramentTest extends TvTest {

    @Test
    public void shownItsWebViewGetsThePageAddressAndTheBridge() throws Exception {
        HomeActivity home = TvHost.launch(HomeActivity.class, new Intent());
        AboutPageFrament about = new AboutPageFrament();
        int id = home.addFragment(about, R.id.fl_container, AboutPageFrament.class.getSimpleName());
        home.switchToFragment(id);
        TvHost.runUntil(() -> about.getView() != null && about.isVisible(), 5000);
        WebView webView = (WebView) about.getView().findViewById(R.id.webvideo_view);
        // Robolectric's WebView fetches nothing: the fixed address is only recorded, never called.
        assertEquals("http://203.0.113.10:8080/app_push/resources/run/a.html", shadowOf(webView).getLastLoadedUrl());
        assertTrue(shadowOf(webView).getJavascriptInterface("aboutfragmentObj") instanceof aboutFragmentJSObject);
        // A link to another site is not followed inside the view, where its script would get the bridge.
        shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "http://www.example.org/");
        assertEquals("http://203.0.113.10:8080/app_push/resources/run/a.html", shadowOf(webView).getLastLoadedUrl());
    }
}
