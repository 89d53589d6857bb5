/*
 * Drives a TV account page that swaps between a logged-out layout showing a login QR code and a
 * logged-in layout showing profile badges, balances and the latest fund movements. EventBus login
 * and user-change events, and the fragment becoming visible again, all call updateLoginView, which
 * picks one of the two layouts from AppPrefs.isLoggedIn(). The logged-out path requests a QR image
 * and runs a 60-second countdown that requests a fresh code when it expires. The logged-in path
 * loads the user profile and, only after that succeeds, the two most recent fund records. The
 * views must exist from onCreateView before any of this runs, which is why every event handler
 * first checks loggedInLayout.
 */
package com.galnetec.jk.tv.fra;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.galnetec.jk.tv.R;
import com.galnetec.jk.tv.act.BaseActivity;
import com.galnetec.jk.tv.act.MyAccountDetailsActivity;
import com.galnetec.jk.tv.act.MyAccountFundRecordActivity;
import com.galnetec.jk.tv.act.MyAccountInvestmentRecordActivity;
import com.galnetec.jk.tv.act.MyAccountPendingPayActivity;
import com.galnetec.jk.tv.api.LoginQrCodeRequest;
import com.galnetec.jk.tv.api.ResponseCallback;
import com.galnetec.jk.tv.api.UserFundRecordListRequest;
import com.galnetec.jk.tv.api.UserProfileRequest;
import com.galnetec.jk.tv.AppPrefs;
import com.galnetec.jk.tv.util.PreferenceHelper;
import com.galnetec.jk.tv.util.Amounts;
import com.galnetec.jk.tv.util.TimeUtils;
import com.galnetec.jk.tv.store.UserProfileKeys;
import com.galnetec.jk.tv.layout.BrowserPercentRelativeLayout;
import com.galnetec.jk.tv.layout.IFocusControl;
import com.galnetec.jk.tv.logging.TvLog;
import com.galnetec.jk.tv.model.LogInEvent;
import com.galnetec.jk.tv.model.ReponseMode.CommonListResult;
import com.galnetec.jk.tv.model.ReponseMode.GetLogInQrCodeResult;
import com.galnetec.jk.tv.model.ReponseMode.UserFundRecord;
import com.galnetec.jk.tv.model.ReponseMode.UserProfileResult;
import com.galnetec.jk.tv.model.UseBuySuccessEvent;
import com.galnetec.jk.tv.model.UserChangeEvent;
import com.galnetec.jk.tv.widget.ReflectItemView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;

/**
 * Each of the five account items set up in initViews uses this fragment as its click listener.
 * onKey handles confirm keys by opening the same pages.
 */
public class MyAccountsPageFragment extends BaseFragment implements  View.OnClickListener, View.OnKeyListener{

    /**
     * Only one of the two layouts is visible at a time; showLoggedOutView and showLoggedInView
     * each set one to VISIBLE and the other to GONE.
     */
    private BrowserPercentRelativeLayout loggedOutLayout;
    /**
     * Doubles as an "is the view alive" flag: it is set in initViews and nulled in onDestroy, and
     * the event handlers skip their work while it is null.
     */
    private BrowserPercentRelativeLayout loggedInLayout;
    ReflectItemView usernameItem;
    ReflectItemView accountItem;
    private ReflectItemView pendingPayItem;
    ReflectItemView investmentItem;
    ReflectItemView fundItem;

    private ImageView headerImage;
    ImageView sexImage;
    ImageView authImage;
    ImageView thirdPayImage;
    ImageView riskImage;
    ImageView qrImage;
    TextView nameText;
    TextView loginTimeText;
    TextView totalAssetText;
    TextView pendingPayText;
    TextView investAmountText;
    TextView investSizeText;
    TextView qrTimeText;

    TextView bankrollText1, bankrollText2;
    TextView bankrollInfoText1, bankrollInfoText2;

    /**
     * At most one countdown is kept here; startQrCountdown cancels the old timer before it creates
     * a new one, and hiding, logging in, errors and onDestroy cancel it.
     */
    CountDownTimer qrCountDownTimer;

