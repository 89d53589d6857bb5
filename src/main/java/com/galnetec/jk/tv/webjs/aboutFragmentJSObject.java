/*
 * JavaScript bridge for the About page's WebView. The two button-value getters always return -1,
 * callNativeBack ignores its argument, and FullscreenToggle forwards to the fragment's
 * adjustFullscreen.
 */
package com.galnetec.jk.tv.webjs;

import android.app.Activity;
import android.webkit.JavascriptInterface;

import com.galnetec.jk.tv.fra.AboutPageFrament;

public class aboutFragmentJSObject {

	private Activity mAct;

	private AboutPageFrament fra;

	public aboutFragmentJSObject(Activity act, AboutPageFrament f) {
		mAct = act;
		fra = f;

	}

	@JavascriptInterface
	public int fastbuttonValue() {
		return -1;
	}
	@JavascriptInterface
	public int slowbuttonValue() {
		return -1;
	}

	@JavascriptInterface
	public void callNativeBack(String str) {

	}


	@JavascriptInterface
	public void FullscreenToggle() {
		fra.adjustFullscreen();

	}
}
