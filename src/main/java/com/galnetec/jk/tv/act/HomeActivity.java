/*
 * Runs the TV home screen, where five tab radio buttons each pick a page fragment shown in one
 * shared container. initViews either creates the fragments or takes back the ones the fragment
 * manager restored, then wires every tab with a click listener and a focus listener that both call
 * the inherited switchToFragment. Custom focus controls on the container and the right info panel
 * override D-pad focus search so focus can hop between page content and the tabs. onCreate then
 * starts the update, banner and maintenance requests, a connectivity receiver that swaps the Wi-Fi
 * icon, and an EventBus subscription, and onDestroy undoes all of these.
 */
package com.galnetec.jk.tv.act;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.galnetec.jk.tv.AppPrefs;
import com.galnetec.jk.tv.R;
import com.galnetec.jk.tv.api.HomeBannerRequest;
import com.galnetec.jk.tv.api.MaintenanceStatusRequest;
import com.galnetec.jk.tv.api.ResponseCallback;
import com.galnetec.jk.tv.api.VersionUpdateRequest;
import com.galnetec.jk.tv.fra.AboutPageFrament2;
import com.galnetec.jk.tv.fra.BaseFragment;
import com.galnetec.jk.tv.fra.FinancesListPageFrament;
import com.galnetec.jk.tv.fra.MyAccountsPageFragment;
import com.galnetec.jk.tv.fra.NewHomePageFragment;
import com.galnetec.jk.tv.fra.SettingFragment;
import com.galnetec.jk.tv.layout.BrowserFrameLayout;
import com.galnetec.jk.tv.layout.BrowserLinearLayout;
import com.galnetec.jk.tv.layout.IFocusControl;
import com.galnetec.jk.tv.logging.TvLog;
import com.galnetec.jk.tv.model.LogInEvent;
import com.galnetec.jk.tv.model.ReponseMode.MaintainStatusResult;
import com.galnetec.jk.tv.model.ReponseMode.RollPics;
import com.galnetec.jk.tv.model.ReponseMode.RollPicsResult;
import com.galnetec.jk.tv.model.ReponseMode.UpdateResult;
import com.galnetec.jk.tv.util.DeviceUtils;
import com.galnetec.jk.tv.util.TimeUtils;
import com.galnetec.jk.tv.widget.CommonDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class HomeActivity extends BaseActivity {

	RadioButton homeTab;
	RadioButton financesTab;
	RadioButton myAccountTab;
	RadioButton aboutTab;
	RadioButton settingTab;
	private BrowserLinearLayout rightInfoLayout;
	BrowserFrameLayout fragmentContainer = null;
	/**
	 * One drawable instance is shared by all tabs as the bottom indicator, so its bounds are reset
	 * to the current tab's width each time it is attached.
	 */
	Drawable tabIndicatorDrawable;

	NewHomePageFragment homeFragment;
	private FinancesListPageFrament financesFragment;
	MyAccountsPageFragment myAccountFragment;
	private AboutPageFrament2 aboutFragment;
	private SettingFragment settingFragment;

	/**
	 * The three request objects are created lazily on first use and kept so onDestroy can cancel
	 * them.
	 */
	private VersionUpdateRequest updateChecker = null;
	private HomeBannerRequest rollPicsLoader = null;
	ArrayList<RollPics> rollPics = null;
	UpdateResult updateResult = null;
	private TextView timeView;
	private ImageView wifiIcon;
	private CommonDialog commonDialog = null;
	private MaintenanceStatusRequest maintainChecker = null;

	/**
	 * Stores the login state from a LogInEvent as the auto-login preference; this is only
	 * delivered between the register call at the end of onCreate and the unregister in onDestroy.
	 */
	@Subscribe
	public void onEventMainThread(LogInEvent event) {
		TvLog.debug("onEventMainThread homeactivity logInEvent");
		AppPrefs.setAutoLogin(event.isLogIn());
	}

	/**
	 * Installed on the fragment container; returning a view from interceptFocusSearch forces that
	 * view as the D-pad target, while returning null leaves the default search in charge.
	 */
	private IFocusControl focusControl = new IFocusControl() {
		@Override
		public void onChildFocus(View child, View focused) {

			TvLog.verbose("focus", "HomeActivity requestChildFocus begin focused=" + focused
					+ (focused != null ? ";focused tag=" + focused.getTag() : "") + ";child=" + child);
			super.onChildFocus(child, focused);
		}

		@Override
		public View interceptFocusSearch(View focused, int direction) {
			// Any exception here, such as a tag that is not a String or a fragment without a view,
			// is swallowed and ends with null, so focus falls back to the default search.
			try {
				if (focused == null)
					return null;

				// Moving up from page content returns to the checked tab: on the home page from
				// any view except the one tagged "ll_arvp_platform" while logged in, on the
				// finances page only from "rb_invest", and on the account page from any view.
				if (direction == View.FOCUS_UP) {
					String tag = (String) focused.getTag();
					if (fragmentContainer.hasFocus() && homeTab.isChecked()) {
						if (tag != null && tag.equals("ll_arvp_platform")) {
							if (AppPrefs.isLoggedIn())
								return null;
							else if (!AppPrefs.isLoggedIn())
								return homeTab;
						}
						return homeTab;
					} else if (financesTab.isChecked() && tag != null && tag.equals("rb_invest")) {
						return financesTab;
					} else if (myAccountTab.isChecked()) {

						return myAccountTab;
					}
				}

				if (direction == View.FOCUS_RIGHT) {
					if (homeTab != null && homeTab.isChecked() && focused.getTag() != null
							&& focused.getTag().toString().equals("card_content_item2"))
						return financesTab;
					if (financesTab != null && financesTab.isChecked() && focused.getTag() != null) {
						int index = 0;
						try {
							// The tag text after its first four characters is parsed as the item
							// number. If that text is "5", then 5 % 3 == 2 and focus jumps right
							// to the account tab. A short or non-numeric tag leaves index 0, which
							// never matches here.
							index = Integer.valueOf(focused.getTag().toString().substring(4));
						} catch (Exception e) {
						}
						if (index % 3 == 2) {
							// The account fragment is told before its tab takes focus, because
							// that focus change makes TabFocusListener switch to its page.
							myAccountFragment.setPendingFocus();
							return myAccountTab;
						}
					}

					// The id compared here is the account tab's own id, and the focused view must
					// also carry a tag.
					if (myAccountTab != null && myAccountTab.isChecked() && focused.getTag() != null
							&& focused.getId() == R.id.btn_myaccount) {
						return aboutTab;
					}

					// On the about page any tagged view moving right goes to the settings tab.
					if (aboutTab != null && aboutTab.isChecked() && focused.getTag() != null)
						return settingTab;
				}

				// Moving left on the finances page uses the same tag parsing. Here index % 3 == 0
				// returns to the home tab, and that includes the fallback index 0 when the tag
				// can't be parsed, so such views always lead left to home.
				if (direction == View.FOCUS_LEFT && financesTab != null && financesTab.isChecked()
						&& focused.getTag() != null) {
					int index = 0;
					try {
						index = Integer.valueOf(focused.getTag().toString().substring(4));
					} catch (Exception e) {
					}
					if (index % 3 == 0) {
						homeFragment.requestFocusOnReturn();
						return homeTab;
					}
				}
			} catch (Exception e) {
			}
			return null;
		}

		@Override
		public boolean interceptRequestFocus(int direction, Rect previouslyFocusedRect) {
			// Only logs and then defers to the default behaviour.
			TvLog.verbose("focus", "HomeActivity onRequestFocusInDescendants ");
			return super.interceptRequestFocus(direction, previouslyFocusedRect);
		}
	};

	/**
	 * A checked tab gets the indicator under it, sized to the tab's measured width and 10 px high.
	 * The home tab uses half its width, so a 200 px tab gets a 100 px line, and it also resets the
	 * home page scroll. An unchecked tab loses its indicator.
	 */
	private CompoundButton.OnCheckedChangeListener checkedListener = new CompoundButton.OnCheckedChangeListener() {
		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			if (isChecked) {
				int divisor = 1;
				if (buttonView.getId() == R.id.btn_home) {
					homeFragment.resetScrollOnReturn();
					divisor = 2;
				}
				Rect bounds = new Rect(0, 0, buttonView.getMeasuredWidth() / divisor, 10);
				tabIndicatorDrawable.setBounds(bounds);
				buttonView.setCompoundDrawables(null, null, null, tabIndicatorDrawable);
			} else {
				buttonView.setCompoundDrawables(null, null, null, null);
			}
		}
	};

	/**
	 * True for 2000 ms after the first back press; a second press inside that window exits.
	 */
	boolean exitPending = false;

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(HomeActivity.this);
		unregisterNetworkReceiver();
		if (updateChecker != null) {
			updateChecker.cancel();
			updateChecker = null;
		}

		if (rollPicsLoader != null) {
			rollPicsLoader.cancel();
			rollPicsLoader = null;
		}

		if (maintainChecker != null) {
			maintainChecker.cancel();
			maintainChecker = null;
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Saves the page index under "currentIndex"; onCreate reads it back to reopen the same
		// tab.
		outState.putInt("currentIndex", currentFragmentId);
	}

	/**
	 * Loads the banner images and keeps them in rollPics. On success the list goes to the home
	 * fragment if both exist; errors are ignored.
	 */
	private void loadRollPics() {
		if (rollPicsLoader == null)
			rollPicsLoader = new HomeBannerRequest();

		rollPicsLoader.execute(this, new ResponseCallback<RollPicsResult<RollPics>>() {
			@Override
			public void onSuccess(String code, String message, RollPicsResult<RollPics> data) {
				if (data != null) {
					rollPics = data.getRollImgs();
					if (homeFragment != null && rollPics != null)
						homeFragment.setRollPics(rollPics);
				}
			}

			@Override
			public void onError(int httpCode, String code, Throwable error) {

			}
		});
	}

	/**
	 * Keeps whatever update result arrives in updateResult; errors are ignored.
	 */
	private void checkUpdate() {
		if (updateChecker == null)
			updateChecker = new VersionUpdateRequest();

		updateChecker.execute(this, new ResponseCallback<UpdateResult>() {
			@Override
			public void onSuccess(String code, String message, UpdateResult data) {
				updateResult = data;
				if (code.equals("00")) {

				}
			}

			@Override
			public void onError(int httpCode, String code, Throwable error) {

			}
		});
	}

	/**
	 * The request is run with a null context, unlike the other two. If the server reports
	 * maintenance, this opens WebViewActivity at the returned forward URL and finishes the home
	 * screen.
	 */
	private void checkMaintainStatus() {
		if (maintainChecker == null)
			maintainChecker = new MaintenanceStatusRequest();

		maintainChecker.execute(null, new ResponseCallback<MaintainStatusResult>() {
			@Override
			public void onSuccess(String code, String message, MaintainStatusResult data) {
				if (data != null && data.isWhcheck()) {
					Intent intent = new Intent(HomeActivity.this, WebViewActivity.class);
					intent.putExtra(WebViewActivity.URL_KEY, data.getForwordurl());
					startActivity(intent);
					finish();
				}
			}

			@Override
			public void onError(int httpCode, String code, Throwable error) {

			}
		});
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_home);

		// The push token is uploaded only when the push agent has a non-empty registration id.
		if (pushAgent != null && pushAgent.getRegistrationId() != null
				&& !pushAgent.getRegistrationId().equals(""))
			BaseActivity.uploadPushToken();

		// restore the current page index
		if (savedInstanceState != null) {
			currentFragmentId = savedInstanceState.getInt("currentIndex");
			// After a restore, the fragment manager has already re-added the old fragments, so
			// they are passed in to be reused rather than added again.
			initViews(getSupportFragmentManager().getFragments());
		} else
			initViews(null);

		switchToFragment(currentFragmentId);

		// Focuses the tab that matches the restored or default page. The indicator is deferred to
		// pre-draw because tabs have no measured width yet in onCreate.
		if (currentFragmentId == homeFragment.getIndex()) {
			homeTab.requestFocus();
			setTabDrawable(homeTab);
		} else if (currentFragmentId == financesFragment.getIndex()) {
			financesTab.requestFocus();
			setTabDrawable(financesTab);
		} else if (currentFragmentId == myAccountFragment.getIndex()) {
			myAccountTab.requestFocus();
			setTabDrawable(myAccountTab);
		} else if (currentFragmentId == aboutFragment.getIndex()) {
			aboutTab.requestFocus();
			setTabDrawable(aboutTab);
		} else if (currentFragmentId == settingFragment.getIndex()) {
			settingTab.requestFocus();
			setTabDrawable(settingTab);
		}

		checkUpdate();
		loadRollPics();
		checkMaintainStatus();
		registerNetworkReceiver();
		EventBus.getDefault().register(HomeActivity.this);
	}

	/**
	 * Returns the first non-null fragment whose tag equals the given one, or null if none does.
	 */
	private BaseFragment findFragment(List<Fragment> fragments, String tag) {
		BaseFragment fragment = null;
		for (Fragment item : fragments) {
			if (item != null && item.getTag().equals(tag)) {
				fragment = (BaseFragment) item;
				break;
			}
		}

		return fragment;
	}

	/**
	 * Each add method creates a new fragment, stores it in its field and adds it to fl_container
	 * tagged with its simple class name, which is the tag findFragment looks for after a restore.
	 */
	private int addHomeFragment() {
		homeFragment = new NewHomePageFragment();
		return addFragment(homeFragment, R.id.fl_container, NewHomePageFragment.class.getSimpleName());
	}

	private int addFinancesFragment() {
		financesFragment = new FinancesListPageFrament();
		return addFragment(financesFragment, R.id.fl_container, FinancesListPageFrament.class
				.getSimpleName());
	}

	private int addMyAccountFragment() {
		myAccountFragment = new MyAccountsPageFragment();
		return addFragment(myAccountFragment, R.id.fl_container, MyAccountsPageFragment.class
				.getSimpleName());
	}

	private int addAboutFragment() {
		aboutFragment = new AboutPageFrament2();
		return addFragment(aboutFragment, R.id.fl_container, AboutPageFrament2.class.getSimpleName());
	}

	private int addSettingFragment() {
		settingFragment = new SettingFragment();
		return addFragment(settingFragment, R.id.fl_container, SettingFragment.class.getSimpleName());
	}

	private void initViews(List<Fragment> fragments) {
		timeView = (TextView) findViewById(R.id.txttime);
		// Shows today's date once; the text is not refreshed later.
		timeView.setText(TimeUtils.formatNow("yyyy年MM月dd日"));

		tabIndicatorDrawable = this.getResources().getDrawable(R.drawable.rggg1);
		fragmentContainer = (BrowserFrameLayout) findViewById(R.id.fl_container);
		rightInfoLayout = (BrowserLinearLayout) findViewById(R.id.rfinfo_right);
		// When the account tab is checked, moving down from the right info panel goes to the view
		// tagged "usernameid" in the account fragment. If that lookup fails it returns null and
		// the default search is used.
		rightInfoLayout.setIFocusControl(new IFocusControl() {
			@Override
			public View interceptFocusSearch(View focused, int direction) {
				if (myAccountTab.isChecked()) {
					if (direction == View.FOCUS_DOWN) {
						try {
							return myAccountFragment.getView().findViewWithTag("usernameid");
						} catch (Exception e) {
						}
					}
				}
				return null;
			}

		});

		homeTab = (RadioButton) findViewById(R.id.btn_home);
		financesTab = (RadioButton) findViewById(R.id.btn_financeslists);
		myAccountTab = (RadioButton) findViewById(R.id.btn_myaccount);
		aboutTab = (RadioButton) findViewById(R.id.btn_about);
		settingTab = (RadioButton) findViewById(R.id.btn_setting);

		fragmentContainer.setIFocusControl(focusControl);

		homeTab.setOnCheckedChangeListener(checkedListener);
		aboutTab.setOnCheckedChangeListener(checkedListener);
		myAccountTab.setOnCheckedChangeListener(checkedListener);
		financesTab.setOnCheckedChangeListener(checkedListener);
		settingTab.setOnCheckedChangeListener(checkedListener);

		// With no restored fragments, all five are added and the home page becomes the current
		// page. Otherwise each fragment is looked up by tag and added only if it is missing, and
		// currentFragmentId is reset to home only when home had to be re-added.
		if (fragments == null) {
			currentFragmentId = addHomeFragment();
			addFinancesFragment();
			addMyAccountFragment();
			addAboutFragment();
			addSettingFragment();
		} else {
			BaseFragment homeFragment = findFragment(fragments, NewHomePageFragment.class
					.getSimpleName());
			if (homeFragment != null)
				this.homeFragment = (NewHomePageFragment) homeFragment;
			else
				currentFragmentId = addHomeFragment();

			BaseFragment financesFragment = findFragment(fragments, FinancesListPageFrament.class
					.getSimpleName());
			if (financesFragment != null)
				this.financesFragment = (FinancesListPageFrament) financesFragment;
			else
				addFinancesFragment();

			BaseFragment myAccountFragment = findFragment(fragments, MyAccountsPageFragment.class
					.getSimpleName());
			if (myAccountFragment != null)
				this.myAccountFragment = (MyAccountsPageFragment) myAccountFragment;
			else
				addMyAccountFragment();

			BaseFragment aboutFragment = findFragment(fragments, AboutPageFrament2.class
					.getSimpleName());
			if (aboutFragment != null)
				this.aboutFragment = (AboutPageFrament2) aboutFragment;
			else
				addAboutFragment();

			BaseFragment settingFragment = findFragment(fragments, SettingFragment.class
					.getSimpleName());
			if (settingFragment != null)
				this.settingFragment = (SettingFragment) settingFragment;
			else
				addSettingFragment();
		}

		// Tabs click event handling
		final int homeIndex = homeFragment.getIndex();
		// Each tab's listeners hold that fragment's index, so clicking or focusing a tab switches
		// straight to its page.
		homeTab.setOnClickListener(new TabClickListener(homeIndex));
		homeTab.setOnFocusChangeListener(new TabFocusListener(homeIndex));

		// finances list
		final int financesIndex = financesFragment.getIndex();
		financesTab.setOnClickListener(new TabClickListener(financesIndex));
		financesTab.setOnFocusChangeListener(new TabFocusListener(financesIndex));

		// my account
		final int myAccountIndex = myAccountFragment.getIndex();
		myAccountTab.setOnClickListener(new TabClickListener(myAccountIndex));
		myAccountTab.setOnFocusChangeListener(new TabFocusListener(myAccountIndex));

		// about
		final int aboutIndex = aboutFragment.getIndex();
		aboutTab.setOnClickListener(new TabClickListener(aboutIndex));
		aboutTab.setOnFocusChangeListener(new TabFocusListener(aboutIndex));

		// Setting
		final int settingIndex = settingFragment.getIndex();
		settingTab.setOnClickListener(new TabClickListener(settingIndex));
		settingTab.setOnFocusChangeListener(new TabFocusListener(settingIndex));

		wifiIcon = (ImageView) findViewById(R.id.imgwf);

		// This replaces the TabClickListener set above for this tab, so a click refreshes the QR
		// code instead. Switching pages for this tab then relies on its focus listener.
		myAccountTab.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				myAccountFragment.refreshQrCode();
			}
		});
	}

	// 设置tab底边横线
	private void setTabDrawable(final RadioButton tab) {
		// A one-shot pre-draw listener. It sizes the indicator from the tab's measured width as
		// checkedListener does, removes itself, and returns false to cancel that frame, so the
		// next frame is drawn with the indicator.
		tab.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
			@Override
			public boolean onPreDraw() {
				int divisor = 1;
				if (tab.getId() == R.id.btn_home) {
					divisor = 2;
				}
				Rect bounds = new Rect(0, 0, tab.getMeasuredWidth() / divisor, 10);
				tabIndicatorDrawable.setBounds(bounds);
				tab.setCompoundDrawables(null, null, null, tabIndicatorDrawable);
				tab.getViewTreeObserver().removeOnPreDrawListener(this);
				return false;
			}
		});
	}

	// switch the current Fragment
	private class TabClickListener implements View.OnClickListener {

		/**
		 * Negative indexes are clamped to 0 both in the constructor and in getIndex.
		 */
		private int index = 0;

		public TabClickListener(int index) {
			if (index <= 0)
				this.index = 0;
			else
				this.index = index;
		}

		public int getIndex() {
			return index < 0 ? 0 : index;
		}

		@Override
		public void onClick(View v) {
			if (v == null)
				return;

			// Switches only when the inherited fragments list holds an entry at this index, and
			// focuses the clicked tab first.
			if (fragments.get(getIndex()) != null) {
				v.requestFocus();
				switchToFragment(getIndex());
			}
		}
	}

	/**
	 * Gaining focus on one of the five tabs checks it, which draws the indicator through
	 * checkedListener, and then switches to its page. For the account tab this is the only way its
	 * page is shown, because its click listener is replaced.
	 */
	private class TabFocusListener implements View.OnFocusChangeListener {
		private int index = 0;

		public TabFocusListener(int index) {
			if (index <= 0)
				this.index = 0;
			else
				this.index = index;
		}

		public int getIndex() {
			return index < 0 ? 0 : index;
		}

		@Override
		public void onFocusChange(View v, boolean hasFocus) {
			if (hasFocus && (v.getId() == R.id.btn_home || v.getId() == R.id.btn_financeslists
					|| v.getId() == R.id.btn_myaccount || v.getId() == R.id.btn_about
					|| v.getId() == R.id.btn_setting)) {
				((RadioButton) v).setChecked(true);
			}
			if (v != null && hasFocus && fragments.get(getIndex()) != null) {
				switchToFragment(getIndex());
			}
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean handled = false;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			playFocusSound();
			handleBackPress();
			handled = true;
		} else
			handled = super.onKeyDown(keyCode, event);
		return handled;
	}

	/**
	 * The first press shows a toast asking for a second press and arms a 2000 ms reset on a
	 * main-thread Handler. A second press in that window finishes the activity and ends the
	 * process with System.exit.
	 */
	private void handleBackPress() {
		if (!exitPending) {
			exitPending = true;
			Toast.makeText(getApplicationContext(), "再按一次退出程序", Toast.LENGTH_SHORT).show();
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					exitPending = false;
				}
			}, 2000);
		} else {
			finish();
			System.exit(0);
		}
	}

	/**
	 * Focusing the tab is enough to check it and show its page through TabFocusListener.
	 */
	public void focusMyAccountTab() {
		myAccountTab.requestFocus();
	}

	private ConnectionChangeReceiver connectionReceiver;
	/**
	 * Set by selectHomeTab and never cleared in this class.
	 */
	public boolean homeRequested = false;
	
	/**
	 * Shows the home page and checks its tab, then puts focus on the container instead of the tab,
	 * so TabFocusListener is not triggered.
	 */
	public void selectHomeTab() {
		homeRequested = true;
		switchToFragment(homeFragment.getIndex());
		homeTab.setChecked(true);
		fragmentContainer.requestFocus();
	}
	
	public void focusAboutTab(){
		aboutTab.requestFocus();
	}

	private void registerNetworkReceiver() {
		// Listens for connectivity broadcasts; the receiver is kept so onDestroy can unregister
		// it.
		IntentFilter intentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
		connectionReceiver = new ConnectionChangeReceiver();
		registerReceiver(connectionReceiver, intentFilter);
	}

	private void unregisterNetworkReceiver() {

		// The null check skips unregistering when registration never took place.
		if (connectionReceiver != null)
			unregisterReceiver(connectionReceiver);
	}

	class ConnectionChangeReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {

			try {
				// A network type of 0 shows the wifi0 icon and any other type shows wifi3. Any
				// exception is swallowed and leaves the icon unchanged.
				int type = DeviceUtils.getNetworkType(context);
				if (type == 0) {
					if (wifiIcon != null)
						wifiIcon.setImageResource(R.drawable.wifi0);
				} else {
					if (wifiIcon != null)
						wifiIcon.setImageResource(R.drawable.wifi3);
				}
			} catch (Exception e) {
			}
		}
	}
}