    //get user profile
    private UserProfileRequest userProfileRequest = null;
    //fund records
    private UserFundRecordListRequest fundRecordRequest = null;
    //qrcode
    private LoginQrCodeRequest qrCodeRequest;
    /**
     * Holds the last profile returned by a successful load; it is replaced on each success and not
     * cleared on failure.
     */
    UserProfileResult userProfile = null;

    /**
     * Shared by all five account items. A focused item grows to 110% and is brought to the front
     * so that its enlarged bounds draw over its neighbours. Losing focus animates it back to 100%.
     */
    View.OnFocusChangeListener  focusListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (hasFocus) {
                v.animate().scaleX(1.1f).scaleY(1.1f).start();
                v.bringToFront();
            } else {
                v.animate().scaleX(1f).scaleY(1f).start();
            }
        }
    };


    // load flag
    boolean qrLoaded = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering here, before the view exists, means events can arrive while loggedInLayout
        // is still null; the handlers check for that. onDestroy unregisters.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.myaccount_fragment, null);
        initViews(view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Nulling loggedInLayout makes any event delivered before the unregister below skip its posted
     * UI work.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        loggedInLayout = null;
        // Cancelling stops onFinish from firing later and requesting a new QR code after the
        // fragment is gone.
        if (null != qrCountDownTimer) {
            qrCountDownTimer.cancel();
            qrCountDownTimer = null;
        }
        EventBus.getDefault().unregister(this);

        if (userProfileRequest != null) {
            userProfileRequest.cancel();
            userProfileRequest = null;
        }
        // A QR code that arrives after this point would start a new countdown.
        if (qrCodeRequest != null) {
            qrCodeRequest.cancel();
            qrCodeRequest = null;
        }

    }

    /**
     * Delivery uses EventBus's default thread mode, so the UI work is posted to the layout and
     * runs later on the UI thread.
     */
    @Subscribe
    public void onEventMainThread(LogInEvent logInEvent) {
        TvLog.debug("onEventMainThread MyAccountsPageFragment logInEvent");
        // The login state carried by the event is stored as the auto-login preference before the
        // view is refreshed.
        AppPrefs.setAutoLogin(logInEvent.isLogIn());
        if (loggedInLayout != null) {
            loggedInLayout.post(new Runnable() {
                @Override
                public void run() {
                    // Clearing first keeps the previous user's values from staying on screen while
                    // the new profile loads, or after a logout.
                    clearUserInfo();
                    updateLoginView(AppPrefs.isLoggedIn());
                }
            });
        }
    }

    /**
     * Unlike the login event, this refreshes the view without clearing the user info first. Old
     * values stay visible until the new profile response overwrites them.
     */
    @Subscribe
    public void onEventMainThread(UserChangeEvent event) {
        TvLog.debug("onEventMainThread MyAccountsPageFragment UserChangeEvent");
        if (loggedInLayout != null) {
            loggedInLayout.post(new Runnable() {
                @Override
                public void run() {
                    updateLoginView(AppPrefs.isLoggedIn());
                }
            });

        }
    }

    /**
     * Only a short toast is shown; nothing on the page is reloaded after a purchase.
     */
    @Subscribe
    public void onEventMainThread(UseBuySuccessEvent event) {
        if (loggedInLayout != null) {
            loggedInLayout.post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(getContext(),"购买成功！",Toast.LENGTH_SHORT).show();
                }
            });

        }
    }

    /**
     * The request object is created once and reused for later loads. On success the view is filled
     * from the profile and the fund records are chained after it. A null profile or an error
     * clears the page and shows a toast.
     */
    private void loadUserProfile() {
        if (userProfileRequest == null) {
            userProfileRequest = new UserProfileRequest();
        }
        userProfileRequest.execute(activity, new ResponseCallback<UserProfileResult>() {
            @Override
            public void onSuccess(String statusCode, String message, UserProfileResult content) {
                if (content != null) {
                    userProfile = content;
                    AppPrefs.setWeixinOpenId(userProfile.getOpenId());
                    // The sex icon is shown only for "1" or "0". For any other value its
                    // visibility is left as it was, which is INVISIBLE after clearUserInfo.
                    if ("1".equals(userProfile.getSex())) {
                        //男
                        sexImage.setVisibility(View.VISIBLE);
                        sexImage.setBackgroundResource(R.drawable.sexm);
                    } else if ("0".equals(userProfile.getSex())) {
                        //女
                        sexImage.setVisibility(View.VISIBLE);
                        sexImage.setBackgroundResource(R.drawable.sexf);
                    }

                    // The three status badges are always made visible. A value of "1" picks the
                    // "on" image and anything else, including null, picks the "_no" image.
                    if ("1".equals(userProfile.getIsRealName())) {
                        authImage.setVisibility(View.VISIBLE);
                        authImage.setImageResource(R.drawable.myact_b1);
                    } else {
                        authImage.setVisibility(View.VISIBLE);
                        authImage.setImageResource(R.drawable.myact_b1_no);
                    }
                    if ("1".equals(userProfile.getHasPayment())) {
                        thirdPayImage.setVisibility(View.VISIBLE);
                        thirdPayImage.setImageResource(R.drawable.myact_b2);
                    } else {
                        thirdPayImage.setVisibility(View.VISIBLE);
                        thirdPayImage.setImageResource(R.drawable.myact_b2_no);
                    }
                    if ("1".equals(userProfile.getIsRisk())) {
                        riskImage.setVisibility(View.VISIBLE);
                        riskImage.setImageResource(R.drawable.myact_b3);
                    } else {
                        riskImage.setVisibility(View.VISIBLE);
                        riskImage.setImageResource(R.drawable.myact_b3_no);
                    }
                    loginTimeText.setText(TimeUtils.formatTimestamp(userProfile.getLastLoginTm()));
                    nameText.setText(userProfile.getName());
                    // Amounts arrive as strings and are parsed and formatted with grouping and two
                    // decimals, e.g. "12345.6" becomes "12,345.60 元".
                    totalAssetText.setText( String.format("%,.2f", Double.parseDouble(userProfile.getTotalAsset()))  + " 元");
                    // The pending amount is interest plus principal, summed by Amounts.add as
                    // strings and then formatted like the others; e.g. "100.5" and "2000" would
                    // show as "2,100.50 元".
                    final String notPayed = Amounts.add(userProfile.getNotPayedInterest(),userProfile.getNotPayedPrincipal());
                    pendingPayText.setText(String.format("%,.2f", Double.parseDouble(notPayed)) + " 元");
                    investAmountText.setText(String.format("%,.2f", Double.parseDouble(userProfile.getTotalInvestAmount())) + " 元");
                    investSizeText.setText(userProfile.getInvestSize());

                    UserProfileKeys.fillProfile(userProfile);
                    // Fund records are requested only after a profile arrives, so on a failed
                    // profile the bankroll lines stay cleared.
                    loadFundRecords();
                } else {
                    clearUserInfo();
                    Toast.makeText(AppPrefs.getAppContext(), R.string.loginbmperror, Toast.LENGTH_LONG).show();
                }

            }
            @Override
            public void onError(int statusCode, String message, Throwable e) {
                clearUserInfo();
                Toast.makeText(AppPrefs.getAppContext(), R.string.loginbmperror, Toast.LENGTH_LONG).show();
            }

        });
    }

    private void fillUserDisplay(){
        // Fills the views from the stored profile values.
        if ("1".equals(PreferenceHelper.get("SEX",String.class))){
            sexImage.setBackgroundResource(R.drawable.sexm);
        }else if("0".equals(PreferenceHelper.get("SEX",String.class))){
            sexImage.setBackgroundResource(R.drawable.sexf);
        }
        if ("1".equals(PreferenceHelper.get("ISREALNAME",String.class))){
            authImage.setImageResource(R.drawable.myact_b1);
        }else{
            authImage.setImageResource(R.drawable.myact_b1_no);
        }
        if ("1".equals(PreferenceHelper.get("HASPAYMENT",String.class))){
            thirdPayImage.setImageResource(R.drawable.myact_b2);
        }else{
            thirdPayImage.setImageResource(R.drawable.myact_b2_no);
        }
        if ("1".equals(PreferenceHelper.get("ISRISK",String.class))){
            riskImage.setImageResource(R.drawable.myact_b3);
        }else{
            riskImage.setImageResource(R.drawable.myact_b3_no);
        }
        loginTimeText.setText(PreferenceHelper.get("LASTLOGINTIME",String.class));
        if (!"".equals(PreferenceHelper.get("NAME",String.class))) {
            nameText.setText(PreferenceHelper.get("NAME", String.class));
        }else{
            nameText.setText("--");
        }
        if (!"".equals(PreferenceHelper.get("totalAsset",String.class))) {
            totalAssetText.setText(PreferenceHelper.get("totalAsset", String.class) + " 元");
        }else{
            totalAssetText.setText("--元");
        }
        if (!"".equals(PreferenceHelper.get("TOTALPENDINGPAY",String.class))) {
            pendingPayText.setText(PreferenceHelper.get("TOTALPENDINGPAY", String.class) + " 元");
        }else{
            pendingPayText.setText("--元");
        }
        if (!"".equals(PreferenceHelper.get("INVESTSIZE",String.class))) {
            investSizeText.setText(PreferenceHelper.get("INVESTSIZE",String.class));
        }else{
            investSizeText.setText("--");
        }
        if (!"".equals(PreferenceHelper.get("TOTALINVESTAMOUNT",String.class))) {
            investAmountText.setText(PreferenceHelper.get("TOTALINVESTAMOUNT", String.class) + " 元");
        }else {
            investAmountText.setText("--元");
        }
    }

    /**
     * Must run before any of the update paths, because they all use the fields it assigns. It also
     * sizes the layouts and installs the D-pad focus rules.
     */
    private void initViews(View parentView) {
        loggedInLayout = (BrowserPercentRelativeLayout) parentView.findViewById(R.id.myaccoutloginfragment);
        loggedOutLayout = (BrowserPercentRelativeLayout) parentView.findViewById(R.id.myaccoutunloginfragment);

        int mScreenWidth = ((WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth();

        // The logged-in layout is made wider than the screen, e.g. a 1920-pixel display gives 1920
        // * 11 / 10 = 2112. Multiplying first keeps the integer division from dropping the tenth.
        loggedInLayout.getLayoutParams().width = mScreenWidth * 11 / 10;

        usernameItem = (ReflectItemView) parentView.findViewById(R.id.username);
        accountItem = (ReflectItemView) parentView.findViewById(R.id.myaccount);
        pendingPayItem = (ReflectItemView) parentView.findViewById(R.id.pendingpay);
        investmentItem = (ReflectItemView) parentView.findViewById(R.id.investmentrec);
        fundItem = (ReflectItemView) parentView.findViewById(R.id.fundrec);

        usernameItem.setOnFocusChangeListener(focusListener);
        accountItem.setOnFocusChangeListener(focusListener);
        pendingPayItem.setOnFocusChangeListener(focusListener);
        investmentItem.setOnFocusChangeListener(focusListener);
        fundItem.setOnFocusChangeListener(focusListener);

        headerImage = (ImageView) parentView.findViewById(R.id.img_header);
        sexImage = (ImageView) parentView.findViewById(R.id.img_sex);
        authImage = (ImageView) parentView.findViewById(R.id.img_auth);
        thirdPayImage = (ImageView) parentView.findViewById(R.id.img_thirdpay);
        riskImage = (ImageView) parentView.findViewById(R.id.img_venture);
        qrImage = (ImageView) parentView.findViewById(R.id.img_qr);

        nameText = (TextView) parentView.findViewById(R.id.txt_name);

        loginTimeText = (TextView) parentView.findViewById(R.id.tv_logintime);
        totalAssetText = (TextView) parentView.findViewById(R.id.txt_myaccount);
        pendingPayText = (TextView) parentView.findViewById(R.id.txt_pendpay);
        investSizeText = (TextView) parentView.findViewById(R.id.txt_investrecord_1);
        investAmountText = (TextView) parentView.findViewById(R.id.txt_investrecord_2);

        bankrollText1 = (TextView) parentView.findViewById(R.id.txt_bankroll_1);
        bankrollInfoText1 = (TextView) parentView.findViewById(R.id.txt_bankroll_1_info1);
        bankrollText2 = (TextView) parentView.findViewById(R.id.txt_bankroll_2);
        bankrollInfoText2 = (TextView) parentView.findViewById(R.id.txt_bankroll_2_info2);

        qrTimeText = (TextView) parentView.findViewById(R.id.tv_time);
        usernameItem.setOnClickListener(this);
        accountItem.setOnClickListener(this);
        pendingPayItem.setOnClickListener(this);
        investmentItem.setOnClickListener(this);
        fundItem.setOnClickListener(this);

        DisplayMetrics metrics = getResources().getDisplayMetrics();
        // The QR image is a square one third of the display height, e.g. 1080 / 3 = 360 pixels on
        // each side.
        int qrSize = metrics.heightPixels / 3;
        qrImage.getLayoutParams().width = qrSize;
        qrImage.getLayoutParams().height = qrSize;

        // Overrides D-pad navigation inside the logged-in layout. Up from pending-pay goes to the
        // account item. Right from the fund item and left from the username item leave the
        // fragment for buttons found in the host activity. Down from the username, investment or
        // fund items returns that same item, so focus stays put. Every other case returns null.
        loggedInLayout.setIFocusControl(new IFocusControl() {
            @Override
            public View interceptFocusSearch(View focused, int direction) {
                try {
                    if (focused != null) {
                        if (direction == View.FOCUS_UP && focused.getId() == R.id.pendingpay) {
                            return accountItem;
                        } else if (direction == View.FOCUS_RIGHT && focused.getId() == R.id.fundrec) {
                            return activity.findViewById(R.id.btn_about);
                        } else if (direction == View.FOCUS_LEFT && focused.getId() == R.id.username) {
                            return activity.findViewById(R.id.btn_financeslists);
                        } else if (direction == View.FOCUS_DOWN) {
                            if (focused.getId() == R.id.username) {
                                return usernameItem;
                            } else if (focused.getId() == R.id.investmentrec) {
                                return investmentItem;
                            } else if (focused.getId() == R.id.fundrec) {
                                return fundItem;
                            }
                        }
                    }
                } catch (Exception e) {
                }
                return null;
            }
        });
    }

    /**
     * The single switch point between the two layouts. Callers pass AppPrefs.isLoggedIn() at the
     * moment of the call.
     */
    private void updateLoginView(boolean loggedIn) {
        if (loggedIn) {
            showLoggedInView();
        } else {
            showLoggedOutView();
        }
    }

    /**
     * Any running timer is cancelled first so that two countdowns never update the same text. The
     * timer runs 60 seconds and ticks every second.
     */
    final void startQrCountdown() {
        if (qrCountDownTimer != null) {
            qrCountDownTimer.cancel();
        }
        qrCountDownTimer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division gives whole seconds, e.g. 59,999 ms left shows as 59.
                long timeLeft = millisUntilFinished / 1000;
                qrTimeText.setText(timeLeft + "秒后该二维码将失效");
            }

            @Override
            public void onFinish() {
                // On expiry a new code is fetched only while still logged out. A successful load
                // then calls startQrCountdown, which replaces this timer with a fresh 60-second
                // one.
                if (!AppPrefs.isLoggedIn()) {
                    qrCountDownTimer.start();
                    loadQrCode();
                }
            }
        };
        qrCountDownTimer.start();
    }

    /**
     * Becoming visible re-evaluates the login state, which may start a QR load or a profile load.
     * Hiding stops the countdown so no codes are fetched in the background.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            updateLoginView(AppPrefs.isLoggedIn());
        } else {
            if (qrCountDownTimer != null) {
                qrCountDownTimer.cancel();
            }
        }
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event) {
        // Acting only on ACTION_UP makes one press open a page once, not once on the press and
        // once on the release.
        if (view != null && event.getAction() == KeyEvent.ACTION_UP) {
            if (keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_DPAD_CENTER) {
                openItemPage(view);
                return true;
            }
        }
        return false;
    }

    /**
     * The user just clicked something.
     */
    @Override
    public void onClick(View v) {
        // A sound plays on every click, even for the username item, which has no page to open.
        activity.playFocusSound();
        openItemPage(v);
    }

    /**
     * Maps the item id to its detail activity. The username item and any other id fall to the
     * default branch and open nothing.
     */
    private void openItemPage(View v) {
        if (v != null) {
            switch (v.getId()) {
                case R.id.myaccount:
                    startActivity(new Intent(getActivity(), MyAccountDetailsActivity.class));
                    break;
                case R.id.pendingpay:
                    startActivity(new Intent(getActivity(), MyAccountPendingPayActivity.class));
                    break;
                case R.id.investmentrec:
                    startActivity(new Intent(getActivity(), MyAccountInvestmentRecordActivity.class));
                     break;
                case R.id.fundrec:
                    startActivity(new Intent(getActivity(), MyAccountFundRecordActivity.class));
                    break;
                default:
                    break;
            }
        }
    }

    private void showLoggedOutView() {
        loggedOutLayout.setVisibility(View.VISIBLE);
        loggedInLayout.setVisibility(View.GONE);
        // not logged in: show the login QR code
        loadQrCode(); 
    }

    /**
     * The QR countdown is cancelled so a logged-in page never triggers QR reloads.
     */
    private void showLoggedInView() {
        if (qrCountDownTimer != null) {
            qrCountDownTimer.cancel();
        }
        loggedOutLayout.setVisibility(View.GONE);
        loggedInLayout.setVisibility(View.VISIBLE);
        loadUserProfile();

        // pendingFocus is a one-shot request set through setPendingFocus. It is cleared even when
        // focus is not moved, and focus goes to the username item only if the user is still logged
        // in.
        if (pendingFocus) {
            pendingFocus = false;
            if (usernameItem != null && AppPrefs.isLoggedIn()) {
                usernameItem.requestFocus();
            }
        }
    }

    /**
     * Like the other loaders, the request object is reused, but it is executed with no activity. A
     * non-null result shows the code and restarts the countdown; a null result or an error shows
     * the network-error state instead.
     */
    final void loadQrCode() {
        if (qrCodeRequest == null) {
            qrCodeRequest = new LoginQrCodeRequest();
        }
        qrCodeRequest.execute(null, new ResponseCallback<GetLogInQrCodeResult>() {
            @Override
            public void onSuccess(String statusCode, String message, GetLogInQrCodeResult content) {
                if (content != null) {
                    // The ready state is set before the image is applied, so qrLoaded is true from
                    // here even when no bitmap is present.
                    showQrReady();
                    content.getAtv();
                    AppPrefs.getAtv();
                    // The value from this response replaces the stored one in AppPrefs.
                    AppPrefs.setAtv(content.getAtv());

                    BaseActivity.uploadPushToken();

                    final Bitmap bitmap = content.getImageBmp();
                    if (null != bitmap && qrImage != null) {
                        // The bitmap is set as the background with rounded corners of radius 15,
                        // through Amounts.roundCorners.
                        qrImage.setBackground(new BitmapDrawable(Amounts.roundCorners(bitmap, 15.0F)));
                    }
                    // The countdown starts only after a successful response, so a failed load
                    // leaves no timer running.
                    startQrCountdown();
                } else {
                    showQrError();
                }
            }

            @Override
            public void onError(int statusCode, String message, Throwable e) {
                showQrError();
            }
        });
    }

    /**
     * Setting qrLoaded to false is what lets refreshQrCode retry. The timer is cancelled so that
     * the error text is not overwritten by countdown ticks.
     */
    final void showQrError(){
        qrLoaded = false;
        if (qrCountDownTimer != null) {
            qrCountDownTimer.cancel();
        }
        qrImage.setBackgroundResource(R.drawable.neterror);
        qrTimeText.setText("网络异常请检查设置\n\n点击确定重新获取");
    }
    /**
     * The time text is emptied here and then filled by the countdown's first tick.
     */
    final void showQrReady() {
        qrLoaded = true;
        qrImage.setVisibility(View.VISIBLE);
        qrTimeText.setVisibility(View.VISIBLE);
        qrTimeText.setText("");

    }

    /**
     * Retries only in the logged-out state after a failed QR load. When a code is already showing,
     * the countdown handles the refresh instead.
     */
    public void refreshQrCode() {
        if (!AppPrefs.isLoggedIn() && !qrLoaded) {
            loadQrCode();
        }
    }

    //support QR code
    private boolean pendingFocus = false;
    /**
     * Read and cleared by the next showLoggedInView.
     */
    public void setPendingFocus() {
        pendingFocus = true;
    }

    /**
     * INVISIBLE rather than GONE keeps the icons' space in the layout, so the text does not shift
     * when they reappear. Amounts reset to "--" placeholders and the bankroll lines to empty.
     */
    final void clearUserInfo() {
        sexImage.setVisibility(View.INVISIBLE);
        authImage.setVisibility(View.INVISIBLE);
        thirdPayImage.setVisibility(View.INVISIBLE);
        riskImage.setVisibility(View.INVISIBLE);
        loginTimeText.setText("");
        nameText.setText("");
        totalAssetText.setText("-- 元");
        pendingPayText.setText("-- 元");
        investAmountText.setText("-- 元");
        investSizeText.setText("--");
        bankrollText1.setText("");
        bankrollText2.setText("");
        bankrollInfoText1.setText("");
        bankrollInfoText2.setText("");
    }

    /**
     * load user funding records
     */
    final void loadFundRecords() {
        if (fundRecordRequest == null) {
            fundRecordRequest = new UserFundRecordListRequest();
        }
        fundRecordRequest.setPage(1);
        fundRecordRequest.setPageSize(2);
        fundRecordRequest.execute(activity, new ResponseCallback<CommonListResult<UserFundRecord>>() {
            @Override
            public void onSuccess(String statusCode, String message, CommonListResult<UserFundRecord> content) {
                if (content != null) {
                    ArrayList<UserFundRecord> records = (ArrayList<UserFundRecord>) content.getResults();
                    if (records != null) {

                        try{
                            // With exactly one record, the first line is filled and the second
                            // line is emptied so that it shows no older entry.
                            if (records.size() == 1) {
                                UserFundRecord item = records.get(0);
                                String prefix = "";
                                // "IN" gets a plus sign, "OUT" a minus sign, and any other
                                // operation no sign; e.g. OUT with "1500" shows "-1,500.00 元".
                                if ("IN".equals(item.getOperation())) {
                                    prefix = "+";
                                } else if ("OUT".equals(item.getOperation())) {
                                    prefix = "-";
                                }
                                bankrollText1.setText(prefix + String.format("%,.2f", Double.parseDouble(item.getAmount())) + " 元");
                                bankrollInfoText1.setText(item.getUsage());
                                bankrollText2.setText("");
                                bankrollInfoText2.setText("");
                            } else if (records.size() == 2) {
                                UserFundRecord item1 = records.get(0);
                                String prefix1 = "";
                                if ("IN".equals(item1.getOperation())) {
                                    prefix1 = "+";
                                } else if ("OUT".equals(item1.getOperation())) {
                                    prefix1  = "-";
                                }
                                bankrollText1.setText(prefix1 + String.format("%,.2f", Double.parseDouble(item1.getAmount()))  + " 元");
                                bankrollInfoText1.setText(item1.getUsage());
                                UserFundRecord item2 = records.get(1);
                                String prefix2 = "";
                                if ("IN".equals(item2.getOperation())) {
                                    prefix2 = "+";
                                } else if ("OUT".equals(item2.getOperation())) {
                                    prefix2  = "-";
                                }
                                bankrollText2.setText(prefix2 + String.format("%,.2f", Double.parseDouble(item2.getAmount())) + " 元");
                                bankrollInfoText2.setText(item2.getUsage());
                            }

                        }catch (Exception ex ) {

                        }

                    } else {
                        bankrollText1.setText("");
                        bankrollText2.setText("");
                        bankrollInfoText1.setText("");
                        bankrollInfoText2.setText("");
                    }
                } else {
                    bankrollText1.setText("");
                    bankrollText2.setText("");
                    bankrollInfoText1.setText("");
                    bankrollInfoText2.setText("");
                }
            }

            @Override
            public void onError(int statusCode, String message, Throwable error) {

            }
        });
    }

}
