/*
 * Base for the app's activities. Each instance registers itself with the application on create and
 * unregisters on destroy, and records the display size and density into static fields that
 * subclasses read after calling super.onCreate. The first activity created in a process builds the
 * shared static push agent, whose registration callback leads to uploadPushToken. Fragments are
 * added with ids from a counter shared by all activities and kept in a sparse array, with
 * currentFragmentId naming the one shown. Every key press plays a focus sound from a per-activity
 * pool when the sound preference is on.
 */
package com.galnetec.jk.tv.act;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.util.DisplayMetrics;
import android.util.SparseArray;
import android.view.KeyEvent;

import com.galnetec.jk.tv.AppPrefs;
import com.galnetec.jk.tv.GalneTecTvApplication;
import com.galnetec.jk.tv.R;
import com.galnetec.jk.tv.fra.BaseFragment;
import com.galnetec.jk.tv.logging.TvLog;
import com.galnetec.jk.tv.service.MyPushIntentService;
import com.galnetec.jk.tv.stat.Analytics;
import com.galnetec.jk.tv.stat.PushAliasTask;
import com.galnetec.jk.tv.util.PreferenceHelper;
import com.umeng.a.g;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;
import com.umeng.onlineconfig.UmengOnlineConfigureListener;

import org.json.JSONObject;

import java.util.concurrent.atomic.AtomicInteger;

/**
 *
 * 基础页面
 *
 */
public class BaseActivity extends FragmentActivity {
	/**
	 * Static, so each onCreate overwrites these with the most recently created activity's display
	 * metrics.
	 */
	public static int screenWidth;
	public static int screenHeight;
	public static int screenDensity;
	/**
	 * Static and shared across activities, so fragment ids keep growing for the life of the
	 * process and do not restart at 0 in a new activity.
	 */
	private static AtomicInteger fragmentIdCounter = new AtomicInteger(0);
	private GalneTecTvApplication app = null;
	public SparseArray<BaseFragment> fragments = new SparseArray<BaseFragment>();
	/**
	 * Starts at 0, which matches only the very first id the counter hands out; see addFragment.
	 */
	protected int currentFragmentId = 0;
	/**
	 * Static so the push agent is set up once per process, however many activities are created.
	 */
	public static PushAgent pushAgent = null;
	/**
	 * Only a non-empty token leads to an alias upload.
	 */
	public IUmengRegisterCallback registerCallback = new IUmengRegisterCallback() {
		@Override
		public void onRegistered(String deviceToken) {
			TvLog.debug("push", "onRegistered device token=" + deviceToken);

			if (deviceToken != null && !deviceToken.equals("")) {
				uploadPushToken();
			}
		}
	};

	public AudioManager audioManager = null;
	/**
	 * Up to 5 streams can play at once; each activity builds its own pool and releases it in
	 * onDestroy.
	 */
	public SoundPool soundPool = new SoundPool(5, AudioManager.STREAM_SYSTEM, 100);
	/**
	 * Sound id returned by load in initAudio and passed to play.
	 */
	public int focusSoundId;

