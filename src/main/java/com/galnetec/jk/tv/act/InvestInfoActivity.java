/*
 * Shows the details of one investment target on a TV screen and lets the user start a purchase
 * from it. The target id comes from the launching intent; onCreate binds the views, requests the
 * details and registers for EventBus events, and onDestroy cancels every pending request and the
 * countdown and unregisters. The detail response fills the header figures, the four tab texts and
 * the buy button, whose label and highlight follow the target's status; a SCHEDULED target gets a
 * countdown that reloads the details when it ends. D-pad focus moves between a left card holding
 * the buy button and a right card showing the tabs, and a click on the left card runs a permission
 * check before the buy dialog opens. A UserChangeEvent reloads both the details and the user
 * profile, which refreshes the balance line.
 */
package com.galnetec.jk.tv.act;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.galnetec.jk.tv.AppPrefs;
import com.galnetec.jk.tv.PreferenceKeys;
import com.galnetec.jk.tv.R;
import com.galnetec.jk.tv.api.ProfitDetailRequest;
import com.galnetec.jk.tv.api.PurchaseTargetRequest;
import com.galnetec.jk.tv.api.ResponseCallback;
import com.galnetec.jk.tv.api.UserProfileRequest;
import com.galnetec.jk.tv.layout.BrowserPercentRelativeLayout;
import com.galnetec.jk.tv.layout.IFocusControl;
import com.galnetec.jk.tv.logging.TvLog;
import com.galnetec.jk.tv.model.ReponseMode.P2pDetailResult;
import com.galnetec.jk.tv.model.ReponseMode.P2pSign;
import com.galnetec.jk.tv.model.ReponseMode.UserProfileResult;
import com.galnetec.jk.tv.model.UseBuySuccessEvent;
import com.galnetec.jk.tv.model.UserChangeEvent;
import com.galnetec.jk.tv.stat.Analytics;
import com.galnetec.jk.tv.store.UserProfileKeys;
import com.galnetec.jk.tv.util.DeviceUtils;
import com.galnetec.jk.tv.util.PreferenceHelper;
import com.galnetec.jk.tv.util.TimeUtils;
import com.galnetec.jk.tv.widget.BuyInfoDialog;
import com.galnetec.jk.tv.widget.ReflectItemView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.math.BigDecimal;
import java.util.List;

public class InvestInfoActivity extends BaseActivity {

    private BrowserPercentRelativeLayout browserLayout;
    RadioGroup radioGroup;
    RadioButton radioBtn1;
    private RadioButton radioBtn2, radioBtn3, radioBtn4;

    TextView titleView;
    TextView titleTopView;
    TextView newView;
    TextView stepView;
    TextView topTagView1;
    TextView topTagView2;
    TextView topTagView3;
    TextView topTagView4;
    TextView rateView;
    TextView rateBonusView;
    TextView dayView;
    TextView progressTextView;
    ProgressBar progressBar;
    TextView startView;
    TextView repayView;
    TextView totalView;
    TextView tagView;
    private TextView publishView;

    Button buyButton;
    TextView infoView;
    ScrollView scrollView;
    TextView availableAmtView;
    ReflectItemView leftItem;
    ReflectItemView rightItem;

    /**
     * Index of the tab whose text infoView shows, from 0 to 3; the focus control moves it one step
     * per left or right press and checks the matching radio button.
     */
    public int selectedIndex = 0;
    private String[] tabTitles = {"项目介绍", "融资方信息", "风险提示", "保障措施"};
    /**
     * Filled by loadDetail in tab order; until the first successful response every entry is null.
     */
    String[] tabContents = new String[4];
    int initialIndex = 1;
    /**
     * At most one timer is live: loadDetail cancels the old one before starting another, and
     * onDestroy cancels it.
     */
    CountDownTimer countDownTimer;
    private ProfitDetailRequest detailRequest = null;
    private UserProfileRequest profileRequest;
    /**
     * Loan id taken from the intent extra; while it is null neither checkPurchase nor loadDetail
     * sends a request.
     */
    private String investId = null;
    /**
     * Set in onCreate before the first loadDetail call, because loadDetail passes it as the
     * request context.
     */
    private BaseActivity activity = null;
    /**
     * Last successful detail response. The focus listener, the click listener and the button
     * background all read its status, and all of them treat null as not OPENED.
     */
    P2pDetailResult detailResult = null;

