/*
 * Drives a TV home screen: a left panel with logged-out and logged-in forms, a banner pager, two
 * product tiles and a trade-volume figure. bindViews wires each tile's focus scaling, key sound,
 * D-pad focus overrides and click action, and the network callbacks then write into those bound
 * views. Login state is read from AppPrefs and updated by EventBus events; every switch to the
 * logged-in panel requests the user profile, whose stored fields refreshUserInfo then shows. The
 * product list reloads on view creation, on resume and each time the fragment is shown again, when
 * one-shot flags set from outside may also restore focus or reset the scroll.
 */
package com.galnetec.jk.tv.fra;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.galnetec.jk.tv.AppPrefs;
import com.galnetec.jk.tv.PreferenceKeys;
import com.galnetec.jk.tv.R;
import com.galnetec.jk.tv.act.HomeActivity;
import com.galnetec.jk.tv.act.InvestInfoActivity;
import com.galnetec.jk.tv.act.WebViewActivity;
import com.galnetec.jk.tv.api.ProductListRequest;
import com.galnetec.jk.tv.api.ResponseCallback;
import com.galnetec.jk.tv.api.TotalTradeVolumeRequest;
import com.galnetec.jk.tv.api.UserProfileRequest;
import com.galnetec.jk.tv.logging.TvLog;
import com.galnetec.jk.tv.layout.BrowserPercentRelativeLayout;
import com.galnetec.jk.tv.layout.IFocusControl;
import com.galnetec.jk.tv.model.LogInEvent;
import com.galnetec.jk.tv.model.ReponseMode.CommonListResult;
import com.galnetec.jk.tv.model.ReponseMode.P2pListResult;
import com.galnetec.jk.tv.model.ReponseMode.RollPics;
import com.galnetec.jk.tv.model.ReponseMode.UserProfileResult;
import com.galnetec.jk.tv.model.UseBuySuccessEvent;
import com.galnetec.jk.tv.model.UserChangeEvent;
import com.galnetec.jk.tv.store.UserProfileKeys;
import com.galnetec.jk.tv.util.PreferenceHelper;
import com.galnetec.jk.tv.widget.AutoRollViewPager;
import com.galnetec.jk.tv.widget.CustomDialog;
import com.galnetec.jk.tv.widget.ReflectItemView;
import com.galnetec.jk.tv.widget.SmoothHorizontalScrollView;
import com.galnetec.jk.tv.widget.WXLoginDialog;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class NewHomePageFragment extends BaseFragment {

	private BrowserPercentRelativeLayout homeLayout;// 布局
	private BrowserPercentRelativeLayout mainLayout;// 布局
	private BrowserPercentRelativeLayout netErrorLayout;// 布局
	private BrowserPercentRelativeLayout leftPanel;
	private BrowserPercentRelativeLayout leftAltPanel;
	public ReflectItemView leftUpItem;
	public ReflectItemView leftDownItem;
	public ReflectItemView secondItem, thirdItem, fourthItem;
	private LinearLayout dotsLayout;
	private LinearLayout rollContainer;
	AutoRollViewPager rollPager;// 图片轮播控件
	/**
	 * Link for each banner page, kept index-aligned with the pager's image list by setRollPics.
	 */
	ArrayList<String> rollLinks;
	TextView firstRate;
	TextView firstRebate;
	TextView firstDay;
	TextView firstAmount;
	TextView secondRate;
	TextView secondRebate;
	TextView secondDay;
	TextView secondAmount;

	/**
	 * Loan ids of the two product tiles; they stay null until a list with exactly two results
	 * arrives, and until then a logged-in click on those tiles does nothing.
	 */
	String firstLoanId = null;
	String secondLoanId = null;

	TextView nameText;
	TextView totalAmountText;
	TextView tradeVolumeText;
	ImageView realNameIcon;
	ImageView payIcon;
	ImageView riskIcon;

	CustomDialog customDialog = null;
	WXLoginDialog wxLoginDialog = null;

	private SmoothHorizontalScrollView scrollView;
	private UserProfileRequest userProfileApi;
	private TotalTradeVolumeRequest tradeVolumeApi;
	private ProductListRequest p2pListApi = null;

	/**
	 * The focused tile grows to 110% and is brought to the front so its enlarged edges draw over
	 * its neighbours; losing focus scales it back to 100%.
	 */
	View.OnFocusChangeListener focusListener = new View.OnFocusChangeListener() {

		@Override
		public void onFocusChange(View v, boolean hasFocus) {
			if (hasFocus) {
				v.animate().scaleX(1.1f).scaleY(1.1f).start();
				v.bringToFront();
			} else {
				v.animate().scaleX(1.0f).scaleY(1.0f).start();
			}
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registered here and unregistered in onDestroy, so the subscription spans the whole
		// fragment lifetime rather than each view; the handlers use the leftPanel null check to
		// tell whether views exist.
		EventBus.getDefault().register(this);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View rootView = inflater.inflate(R.layout.fragment_home, null);
		bindViews(rootView);
		// bindViews must run first because the request callbacks and refreshUserInfo write
		// directly into the bound views.
		loadTradeVolume();
		initData();

		// When a session exists and the stored atv value is non-empty, the WeChat login dialog is
		// shown over the freshly built view.
		if (AppPrefs.isLoggedIn()
				&& !TextUtils.isEmpty(AppPrefs.getAtv())) {
			showWXLoginDialog();
		}
		return rootView;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	private void initData() {
		// Shows whatever profile values are already stored before the product list request goes
		// out.
		refreshUserInfo();
		loadP2pList();
	}

	private void bindViews(View rootView) {
		homeLayout = (BrowserPercentRelativeLayout) rootView
				.findViewById(R.id.newhome);
		mainLayout = (BrowserPercentRelativeLayout) rootView.findViewById(R.id.home_main);
		netErrorLayout = (BrowserPercentRelativeLayout) rootView
				.findViewById(R.id.home_main_neterror);

		leftPanel = (BrowserPercentRelativeLayout) rootView.findViewById(R.id.lefta);
		leftAltPanel = (BrowserPercentRelativeLayout) rootView.findViewById(R.id.leftb);
		leftUpItem = (ReflectItemView) rootView.findViewById(R.id.leftup);
		leftDownItem = (ReflectItemView) rootView.findViewById(R.id.leftdown);
		secondItem = (ReflectItemView) rootView.findViewById(R.id.ll2);
		thirdItem = (ReflectItemView) rootView.findViewById(R.id.ll3);
		fourthItem = (ReflectItemView) rootView.findViewById(R.id.ll4);

		leftUpItem.setOnFocusChangeListener(focusListener);
		leftDownItem.setOnFocusChangeListener(focusListener);
		secondItem.setOnFocusChangeListener(focusListener);
		thirdItem.setOnFocusChangeListener(focusListener);
		fourthItem.setOnFocusChangeListener(focusListener);
		leftUpItem.setOnKeyListener(keyListener);
		leftDownItem.setOnKeyListener(keyListener);
		secondItem.setOnKeyListener(keyListener);
		thirdItem.setOnKeyListener(keyListener);
		fourthItem.setOnKeyListener(keyListener);

		dotsLayout = (LinearLayout) rootView.findViewById(R.id.ll_dots);
		// The pager is built in code and added to the container, so the layout only supplies an
		// empty holder.
		rollPager = new AutoRollViewPager(getContext(), null);
		rollContainer = (LinearLayout) rootView.findViewById(R.id.ll_avp);
		rollContainer.addView(rollPager);

		firstRate = (TextView) rootView.findViewById(R.id.tv_first_rate);
		firstRebate = (TextView) rootView.findViewById(R.id.tv_first_rate2);
		firstDay = (TextView) rootView.findViewById(R.id.tv_first_day);
		firstAmount = (TextView) rootView.findViewById(R.id.tv_first_amt);
		secondRate = (TextView) rootView.findViewById(R.id.tv_second_rate);
		secondRebate = (TextView) rootView.findViewById(R.id.tv_second_rate2);
		secondDay = (TextView) rootView.findViewById(R.id.tv_second_day);
		secondAmount = (TextView) rootView.findViewById(R.id.tv_second_amt);

		nameText = (TextView) rootView.findViewById(R.id.tv_name);
		totalAmountText = (TextView) rootView.findViewById(R.id.tv_totalamt);
		realNameIcon = (ImageView) rootView.findViewById(R.id.img_realname);
		payIcon = (ImageView) rootView.findViewById(R.id.img_haspay);
		riskIcon = (ImageView) rootView.findViewById(R.id.img_isrisk);

		// Status icons start hidden; refreshUserInfo makes each visible only when its stored flag
		// is "1".
		realNameIcon.setVisibility(View.INVISIBLE);
		payIcon.setVisibility(View.INVISIBLE);
		riskIcon.setVisibility(View.INVISIBLE);
		
		tradeVolumeText = (TextView) rootView.findViewById(R.id.account1_2);
		
		scrollView = (SmoothHorizontalScrollView) rootView.findViewById(R.id.scrollview);

		WindowManager wm = (WindowManager) getContext().getSystemService(
				Context.WINDOW_SERVICE);
		int width = wm.getDefaultDisplay().getWidth();
		int height = wm.getDefaultDisplay().getHeight();

		// Both layouts are 11/10 of the display width, computed before dividing: a 1920 px display
		// gives 1920*11/10 = 2112 px.
		mainLayout.getLayoutParams().width = width*11/10;
		netErrorLayout.getLayoutParams().width = width*11/10;
		
		// Replaces the default focus search for specific tile/direction pairs; any other pair
		// returns null and is left to the layout.
		mainLayout.setIFocusControl(new IFocusControl() {

			@Override
			public View interceptFocusSearch(View focused, int direction) {
				if (focused != null) {
					if (direction == View.FOCUS_UP) {
						if (focused != null) {
							if (focused.getId() == R.id.leftdown) {
								return leftUpItem;
							}
						}
					}
					if (direction == View.FOCUS_RIGHT) {
						if (focused.getId() == R.id.leftdown) {
							return secondItem;
						} else if (focused.getId() == R.id.ll4) {
							return activity
									.findViewById(R.id.btn_financeslists);
						}
					}
					// Moving left from either left tile returns the tile itself, so focus stays
					// put instead of leaving the content.
					if (direction == View.FOCUS_LEFT) {
						if (focused.getId() == R.id.leftup) {
							return leftUpItem;
						} else if (focused.getId() == R.id.leftdown) {
							return leftDownItem;
						}
					}
					// Moving down from the right-hand tiles likewise returns the same tile,
					// holding focus in place.
					if (direction == View.FOCUS_DOWN) {
						if (focused.getId() == R.id.ll2) {
							return secondItem;
						} else if (focused.getId() == R.id.ll3) {
							return thirdItem;
						} else if (focused.getId() == R.id.ll4) {
							return fourthItem;
						}
					}
				}
				return null;
			}

		});

		leftUpItem.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Logged-out users get the login dialog in its non-product mode; logged-in users
				// are sent to the account tab of the hosting HomeActivity.
				if(!AppPrefs.isLoggedIn()){
					showLoginDialog(false);
				}
				else {
					((HomeActivity) activity).focusMyAccountTab();
				}
				
			}
		});

		leftDownItem.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				((HomeActivity) activity).focusAboutTab();
			}
		});

		secondItem.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// rollLinks is filled in the same order as the pager images in setRollPics, so the
				// current page index selects that page's link. Nothing opens while there is no
				// banner or the link is null or empty.
				if (rollLinks != null && !rollLinks.isEmpty() && rollPager != null
						&& rollLinks.get(rollPager.getCurrentItem()) != null
						&& !"".equals(rollLinks.get(rollPager.getCurrentItem()))) {
					Intent intent = new Intent(getContext(),
							WebViewActivity.class);
					intent.putExtra("url",
							rollLinks.get(rollPager.getCurrentItem()));
					startActivity(intent);
				}
			}
		});

		thirdItem.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Product tiles need a session; the dialog is opened with forProductDetail true so
				// it knows the login came from a product tile.
				if (!AppPrefs.isLoggedIn()) {
					showLoginDialog(true);
				} else {
					if (firstLoanId != null) {
						Intent intent = new Intent(getContext(),
								InvestInfoActivity.class);
						intent.putExtra(PreferenceKeys.keyLoanId, firstLoanId);
						startActivity(intent);
					}
				}
			}
		});

		fourthItem.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (!AppPrefs.isLoggedIn()) {
					showLoginDialog(true);
				} else {
					if (secondLoanId != null) {
						Intent intent = new Intent(getContext(),
								InvestInfoActivity.class);
						intent.putExtra(PreferenceKeys.keyLoanId, secondLoanId);
						startActivity(intent);
					}
				}
			}
		});

		// Initial D-pad focus goes to the top-left tile.
		if (leftUpItem != null) {
			leftUpItem.requestFocus();
		}
	}

	/**
	 * Splits each banner into parallel lists, images for the pager and links into rollLinks, e.g.
	 * two banners give imageUrls [a, b] and rollLinks [linkA, linkB], then starts auto-rolling.
	 * The pager is made non-focusable so D-pad focus stays on the tiles while secondItem's click
	 * reads the pager's current page.
	 */
	public void setRollPics(ArrayList<RollPics> imagelinks) {
		ArrayList<String> imageUrls = new ArrayList<String>();
		rollLinks = new ArrayList<String>();
		for (int i = 0; i < imagelinks.size(); i++) {
			imageUrls.add(imagelinks.get(i).getImg());
			rollLinks.add(imagelinks.get(i).getUrl());
		}
		rollPager.setImageUrl(imageUrls);
		rollPager.attachDotGroup(dotsLayout);
		rollPager.setRoll(true);
		rollPager.startRoll();
		rollPager.setFocusable(false);
	}

	/* 投资产品列表api */
	private void loadP2pList() {
		if (p2pListApi == null) {
			p2pListApi = new ProductListRequest();
		}
		p2pListApi.setPage(1);
		p2pListApi.setPageSize(2);
		p2pListApi
				.execute(
						activity,
						new ResponseCallback<CommonListResult<P2pListResult>>() {

							@Override
							public void onSuccess(
									String rtCode,
									String rtMsg,
									CommonListResult<P2pListResult> responseData) {
								// Any non-null response switches to the main layout, but the tiles
								// are filled only when exactly two results come back; otherwise
								// their text and loan ids keep their previous values.
								if (responseData != null) {
									showMainLayout();
									if (responseData.getResults() != null
											&& responseData.getResults().size() == 2) {
										P2pListResult firstData = responseData
												.getResults().get(0);
										P2pListResult secondData = responseData
												.getResults().get(1);
										firstRate.setText(firstData.getRate()
												+ "%");
										// The rebate label is shown only for a positive rebate,
										// e.g. "1.5" becomes "+1.5%"; INVISIBLE keeps its space so
										// the rest of the tile does not shift.
										if (firstData.getRebate() != null
												&& Double.parseDouble(firstData
												.getRebate()) > 0) {
											firstRebate.setVisibility(View.VISIBLE);
											firstRebate
													.setText("+"
															+ firstData
																	.getRebate()
															+ "%");
										} else {
											firstRebate
													.setVisibility(View.INVISIBLE);
										}
										// The unit is matched in English (case-insensitive) or in
										// its localized form; anything matching neither the day
										// nor the month forms keeps the initial unit name.
										String unit = firstData
												.getInvestDaysUnit();
										String unitName = "年";
										if (unit.equalsIgnoreCase("DAY")
												|| unit.equals("天")) {
											unitName = "天";
										} else if (unit.equalsIgnoreCase("MONTH")
												|| unit.equals("个月")) {
											unitName = "月";
										}
										firstDay.setText("期限"
												+ firstData.getInvestDays()
												+ unitName);
										// Shows the amount still open for investment, a whole
										// number with grouping. For example, 1,000,000 -
										// 250,000 = 750,000 shows as "750,000元".
										String firstDataAmountText = String
												.format("%,d", firstData
														.getTotalAmount()
														- firstData
																.getTenderAmount());
										firstAmount.setText(firstDataAmountText
												+ "元");

										secondRate.setText(secondData.getRate()
												+ "%");
										if (secondData.getRebate() != null
												&& Double.parseDouble(secondData
												.getRebate()) > 0) {
											secondRebate.setVisibility(View.VISIBLE);
											secondRebate
													.setText("+"
															+ secondData
																	.getRebate()
															+ "%");
										} else {
											secondRebate
													.setVisibility(View.INVISIBLE);
										}
										String unit2 = secondData
												.getInvestDaysUnit();
										String unitName2 = "年";
										if (unit2.equalsIgnoreCase("DAY")
												|| unit2.equals("天")) {
											unitName2 = "天";
										} else if (unit2
												.equalsIgnoreCase("MONTH")
												|| unit2.equals("个月")) {
											unitName2 = "月";
										}
										secondDay.setText("期限"
												+ secondData.getInvestDays()
												+ unitName2);
										// Same remaining-amount calculation as the first tile:
										// total minus tendered, grouped with commas.
										String secondDataAmountText = String
												.format("%,d", secondData
														.getTotalAmount()
														- secondData
																.getTenderAmount());
										secondAmount
												.setText(secondDataAmountText
														+ "元");

										// Loan ids are updated last, after the tile text, and are
										// what the tile click handlers pass on as keyLoanId.
										firstLoanId = firstData.getLoanId();
										secondLoanId = secondData.getLoanId();
									}
								} else {
									showNetError();
									Toast.makeText(AppPrefs.getAppContext(),
											R.string.loginbmperror,
											Toast.LENGTH_LONG).show();
								}
							}

							@Override
							public void onError(int status, String responseString,
									Throwable throwable) {
								showNetError();
								Toast.makeText(AppPrefs.getAppContext(),
										R.string.loginbmperror,
										Toast.LENGTH_LONG).show();
							}
						});
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	/**
	 * One-shot flags set by requestFocusOnReturn and resetScrollOnReturn and consumed in
	 * onHiddenChanged; when both are set, only the focus flag is consumed and the scroll flag
	 * waits for the next show.
	 */
	private boolean restoreFocusPending = false;
	private boolean scrollResetPending = false;

	/**
     * 登录状态改变
     */
	@Subscribe
	public void onEventMainThread(final LogInEvent event) {
		// Setting leftPanel to null in onDestroy makes this and the other event handlers skip their work.
		// Posting to the panel runs the UI update through the view's message queue.
		if (leftPanel != null) {
			// The auto-login preference is updated right away on the posting thread, before the UI
			// update is queued.
			AppPrefs.setAutoLogin(event.isLogIn());
			leftPanel.post(new Runnable() {
				@Override
				public void run() {
					// An open login dialog is closed and its field cleared on any login change,
					// with forProductDetail set to false before the dismiss.
					if (customDialog != null) {
						customDialog.forProductDetail = false;
						customDialog.dismiss();
						customDialog = null;
					}
					// Name, balance and icons are blanked first so the previous user's values are
					// not shown while showLoggedInPanel's profile request is pending.
					if (AppPrefs.isLoggedIn()) {
						nameText.setText("");
						totalAmountText.setText("￥ --");
						realNameIcon.setVisibility(View.INVISIBLE);
						riskIcon.setVisibility(View.INVISIBLE);
						payIcon.setVisibility(View.INVISIBLE);
						showLoggedInPanel();
					} else {
						showLoggedOutPanel();
					}
				}
			});
		}
	}

	@Subscribe
	public void onEventMainThread(final UserChangeEvent event) {
		TvLog.debug("clb", "onEventMainThread NewHomePageFragment userChangeEvent");
		// Only switches the panel; for the logged-in case that also triggers a new profile
		// request.
		if (leftPanel != null) {
			leftPanel.post(new Runnable() {
				@Override
				public void run() {
					if (AppPrefs.isLoggedIn()) {
						showLoggedInPanel();
					} else {
						showLoggedOutPanel();
					}
				}
			});
		}
	}

	@Subscribe
	public void onEventMainThread(final UseBuySuccessEvent event) {
		if (leftPanel != null) {
			// Posted through the panel so the toast is shown only while the view still exists.
			leftPanel.post(new Runnable() {
				@Override
				public void run() {
					Toast.makeText(getContext(), "购买成功！", Toast.LENGTH_SHORT).show();
				}
			});
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Re-reads login state and reloads products on every resume, since either may have changed
		// while another screen was on top.
		switchLeftPanel(AppPrefs.isLoggedIn());
		loadP2pList();
	}

	/**
	 * The main and net-error layouts are shown one at a time; these two methods flip between them.
	 */
	final void showMainLayout() {
		mainLayout.setVisibility(View.VISIBLE);
		netErrorLayout.setVisibility(View.GONE);
	}

	final void showNetError() {
		mainLayout.setVisibility(View.GONE);
		netErrorLayout.setVisibility(View.VISIBLE);
	}

	/**
	 * Every switch to the logged-in panel also starts a profile request. That includes each call
	 * from switchLeftPanel on show and on onResume.
	 */
	final void showLoggedInPanel() {
		leftPanel.setVisibility(View.GONE);
		leftAltPanel.setVisibility(View.VISIBLE);

		// The top-left tile background changes with the login state; showLoggedOutPanel restores
		// the other drawable.
		leftUpItem.setBackgroundResource(R.drawable.home_left1_16);

		loadUserProfile();
	}

	final void showLoggedOutPanel() {
		leftPanel.setVisibility(View.VISIBLE);
		leftAltPanel.setVisibility(View.GONE);

		leftUpItem.setBackgroundResource(R.drawable.home_left1);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Clearing leftPanel makes any event handler that still runs skip its UI work before
		// unregistering.
		leftPanel = null;
		EventBus.getDefault().unregister(this);
	}

	/**
	 * The request object is created once and reused for every profile load.
	 */
	private void loadUserProfile() {
		if (userProfileApi == null) {
			userProfileApi = new UserProfileRequest();
		}
		userProfileApi.execute(activity, new ResponseCallback<UserProfileResult>() {

			@Override
			public void onSuccess(String rtCode, String rtMsg,
					UserProfileResult responseData) {
				if (responseData != null) {
					// On success the open id and profile are stored first, and refreshUserInfo
					// then re-reads the stored preference values into the views.
					AppPrefs.setWeixinOpenId(responseData.getOpenId());
					UserProfileKeys.fillProfile(responseData);
					refreshUserInfo();
				} else {
					Toast.makeText(AppPrefs.getAppContext(),
							R.string.loginbmperror, Toast.LENGTH_LONG).show();
				}
			}

			@Override
			public void onError(int status, String responseString,
					Throwable throwable) {
				Toast.makeText(AppPrefs.getAppContext(),
						R.string.loginbmperror, Toast.LENGTH_LONG).show();
			}

		});
	}

	final void refreshUserInfo() {
		// Each icon is shown only when its stored value is exactly "1"; any other value, including
		// null, hides it.
		if ("1".equals(PreferenceHelper.get("ISREALNAME", String.class))) {
			realNameIcon.setVisibility(View.VISIBLE);
			realNameIcon.setImageResource(R.drawable.myact_b1);
		} else {
			realNameIcon.setVisibility(View.INVISIBLE);
		}
		if ("1".equals(PreferenceHelper.get("HASPAYMENT", String.class))) {
			payIcon.setVisibility(View.VISIBLE);
			payIcon.setImageResource(R.drawable.myact_b2);
		} else {
			payIcon.setVisibility(View.INVISIBLE);
		}
		if ("".equals(PreferenceHelper.get("NAME", String.class))) {
			nameText.setText("");
		} else {
			nameText.setText(PreferenceHelper.get("NAME", String.class));
		}
		// The balance is parsed and shown with grouping and two decimals, e.g. "12345.6" gives
		// "￥12,345.60"; an empty value shows the placeholder.
		if ("".equals(PreferenceHelper.get("availableAmount", String.class))) {
			totalAmountText.setText("￥ --");
		} else {
			totalAmountText.setText("￥"
					+ String.format(
							"%,.2f",
							Double.valueOf(PreferenceHelper.get(
									"availableAmount", String.class))));
		}
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);

		// Runs on each show: panel refresh, at most one pending focus or scroll action, then a
		// product reload.
		if(!hidden){
			switchLeftPanel(AppPrefs.isLoggedIn());
			// Exceptions from the focus or scroll step are caught here, so loadP2pList still runs
			// after them.
			try{
				if(restoreFocusPending){
					restoreFocusPending = false;
					if (fourthItem != null) {
						fourthItem.requestFocus();
					}
				} else if(scrollResetPending){
					scrollResetPending = false;
					scrollView.scrollTo(0, 0);
				}
			} catch (Exception e) {

			}
			loadP2pList();
		}
	}

	private void switchLeftPanel(boolean isLoggedIn) {
		if (isLoggedIn) {
			showLoggedInPanel();
		} else {
			showLoggedOutPanel();
		}
	}
	/**
	 * Each call builds a new dialog into customDialog; its dismiss listener clears the field,
	 * which the LogInEvent handler checks before dismissing.
	 */
	private void showLoginDialog(boolean forProductDetail) {
		customDialog = new CustomDialog(getContext(),
				R.style.my_dialog);
		customDialog.forProductDetail = forProductDetail;
		customDialog.setOnButtonClickListener("",
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
		customDialog.setDismissListener(new CustomDialog.CustomDismissListner() {

			@Override
			public void onDismiss() {
				customDialog = null;
			}
		});
		customDialog.show();
	}

	View.OnKeyListener keyListener = new View.OnKeyListener() {

		@Override
		public boolean onKey(View v, int keyCode, KeyEvent event) {
			// The focus sound plays once per key press (down only, not up), and returning false
			// lets the key continue to normal focus and click handling.
			if (event.getAction() == KeyEvent.ACTION_DOWN) {
				activity.playFocusSound();
			}
			return false;
		}
	};
	
	/**
	 * The dialog cannot be cancelled by back; it closes through its buttons, its timer or a
	 * dismiss. Both the positive button and the time-up path log out, reset the left panel and
	 * open the login dialog; the negative button does nothing.
	 */
	private void showWXLoginDialog(){
		wxLoginDialog = new WXLoginDialog(getContext(), R.style.my_dialog);
		wxLoginDialog.setCancelable(false);
		wxLoginDialog.setPositiveListener(new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				AppPrefs.logout();
				switchLeftPanel(AppPrefs.isLoggedIn());
				if(wxLoginDialog != null && wxLoginDialog.isShowing()){
					wxLoginDialog.dismiss();
				}
				showLoginDialog(false);
			}
		});
		wxLoginDialog.setNegativeListener(new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
			}
		});
		wxLoginDialog.setDismissListener(new WXLoginDialog.WXDialogDismissListner() {
			@Override
			public void onDismiss() {
				wxLoginDialog = null;
			}
		});
		wxLoginDialog.setTimeUpListener(new WXLoginDialog.TimeUpDismissListner() {
			@Override
			public void onTimeUp() {
				AppPrefs.logout();
				switchLeftPanel(AppPrefs.isLoggedIn());
				showLoginDialog(false);
			}
		});
		wxLoginDialog.show();
	}

	/**
	 * Sets a one-shot flag that onHiddenChanged consumes the next time it runs with hidden false.
	 */
	public void requestFocusOnReturn() {
		restoreFocusPending = true;
	}

	/**
	 * Sets a one-shot flag; on the next show it scrolls the view back to its left edge, unless a
	 * pending focus request takes priority.
	 */
	public void resetScrollOnReturn() {
		scrollResetPending = true;
	}

	/**
	 * The total is shown in units of 100,000,000 by integer division, e.g. 1,234,567,890 gives
	 * "12" plus the unit suffix. A null or non-positive result, or an error, leaves the existing
	 * text unchanged.
	 */
	private void loadTradeVolume(){
		tradeVolumeApi = new TotalTradeVolumeRequest();
		tradeVolumeApi.execute(null, new ResponseCallback<Long>() {

			@Override
			public void onSuccess(String rtCode, String rtMsg,
					Long responseData) {
				if(responseData != null && responseData > 0){
					tradeVolumeText.setText((responseData/100000000)+"亿");
				}
			}

			@Override
			public void onError(int status, String responseString,
					Throwable throwable) {
				
			}

		});
	}
}