	/**
	 * super.onCreate must run before getApplication and the window metrics are used, and
	 * subclasses rely on screenDensity being set once this returns.
	 */
	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		app = (GalneTecTvApplication) getApplication();
		app.registerActivity(this);
		// The null check on the static field limits this setup to the first activity of the
		// process.
		if (pushAgent == null) {
			pushAgent = PushAgent.getInstance(this);
			pushAgent.enable(registerCallback);
			pushAgent.setPushIntentServiceClass(MyPushIntentService.class);
			pushAgent.setPushCheck(true);
			Analytics.setOnlineConfigListener(new UmengOnlineConfigureListener() {
				@Override
				public void onDataReceived(JSONObject data) {
					TvLog.debug("onlineconfig string=" + data);
				}
			});
			Analytics.updateOnlineConfig(this);
		}
		initAudio(this);
		initScreenMetrics();
	}

	private void initScreenMetrics() {
		DisplayMetrics dm = new DisplayMetrics();
		this.getWindowManager().getDefaultDisplay().getMetrics(dm);
		screenWidth = dm.widthPixels;
		screenHeight = dm.heightPixels;
		screenDensity = dm.densityDpi;
	}


	@Override
	protected void onResume() {
		super.onResume();
		g.b(this);
	}


	@Override
	protected void onPause() {
		super.onPause();
		g.a(this);
	}


	@Override
	protected void onDestroy() {
		super.onDestroy();
		app.unregisterActivity(this);
		// The pool belongs to this activity, so its loaded sounds are freed together with it.
		soundPool.release();
	}

	public GalneTecTvApplication getApp() {
		return app;
	}

	public SparseArray<BaseFragment> getFragments() {
		return fragments;
	}

	public void setFragments(SparseArray<BaseFragment> fragments) {
		this.fragments = fragments;
	}

	/**
	 * Registers the fragment under a new id, adds it to container resId and returns the id, or -1
	 * for a null fragment. It stays visible only when its id equals currentFragmentId. The first
	 * fragment added in the process gets id 0 and shows. In a later activity the counter may
	 * already be at, say, 3, so the fragment is hidden until showFragment or switchToFragment
	 * selects it.
	 */
	public int addFragment(final BaseFragment fragment, int resId, final String tag) {
		int fid = -1;
		if (null != fragment) {
			final FragmentTransaction trans = getSupportFragmentManager().beginTransaction();
			fid = fragmentIdCounter.getAndIncrement();
			fragments.put(fid, fragment);
			trans.add(resId, fragment, tag);
			fragment.setIndex(fid);
			if (currentFragmentId != fid)
				trans.hide(fragment);
			// Plain commit, unlike the commitAllowingStateLoss used below, is not allowed once the
			// activity state has been saved.
			trans.commit();
		}
		return fid;
	}

	/**
	 * Same as addFragment, but keepIfNeeded true leaves the new fragment visible whatever its id.
	 */
	public int addFragmentKeepVisible(final BaseFragment fragment, int resId, final String tag, boolean keepIfNeeded) {
		int fid = -1;
		if (null != fragment) {
			final FragmentTransaction trans = getSupportFragmentManager().beginTransaction();
			fid = fragmentIdCounter.getAndIncrement();
			fragments.put(fid, fragment);
			trans.add(resId, fragment, tag);
			fragment.setIndex(fid);
			if (currentFragmentId != fid && !keepIfNeeded)
				trans.hide(fragment);
			trans.commit();
		}
		return fid;
	}

	public BaseFragment findFragmentByTag(String tag) {
		return (BaseFragment) getSupportFragmentManager().findFragmentByTag(tag);
	}

	/**
	 * The id here is the fragment manager's id (the container view id), not the index handed out
	 * by addFragment.
	 */
	public BaseFragment findFragmentById(int id) {
		return (BaseFragment) getSupportFragmentManager().findFragmentById(id);
	}

	/**
	 * True only when a fragment with this tag exists and its index is the one currently shown.
	 */
	public boolean isFragmentSelectedByTag(String tag) {
		BaseFragment fragment = findFragmentByTag(tag);
		return (null != fragment) && (fragment.getIndex() == currentFragmentId);
	}

	public boolean isFragmentSelected(int id) {
		BaseFragment fragment = findFragmentById(id);
		return (null != fragment) && (fragment.getIndex() == currentFragmentId);
	}

	/**
	 * Shows the fragment registered under id. If hideCurrent is set and a different registered
	 * fragment is current, it hides that one. An unknown id changes nothing, and currentFragmentId
	 * moves only when the fragment is found.
	 */
	public void showFragment(int id, boolean hideCurrent) {
		BaseFragment fragment = fragments.get(id);
		if (null != fragment) {
			final FragmentTransaction trans = getSupportFragmentManager().beginTransaction();
			trans.show(fragment);
			if (currentFragmentId != id && hideCurrent && fragments.get(currentFragmentId) != null)
				trans.hide(fragments.get(currentFragmentId));
			// Allowing state loss lets the switch run after onSaveInstanceState instead of
			// throwing, at the cost that it may not survive a restore.
			trans.commitAllowingStateLoss();
			currentFragmentId = id;
		}
	}

	/**
	 * Behaves like showFragment with hideCurrent always true.
	 */
	public void switchToFragment(int id) {
		BaseFragment fragment = fragments.get(id);
		if (null != fragment) {
			final FragmentTransaction trans = getSupportFragmentManager().beginTransaction();
			trans.show(fragment);
			if (currentFragmentId != id && fragments.get(currentFragmentId) != null)
				trans.hide(fragments.get(currentFragmentId));
			trans.commitAllowingStateLoss();
			currentFragmentId = id;
		}
	}

	/**
	 * Sends the alias only when the push agent exists, has a non-empty registration id and
	 * AppPrefs holds a non-empty atv value; otherwise it does nothing. Static so the callback and
	 * other code can call it without an activity reference.
	 */
	public static void uploadPushToken() {
		if (pushAgent != null) {
			String deviceToken = pushAgent.getRegistrationId();
			if (deviceToken != null && !deviceToken.equals("")) {
				String atv = AppPrefs.getAtv();
				if (atv != null && !atv.equals("")) {
					new PushAliasTask(pushAgent, atv, "easlendingTv").execute();
				}
			}
		}
	}


	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The sound plays on every key-down, before the default handling decides the return value.
		playFocusSound();
		return super.onKeyDown(keyCode, event);
	}

	private void initAudio(Context ctx) {
		this.audioManager = (AudioManager) ctx.getSystemService(Context.AUDIO_SERVICE);
		// Loads the raw focus sound at priority 1 into this activity's pool.
		this.focusSoundId = this.soundPool.load(ctx, R.raw.focus, 1);
	}

	public void playFocusSound() {
		boolean isSound = PreferenceHelper.get("issound", Boolean.class);
		if (isSound) {
			// Full volume on both channels, priority 1, no loop, normal playback rate.
			soundPool.play(focusSoundId, 1, 1, 1, 0, 1);
		}
	}
}