    /**
     * One request object is created lazily and then reused for each purchase check.
     */
    private PurchaseTargetRequest permissionRequest = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invest_info);
        initViews();
        Intent intent = getIntent();
        if (intent != null) {
            investId = intent.getStringExtra(PreferenceKeys.keyLoanId);
        }
        // Must be set before loadDetail below, which passes this field to execute.
        activity = this;
        loadDetail();
        // Registered after the first request is sent; onDestroy unregisters, so the subscriber
        // methods receive events only while the screen exists.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The pending requests and the countdown are cancelled and released when the screen goes
        // away.
        if (permissionRequest != null) {
            permissionRequest.cancel();
            permissionRequest = null;
        }
        if (detailRequest != null) {
            detailRequest.cancel();
            detailRequest = null;
        }
        if (profileRequest != null) {
            profileRequest.cancel();
            profileRequest = null;
        }
        // Cancelling also stops onFinish, so a timer that is still running cannot call loadDetail
        // after the screen is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        EventBus.getDefault().unregister(this);
    }

    /**
     * 校验购买后显示购买信息对话框
     */
    final void checkPurchase() {
        // A null id means the click does nothing, not even a toast.
        if (investId != null) {
            if (permissionRequest == null) {
                permissionRequest = new PurchaseTargetRequest();
            }
            // The id is set on each call because the request object is shared by every call.
            permissionRequest.setTargetId(investId);
            permissionRequest.execute(this, new ResponseCallback<String>() {
                @Override
                public void onSuccess(String statusCode, String statusMsg, String data) {
                    // Only statusCode00 opens the buy dialog. A null code or any other code gets
                    // the error toast.
                    if (statusCode != null && statusCode.equals(PreferenceKeys.statusCode00)) {
                        // The analytics event begins only on the success path, just before the
                        // dialog is shown.
                        Analytics.onEventBegin(InvestInfoActivity.this, Analytics.investEvent);
                        new BuyInfoDialog(InvestInfoActivity.this, R.style.my_dialog).show();
                    } else {
                        Toast.makeText(AppPrefs.getAppContext(), R.string.loginbmperror, Toast.LENGTH_LONG).show();
                    }
                }

                @Override
                public void onError(int errorCode, String errorMsg, Throwable err) {
                    Toast.makeText(AppPrefs.getAppContext(), R.string.loginbmperror, Toast.LENGTH_LONG).show();
                }
            });
        }
    }

    private void showStatus(String text, boolean show) {
    }

    /**
     * Drops only leading '\n' characters. Input that is null, empty or all newlines gives "".
     */
    private String stripLeadingNewline(String content) {
        // Stops at the first character that is not a newline and returns the rest, so "\n\nabc"
        // returns "abc" at i = 2. Spaces and "\r" count as content and stay.
        for (int i = 0; content != null && i < content.length(); i++) {
            if (content.charAt(i) != '\n') {
                return content.substring(i, content.length());
            }
        }
        return "";
    }

    private String indentParagraph(String content) {
        for (int i = 0; i < content.length(); i++) {
            if (isChinese(content.charAt(i))) {
                return "　　" + content.substring(i, content.length());
            }
        }
        return "";
    }

    public static boolean isChinese(char ch) {
        // Both ranges are inclusive, so 0x4E00, 0x9FA5, 0xF900 and 0xFA2D all return true; every
        // other char, including ASCII and punctuation, returns false.
        return (ch >= 0x4E00 && ch <= 0x9FA5) || (ch >= 0xF900 && ch <= 0xFA2D);
    }

    final void loadDetail() {
        if (investId != null) {
            // The same request is reused by the first load, by the countdown's onFinish and by
            // UserChangeEvent reloads.
            if (detailRequest == null) {
                detailRequest = new ProfitDetailRequest();
            }
            detailRequest.setTargetId(investId);
            detailRequest.execute(activity, new ResponseCallback<P2pDetailResult>() {

                @Override
                public void onSuccess(String statusCode, String statusMsg, P2pDetailResult result) {

                    if (result != null) {
                        // Stored before the views are filled, so focus and click handlers see the
                        // new status at once.
                        detailResult = result;
                        // A section the server leaves out shows as an empty tab.
                        try {
                            tabContents[0] = stripLeadingNewline(result.getExtendDescription());
                            tabContents[1] = stripLeadingNewline(result.getExtendBranch());
                            tabContents[2] = indentParagraph(stripLeadingNewline(result.getExtendRiskInfo()));
                            tabContents[3] = stripLeadingNewline(result.getExtendGuaranteeInfo());
                        } catch (Exception e) {
                        }
                        // Shows the first tab's text after each successful load.
                        infoView.setText(tabContents[0]);
                        /**
                         * 指标
                         */
                        titleView.setText(result.getLoanTitle());
                        titleTopView.setText(result.getLoanTitle());
                        if (result.isRookieLoan()) {
                            newView.setVisibility(View.VISIBLE);
                        } else {
                            newView.setVisibility(View.INVISIBLE);
                        }
                        // Each amount is inserted as the string the server sent: min "100", max
                        // "50000", step "100" give "单笔投资范围:100元-50000元,100元递增".
                        stepView.setText(String.format("单笔投资范围:%s元-%s元,%s元递增", result.getMinAmount(), result.getMaxAmount(), result.getStepAmount()));
                        // "%%" prints a literal percent sign, so a rate of "8.5" shows "8.5%".
                        rateView.setText(String.format("%s%%", result.getRate()));
                        // Throws if the rebate is non-numeric. When the rebate is missing, 0 or
                        // less, the bonus label keeps whatever text it had before.
                        if (result.getRebate() != null && Double.parseDouble(result.getRebate()) > 0) {
                            rateBonusView.setText(String.format("+%s%%", result.getRebate()));
                        }
                        // "DAY" (in any case) or 天 gives "/30天" for 30 days. "MONTH" or 个月 gives
                        // the month suffix. Any other non-null unit is shown as years. A null unit
                        // leaves dayView unchanged.
                        if (result.getInvestDaysUnit() != null) {
                            String unit = result.getInvestDaysUnit();
                            if (unit.equalsIgnoreCase("DAY") || unit.equals("天")) {
                                dayView.setText(String.format("/%s天", result.getInvestDays()));
                            } else if (unit.equalsIgnoreCase("MONTH") || unit.equals("个月")) {
                                dayView.setText(String.format("/%s月", result.getInvestDays()));
                            } else {
                                dayView.setText(String.format("/%s年", result.getInvestDays()));
                            }
                        }
                        // The server's percent is a fraction that BigDecimal scales by 100 exactly
                        // before intValue truncates it. For "0.4567" the product 45.6700 becomes
                        // 45. In double arithmetic 0.29 * 100 is 28.999999999999996, which would
                        // truncate to 28 instead of 29.
                        int percent = new BigDecimal(result.getInvestPercent()).multiply(new BigDecimal("100")).intValue();
                        progressTextView.setText(String.format("%d%%", percent));
                        progressBar.setProgress(percent);
                        // "%,.0f" groups thousands using the default locale and drops the
                        // decimals, so "1234567.4" shows "1,234,567". A value that does not parse
                        // as a number throws here.
                        startView.setText(String.format("%,.0f", Double.valueOf(result.getMinAmount())));
                        repayView.setText(String.format("%,.0f", Double.valueOf(result.getBalance())));
                        totalView.setText(String.format("项目金额:%,.0f", Double.valueOf(result.getTotalAmt())));
                        tagView.setText(result.getRepayMethod());

                        // A status outside these five leaves the button with its earlier text,
                        // which is the blank placeholder from initViews on the first load.
                        String status = result.getStatusId();
                        if ("OPENED".equals(status)) {
                            buyButton.setText("立即购买");
                        } else if ("FINISHED".equals(status)) {
                            buyButton.setText("又来晚啦");
                        } else if ("SETTLED".equals(status)) {
                            buyButton.setText("还款中");
                        } else if ("CLEARED".equals(status)) {
                            buyButton.setText("已还清");
                        } else if ("SCHEDULED".equals(status)) {
                            // Cancels the previous timer so that a reload after onFinish, or after
                            // a user change, never leaves two timers updating the button.
                            if (countDownTimer != null) {
                                countDownTimer.cancel();
                            }
                            // getTimeBeforeOpen is the total run in milliseconds, and the button
                            // label updates once per second.
                            countDownTimer = new CountDownTimer(result.getTimeBeforeOpen(), 1000) {
                                @Override
                                public void onTick(long timeMillis) {
                                    TvLog.info("CountDownTimer", "onTick::" + timeMillis);
                                    // Whole seconds are passed to the formatter, so 90500 ms left
                                    // becomes 90.
                                    buyButton.setText(TimeUtils.formatDuration((int) (timeMillis / 1000)));
                                }

                                @Override
                                public void onFinish() {
                                    TvLog.info("CountDownTimer", "onFinish");
                                    // Reloads the details when the countdown ends, so the label
                                    // and highlight are rebuilt from the status the server then
                                    // reports.
                                    loadDetail();
                                }
                            };
                            countDownTimer.start();

                        }

                        // Uses the same rule as the left card's focus listener: the focused
                        // background appears only for OPENED.
                        if (detailResult != null && "OPENED".equals(detailResult.getStatusId())){
                            buyButton.setBackgroundResource(R.drawable.investcenter_btnbuy_focus);
                        }else{
                            buyButton.setBackgroundResource(R.drawable.investcenter_btn);
                        }

                        // Up to four signs fill the four tag views in order, and any beyond the
                        // fourth are ignored. A null entry, or a list too short to reach a view,
                        // hides that view. A null or empty list leaves all four tags as they were.
                        List<P2pSign> signList = result.getSigns();
                        if (signList != null && signList.size() > 0) {
                            if (signList.get(0) != null) {
                                topTagView1.setVisibility(View.VISIBLE);
                                topTagView1.setText(signList.get(0).getSignName());
                                topTagView1.setBackgroundColor(DeviceUtils.parseColor(signList.get(0).getColor()));
                            } else {
                                topTagView1.setVisibility(View.GONE);
                            }
                            if (signList.size() >= 2 && signList.get(1) != null) {
                                topTagView2.setVisibility(View.VISIBLE);
                                topTagView2.setText(signList.get(1).getSignName());
                                topTagView2.setBackgroundColor(DeviceUtils.parseColor(signList.get(1).getColor()));
                            } else {
                                topTagView2.setVisibility(View.GONE);
                            }
                            if (signList.size() >= 3 && signList.get(2) != null) {
                                topTagView3.setVisibility(View.VISIBLE);
                                topTagView3.setText(signList.get(2).getSignName());
                                topTagView3.setBackgroundColor(DeviceUtils.parseColor(signList.get(2).getColor()));
                            } else {
                                topTagView3.setVisibility(View.GONE);
                            }
                            if (signList.size() >= 4 && signList.get(3) != null) {
                                topTagView4.setVisibility(View.VISIBLE);
                                topTagView4.setText(signList.get(3).getSignName());
                                topTagView4.setBackgroundColor(DeviceUtils.parseColor(signList.get(3).getColor()));
                            } else {
                                topTagView4.setVisibility(View.GONE);
                            }
                        }
                    } else {
                        Toast.makeText(AppPrefs.getAppContext(), R.string.loginbmperror, Toast.LENGTH_LONG).show();
                    }

                }

                @Override
                public void onError(int errorCode, String errorMsg, Throwable err) {
                    // Unlike the other failure paths, this toast shows the message passed to
                    // onError, not the fixed error string.
                    Toast.makeText(AppPrefs.getAppContext(), errorMsg, Toast.LENGTH_LONG).show();
                }
            });
        }
    }

    private void resetState() {
    }

    private void initViews() {
        browserLayout = (BrowserPercentRelativeLayout) findViewById(R.id.home_fragment);
        scrollView = (ScrollView) findViewById(R.id.scrollview);

        //立即购买按钮
        buyButton = (Button) findViewById(R.id.btnbuy);
        //radioGroup
        radioGroup = (RadioGroup) findViewById(R.id.radiogroup);
        radioBtn1 = (RadioButton) findViewById(R.id.btn1);
        radioBtn2 = (RadioButton) findViewById(R.id.btn2);
        radioBtn3 = (RadioButton) findViewById(R.id.btn3);
        radioBtn4 = (RadioButton) findViewById(R.id.btn4);
        //top_signs
        topTagView1 = (TextView) findViewById(R.id.txt_top_r1);
        topTagView2 = (TextView) findViewById(R.id.txt_top_r2);
        topTagView3 = (TextView) findViewById(R.id.txt_top_r3);
        topTagView4 = (TextView) findViewById(R.id.txt_top_r4);
        //标题
        titleView = (TextView) findViewById(R.id.tv_title);
        //新手标题
        newView = (TextView) findViewById(R.id.tv_new);
        //项目金额
        totalView = (TextView) findViewById(R.id.tv_total);
        //中间区域标题
        titleTopView = (TextView) findViewById(R.id.tv_title_top);
        //单笔投资范围
        stepView = (TextView) findViewById(R.id.tv_step);
        //年化利率
        rateView = (TextView) findViewById(R.id.tv_rate);
        //加息利率
        rateBonusView = (TextView) findViewById(R.id.tv_rate2);

        // 投资期限
        dayView = (TextView) findViewById(R.id.tv_day);
        //起投金额
        startView = (TextView) findViewById(R.id.tv_start);
        repayView = (TextView) findViewById(R.id.tv_repay);
        //进度百分比textView
        progressTextView = (TextView) findViewById(R.id.txtprogress);
        //还款方式
        tagView = (TextView) findViewById(R.id.tv_tag);
        publishView = (TextView) findViewById(R.id.tv_publish);
        //进度条
        progressBar = (ProgressBar) findViewById(R.id.progressBar);

        //账号可用余额
        availableAmtView = (TextView) findViewById(R.id.tv_availableamt);
        // The balance line is written only when the stored amount is not exactly ""; otherwise the
        // layout's text stays.
        if ((!"".equals(PreferenceHelper.get("availableAmount", String.class)))) {
            availableAmtView.setText(String.format("账号可用余额：￥%s", PreferenceHelper.get("availableAmount", String.class)));
        }
        leftItem = (ReflectItemView) findViewById(R.id.rfinfo_left);
        rightItem = (ReflectItemView) findViewById(R.id.rfinfo_right);

        // Blank placeholder text stays on the button until a detail response sets a status label.
        buyButton.setText("      ");

        leftItem.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The card is brought to the front before it grows to 1.1×, so its scaled edges
                // draw over its neighbours. The buy background is highlighted only while the
                // target is OPENED and always goes plain when the card loses focus.
                if (hasFocus) {
                    v.bringToFront();
                    if (detailResult != null && "OPENED".equals(detailResult.getStatusId())){
                        buyButton.setBackgroundResource(R.drawable.investcenter_btnbuy_focus);
                    }else{
                        buyButton.setBackgroundResource(R.drawable.investcenter_btn);
                    }
                    v.animate().scaleX(1.1f).scaleY(1.1f).start();
                } else {
                    buyButton.setBackgroundResource(R.drawable.investcenter_btn);
                    v.animate().scaleX(1.0f).scaleY(1.0f).start();
                }
            }
        });


        rightItem.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    v.bringToFront();
                    v.animate().scaleX(1.1f).scaleY(1.1f).start();
                } else {
                    v.animate().scaleX(1.0f).scaleY(1.0f).start();
                }
            }
        });
        // The left card holds focus when the screen opens, so the first right press goes through
        // the focus control below.
        leftItem.requestFocus();

        scrollView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Scrolls the detail text 300 px per up or down key. Returning false lets the key
                // continue to normal handling.
                if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
                    infoView.scrollBy(0, -300);
                } else if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                    infoView.scrollBy(0, 300);
                }
                return false;
            }
        });

        // 左右切换详情标签页，上下滚动详情内容
        browserLayout.setIFocusControl(new IFocusControl() {
            @Override
            public View interceptFocusSearch(View focusedChild, int direction) {
                View v = null;
                // Returning rightItem keeps focus on the detail pane while tabs change.
                if (focusedChild.getId() == R.id.rfinfo_left && direction == View.FOCUS_RIGHT) {
                    radioBtn1.setChecked(true);
                    v = rightItem;
                } else if (focusedChild.getId() == R.id.rfinfo_right && direction == View.FOCUS_RIGHT) {
                    // Right presses stop at the last radio child. With four children,
                    // selectedIndex 3 stays 3 and focus stays on the right card.
                    if (selectedIndex < radioGroup.getChildCount() - 1) {
                        selectedIndex++;
                        ((RadioButton) radioGroup.getChildAt(selectedIndex)).setChecked(true);
                        infoView.setText(tabContents[selectedIndex]);
                    }
                    v = rightItem;
                } else if (focusedChild.getId() == R.id.rfinfo_right && direction == View.FOCUS_LEFT) {
                    // A left press on the first tab hands focus back to the left card; on any
                    // later tab it steps back one tab.
                    if (selectedIndex > 0) {
                        selectedIndex--;
                        ((RadioButton) radioGroup.getChildAt(selectedIndex)).setChecked(true);
                        infoView.setText(tabContents[selectedIndex]);
                        v = rightItem;
                    } else {
                        v = leftItem;
                    }
                } else if (focusedChild.getId() == R.id.rfinfo_right && direction == View.FOCUS_DOWN) {
                    // Up and down keep focus on the right card and scroll the outer ScrollView by
                    // 10 px.
                    v = rightItem;
                    scrollView.smoothScrollBy(0, 10);
                } else if (focusedChild.getId() == R.id.rfinfo_right && direction == View.FOCUS_UP) {
                    v = rightItem;
                    scrollView.smoothScrollBy(0, -10);
                }
                // Any other pair of focused view and direction returns null.
                return v;
            }
        });

        // infoView is looked up after the listeners that use it are created; those listeners read
        // it only when they run, which happens after this assignment.
        infoView = (TextView) findViewById(R.id.tv_info);
        infoView.setText(tabContents[selectedIndex]);

        // A click starts the purchase check only when the loaded status is OPENED; otherwise it
        // does nothing.
        leftItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (detailResult != null && "OPENED".equals(detailResult.getStatusId())) {
                    checkPurchase();
                }
            }
        });
    }

    /**
     * With no thread mode given, EventBus runs this on the posting thread; post() moves the toast
     * onto the UI thread. If availableAmtView is null, no toast is shown.
     */
    @Subscribe
    public void onEventMainThread(UseBuySuccessEvent event) {
        if (availableAmtView != null) {
            availableAmtView.post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(InvestInfoActivity.this, "购买成功！", Toast.LENGTH_SHORT).show();
                }
            });
        }
    }



    /**
     * Runs on the posting thread because no thread mode is given. It reloads the details and then
     * the profile, so the status and balance follow the newly signed-in user.
     */
    @Subscribe
    public void onEventMainThread(UserChangeEvent event) {
        loadDetail();
        loadProfile();
    }

    private void loadProfile() {
        // One profile request object is created lazily and reused for every user change.
        if (profileRequest == null) {
            profileRequest = new UserProfileRequest();
        }
        profileRequest.execute(this, new ResponseCallback<UserProfileResult>() {
            @Override
            public void onSuccess(String statusCode, String statusMsg, UserProfileResult result) {
                if (result != null) {
                    // The open id is stored and the profile is passed to fillProfile before the
                    // balance line re-reads the stored availableAmount value.
                    AppPrefs.setWeixinOpenId(result.getOpenId());
                    UserProfileKeys.fillProfile(result);
                    if (availableAmtView != null) {
                        availableAmtView.setText(String.format("账号可用余额：￥%s", PreferenceHelper.get("availableAmount", String.class)));
                    }
                } else {
                    // A null result and a transport error both end in the same fixed error toast,
                    // and the balance line stays as it was.
                    Toast.makeText(AppPrefs.getAppContext(), R.string.loginbmperror, Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onError(int errorCode, String errorMsg, Throwable err) {
                Toast.makeText(AppPrefs.getAppContext(), R.string.loginbmperror, Toast.LENGTH_LONG).show();
            }
        });
    }

}
