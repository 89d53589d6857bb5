/*
 * Launch screen that branches on a stored first-launch flag. When the flag is not yet true, it
 * sets it and shows a swipeable pager of splash images, and a tap on the pager opens HomeActivity.
 * Otherwise it runs a chained logo animation and opens HomeActivity after 2 seconds. Listeners
 * drive the chain: the white logo fades in once layout is done, its end starts the colour logo,
 * and that end fades in the text while lifting the logo group. Each path finishes this activity
 * after starting the home screen.
 */
package com.galnetec.jk.tv.act;

import android.animation.Animator;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.galnetec.jk.tv.R;
import com.galnetec.jk.tv.adapter.ViewListPagerAdapter;
import com.galnetec.jk.tv.util.PreferenceHelper;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * 引导页面
 *
 */
public class GuideActivity extends BaseActivity {
	/**
	 * One guide page is built per entry, so adding a drawable here adds a page.
	 */
	private static final int[] splashImageIds = {R.drawable.splash1, R.drawable.splash2, R.drawable.splash3};
	private List<View> guidePages;
	private RelativeLayout rootLayout;
	private ViewListPagerAdapter guideAdapter;
	ImageView logoWhite;
	ImageView logoColor;
	ImageView logoText;
	LinearLayout logoLayout;
	public static final String FIRST_LAUNCH_KEY = "isFirst";
	boolean exitPending = false;
	/**
	 * Milliseconds per stage. Three 600 ms stages take 1800 ms, which fits inside the 2000 ms
	 * delay before home opens.
	 */
	int animDuration = 600;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_guide);
		// The flag is stored before the pages are built, so the guide shows only on the launch
		// where it was not yet true.
		if (!(PreferenceHelper.get(FIRST_LAUNCH_KEY, Boolean.class))) {
			PreferenceHelper.put(FIRST_LAUNCH_KEY, true);
			initGuidePages();
		} else {
			initLogoAnimation();
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					// Not once the guide is closed, for example by back during the logo.
					if (isFinishing())
						return;
					Intent intent = new Intent(GuideActivity.this, HomeActivity.class);
					startActivity(intent);
					finish();
				}
			}, 2000);
		}
	}

	/**
	 * Its end callback starts the second stage.
	 */
	Animator.AnimatorListener logoWhiteAnimListener = new Animator.AnimatorListener() {
		@Override
		public void onAnimationStart(Animator animation) {

		}

		@Override
		public void onAnimationEnd(Animator animation) {
			logoWhite.animate().cancel();
			// The colour logo starts at 0.1 alpha and animates up by 1.0.
			logoColor.setAlpha(0.1f);
			logoColor.animate().alphaBy(1.0f).setDuration(animDuration).start();
			logoColor.animate().setListener(logoColorAnimListener);
		}

		@Override
		public void onAnimationCancel(Animator animation) {

		}

		@Override
		public void onAnimationRepeat(Animator animation) {

		}
	};

	Animator.AnimatorListener logoColorAnimListener = new Animator.AnimatorListener() {
		@Override
		public void onAnimationStart(Animator animation) {

		}

		@Override
		public void onAnimationEnd(Animator animation) {
			logoText.setVisibility(View.VISIBLE);
			logoText.setAlpha(0.0f);
			logoText.animate().alphaBy(1.0f).setDuration(animDuration).start();
			// Moves the whole logo group 100 pixels up while the text appears.
			logoLayout.animate().translationYBy(-100.0f).setDuration(animDuration).start();
		}

		@Override
		public void onAnimationCancel(Animator animation) {

		}

		@Override
		public void onAnimationRepeat(Animator animation) {

		}
	};

	private void initLogoAnimation() {
		rootLayout = (RelativeLayout) findViewById(R.id.rllayout);
		logoLayout = (LinearLayout) findViewById(R.id.layout_logo);
		rootLayout.setBackgroundResource(R.drawable.firstbg);
		logoWhite = (ImageView) findViewById(R.id.img_logowhite);
		logoColor = (ImageView) findViewById(R.id.img_logocolor);
		logoText = (ImageView) findViewById(R.id.img_txt);
		// Waiting for global layout gives real measured sizes, which the density scaling below
		// needs.
		logoWhite.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				// On hdpi screens the three images are drawn at twice their measured size, so a
				// 120 by 40 logo becomes 240 by 80. The new params take effect at the next layout
				// pass.
				if (screenDensity == DisplayMetrics.DENSITY_HIGH) {
					int logoWidth = logoWhite.getMeasuredWidth();
					int logoHeight = logoWhite.getMeasuredHeight();
					int txtWidth = logoText.getMeasuredWidth();
					int txtHeight = logoText.getMeasuredHeight();
					logoWhite.getLayoutParams().width = logoWidth * 2;
					logoWhite.getLayoutParams().height = logoHeight * 2;
					logoColor.getLayoutParams().width = logoWidth * 2;
					logoColor.getLayoutParams().height = logoHeight * 2;
					logoText.getLayoutParams().width = txtWidth * 2;
					logoText.getLayoutParams().height = txtHeight * 2;
				}
				logoWhite.setAlpha(0.1f);
				logoWhite.animate().alphaBy(1.0f).setDuration(animDuration).start();
				logoWhite.animate().setListener(logoWhiteAnimListener);
				// Removing the listener keeps this to one run. Left in place, each later layout
				// would double the sizes again and restart the fade.
				logoWhite.getViewTreeObserver().removeGlobalOnLayoutListener(this);
			}
		});
	}

	private void initGuidePages() {
		rootLayout = (RelativeLayout) findViewById(R.id.rllayout);
		guidePages = new ArrayList<View>();
		ImageView imageView;
		// One params object is shared by all pages, all wrap_content.
		LinearLayout.LayoutParams mParams = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

		for (int i = 0; i < splashImageIds.length; i++) {
			imageView = new ImageView(this);
			imageView.setLayoutParams(mParams);
			imageView.setImageResource(splashImageIds[i]);
			guidePages.add(imageView);
		}

		// The pager is built in code and appended to the root layout.
		ViewPager guideImageViewPager = new ViewPager(this);
		guideAdapter = new ViewListPagerAdapter(guidePages);
		guideImageViewPager.setAdapter(guideAdapter);
		rootLayout.addView(guideImageViewPager);
		// Any tap on the pager leaves the guide for the home screen.
		guideImageViewPager.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(GuideActivity.this, HomeActivity.class);
				startActivity(intent);
				finish();
			}
		});
	}

	/**
	 * The first call arms a 500 ms window and shows a toast. A second call within that window
	 * finishes the activity and ends the process with System.exit. After the window closes, the
	 * next call arms it again.
	 */
	private void exitOnDoubleBack() {
		if (!exitPending) {
			exitPending = true;
			Toast.makeText(getApplicationContext(), "再按一次退出程序", Toast.LENGTH_SHORT).show();
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					exitPending = false;
				}
			}, 500);
		} else {
			finish();
			System.exit(0);
		}
	}
}
