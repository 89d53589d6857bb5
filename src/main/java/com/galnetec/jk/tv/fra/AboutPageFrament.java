/*
 * Shows an about page in a WebView, with a JavaScript bridge, a loading progress bar and an
 * auto-rolling image pager above it. onCreateView builds the WebView, registers the bridge and
 * wires the two clients, but does not load the page itself. The page is loaded in onHiddenChanged
 * each time the fragment becomes visible, so every show reloads it. The progress callback drives
 * the bar, and adjustFullscreen, which is public, sets the window's fullscreen flags to match the
 * current orientation.
 */
package com.galnetec.jk.tv.fra;

import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.ProgressBar;

import com.galnetec.jk.tv.R;
import com.galnetec.jk.tv.logging.TvLog;
import com.galnetec.jk.tv.webjs.aboutFragmentJSObject;
import com.galnetec.jk.tv.widget.AutoRollViewPager;

import java.util.ArrayList;
import java.util.List;

public class AboutPageFrament extends BaseFragment {

	private WebView webView = null;
	private MediaController mediaController = null;
	private int selectedIndex = -1;
	private int lastIndex = -1;
	ProgressBar progressBar = null;

	/**
	 * Besides being the page that is loaded, its authority (host and port) decides which clicked
	 * links may open inside the WebView.
	 */
	private String pageUrl = "http://203.0.113.10:8080/app_push/resources/run/a.html";

	private class AboutWebViewClient extends WebViewClient {

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// Only links to the about page's own server load here, where the page has the bridge.
			if (TextUtils.equals(Uri.parse(url).getAuthority(), Uri.parse(pageUrl).getAuthority())) {
				view.loadUrl(url);
			}
			// Returning true in every case means the WebView never handles the URL itself, so a
			// link to any other authority is dropped rather than opened.
			return true;
		}

	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		 
		super.onHiddenChanged(hidden);
		if (!hidden) {
			// webView is assigned in onCreateView, so this relies on the view having been created
			// before the fragment is shown or hidden.
			webView.loadUrl(pageUrl);
		}
	}

	@SuppressWarnings("deprecation")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View currentView = inflater.inflate(R.layout.about_fragment, null);
		webView = (WebView) currentView.findViewById(R.id.webvideo_view);
		progressBar = (ProgressBar) currentView.findViewById(R.id.pb_progress);
		webView.getSettings().setJavaScriptEnabled(true);
		// Page script reaches the bridge as window.aboutfragmentObj, and the bridge is given this
		// fragment as well as the activity.
		webView.addJavascriptInterface(new aboutFragmentJSObject(getActivity(), this),
				"aboutfragmentObj");
		webView.setWebViewClient(new AboutWebViewClient());
		webView.setWebChromeClient(new WebChromeClient() {
				@Override
				public void onProgressChanged(WebView view, int newProgress) {
					TvLog.info("newProgress =" + newProgress);
					// At 100 the bar is hidden. Below that it is made visible again if an earlier
					// load hid it, then set to the value, so 40 shows the bar at 40.
					if (newProgress >= 100) {
						progressBar.setVisibility(View.GONE);
					} else {
						if (progressBar.getVisibility() == View.GONE)
							progressBar.setVisibility(View.VISIBLE);
						progressBar.setProgress(newProgress);
					}
					super.onProgressChanged(view, newProgress);
				}
			});

		
		//滚动图片部分
		LinearLayout ll_arvp_container = (LinearLayout)currentView.findViewById(R.id.ll_arvp_container);
		LinearLayout llDotsContainer = (LinearLayout)currentView.findViewById(R.id.ll_dots_container);
		
		AutoRollViewPager  arvp = new AutoRollViewPager(getContext(), new AutoRollViewPager.OnPagerClick() {
			@Override
			public void onClick(int position) {
				TvLog.debug("about", "arvp position=" + position);
			}
		});
		arvp.setTag("ll_arvp");
		arvp.setBackgroundResource(R.drawable.select_rectangle_bg);
		ll_arvp_container.addView(arvp);
		
		List<String> list = new ArrayList<String>();
		
		arvp.setImageUrl(list);
		arvp.attachDotGroup(llDotsContainer);
		
		arvp.setRoll(true);
		arvp.startRoll();
		
		return currentView;
	}

	// Switches the window in or out of fullscreen depending on the orientation.
	public void adjustFullscreen() {
	 	// Landscape adds FLAG_FULLSCREEN and lets the layout extend past screen limits, and
	 	// portrait clears both. Any other orientation value leaves the window unchanged.
	 	if (getActivity().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
	 		
			WindowManager.LayoutParams attr = getActivity().getWindow().getAttributes();
			attr.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
			getActivity().getWindow().setAttributes(attr);
			getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);

	    } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
	 	
			WindowManager.LayoutParams attr = getActivity().getWindow().getAttributes();
			attr.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
			getActivity().getWindow().setAttributes(attr);
			getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);

        }
	}


 }
