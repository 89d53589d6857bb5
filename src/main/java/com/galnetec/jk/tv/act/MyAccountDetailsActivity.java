/*
 * Shows five account amounts of the logged-in user, read as numeric strings from preferences and
 * printed as yuan with two decimals. onCreate binds the views, shows the stored values and
 * registers with EventBus; onDestroy unregisters, closes the analytics event opened in onCreate
 * and cancels any profile request. A UserChangeEvent fetches the profile again, and the result is
 * written back to preferences before showStoredAmounts re-reads them. A UseBuySuccessEvent only
 * shows a toast.
 */
package com.galnetec.jk.tv.act;

import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import com.galnetec.jk.tv.AppPrefs;
import com.galnetec.jk.tv.R;
import com.galnetec.jk.tv.api.ResponseCallback;
import com.galnetec.jk.tv.api.UserProfileRequest;
import com.galnetec.jk.tv.model.ReponseMode.UserProfileResult;
import com.galnetec.jk.tv.model.UseBuySuccessEvent;
import com.galnetec.jk.tv.model.UserChangeEvent;
import com.galnetec.jk.tv.stat.Analytics;
import com.galnetec.jk.tv.store.UserProfileKeys;
import com.galnetec.jk.tv.util.PreferenceHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 我的账户详情
 */
public class MyAccountDetailsActivity extends BaseActivity {

    /**
     * Filled in onCreate from the layout's tv1 to tv5, in the order total, available, frozen,
     * unpaid principal, unpaid interest.
     */
    private TextView totalAssetView;
    private TextView availableAmountView;
    private TextView frozenAmountView;
    private TextView notPayedPrincipalView;
    private TextView notPayedInterestView;

    /**
     * Created on the first reload and reused afterwards; kept in a field so onDestroy can cancel
     * it.
     */
    private UserProfileRequest userProfileLoader;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myaccount_details);
        // Paired with Analytics.onEventEnd in onDestroy, so the tracked event spans the screen's
        // whole life.
        Analytics.onEventBegin(this, Analytics.myAccountEvent);

        totalAssetView = (TextView) findViewById(R.id.tv1);
        availableAmountView = (TextView) findViewById(R.id.tv2);
        frozenAmountView = (TextView) findViewById(R.id.tv3);
        notPayedPrincipalView = (TextView) findViewById(R.id.tv4);
        notPayedInterestView = (TextView) findViewById(R.id.tv5);

        // Must run after the five views are bound, since it writes into them.
        showStoredAmounts();
        // Register for events
        EventBus.getDefault().register(this);
    }

    /**
     * Each amount goes through Double.parseDouble, so every stored string must be numeric text or
     * this throws. The pattern "%,.2f" groups thousands and rounds to two places: 1234567.891
     * becomes ￥1,234,567.89 in an English-style locale. It reads only preferences, so new values
     * appear only after they have been stored.
     */
    final void showStoredAmounts() {
        // show the stored account amounts of the login user
        String totalAssetStr = PreferenceHelper.get("totalAsset",String.class);
        Double totalAssetDouble =  Double.parseDouble(totalAssetStr);
        totalAssetView.setText("￥" + String.format("%,.2f", totalAssetDouble));

        String availableAmountStr = PreferenceHelper.get("availableAmount",String.class);
        Double availableAmountDouble = Double.parseDouble(availableAmountStr);
        availableAmountView.setText("￥" + String.format("%,.2f", availableAmountDouble));

        String frozenAmountStr = PreferenceHelper.get("frozenAmount",String.class);
        Double frozenAmountDouble = Double.parseDouble(frozenAmountStr);
        frozenAmountView.setText("￥" + String.format("%,.2f", frozenAmountDouble));

        String notPayedPrincipalStr = PreferenceHelper.get("notPayedPrincipal",String.class);
        Double notPayedPrincipalDouble = Double.parseDouble(notPayedPrincipalStr);
        notPayedPrincipalView.setText("￥" + String.format("%,.2f", notPayedPrincipalDouble));

        String notPayedInterestStr = PreferenceHelper.get("notPayedInterest",String.class);
        Double notPayedInterestDouble = Double.parseDouble(notPayedInterestStr);
        notPayedInterestView.setText("￥" + String.format("%,.2f",notPayedInterestDouble));
    }

    // Called when a UserChangeEvent is posted
    @Subscribe
    public void onEventMainThread(UserChangeEvent ce) {
        loadUserProfile();
    }

    /**
     * Writes the fetched profile into preferences through UserProfileKeys.fillProfile and only
     * then calls showStoredAmounts, because the views are filled from preferences, not from the
     * response. A null body and an error both end in the same error toast, and the shown amounts
     * stay as they were.
     */
    private void loadUserProfile() {//更新数据
        if (userProfileLoader == null) {
            userProfileLoader = new UserProfileRequest();
        }
        userProfileLoader.execute(this, new ResponseCallback<UserProfileResult>() {
            @Override
            public void onSuccess(String code, String desc, UserProfileResult data) {
                if (data != null) {
                	AppPrefs.setWeixinOpenId(data.getOpenId());
                    UserProfileKeys.fillProfile(data);
                    showStoredAmounts();
                    Toast.makeText(MyAccountDetailsActivity.this, "更新", Toast.LENGTH_LONG).show();
                } else {
                	Toast.makeText(AppPrefs.getAppContext(), R.string.loginbmperror, Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onError(int status, String errorMsg, Throwable throwable) {
            	Toast.makeText(AppPrefs.getAppContext(), R.string.loginbmperror, Toast.LENGTH_LONG).show();
            }

        });
    }
    
    /**
     * With no thread mode given, EventBus calls this on the posting thread. Posting the toast
     * through a view's queue shows it on the UI thread, and the null check skips the toast if the
     * views are not yet bound.
     */
    @Subscribe
    public void onEventMainThread(UseBuySuccessEvent bse) {
        if (totalAssetView != null) {
        	totalAssetView.post(new Runnable() {
				
				@Override
				public void run() {
					Toast.makeText(MyAccountDetailsActivity.this, "购买成功！", Toast.LENGTH_SHORT).show();
				}
			});
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering here stops events from reaching this screen after it is destroyed; the
        // request is cancelled only if a reload was ever started.
        super.onDestroy();
        // Unregister
        EventBus.getDefault().unregister(this);
        Analytics.onEventEnd(this, Analytics.myAccountEvent);
        if (userProfileLoader != null) {
            userProfileLoader.cancel();
        }
    }
}
