/*
 * Checks the account details, pending payments, investment records and fund records screens. Each
 * is launched while logged in against the test server, whose data the tests enlarge with repeat()
 * or change with TvHost.serve. logIn() sets auto-login and fills the profile prefs from a real
 * UserProfileRequest. press() sends D-pad keys to the newest window and moves focus itself when
 * nothing consumes the key. pageDown() walks 50 rows and waits for the next batch. The @After step
 * stops the server so changed data doesn't reach the next test.
 */
package com.galnetec.jk.tv.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.galnetec.jk.tv.AppPrefs;
import com.galnetec.jk.tv.R;
import com.galnetec.jk.tv.TvHost;
import com.galnetec.jk.tv.TvTest;
import com.galnetec.jk.tv.api.ResponseCallback;
import com.galnetec.jk.tv.api.UserProfileRequest;
import com.galnetec.jk.tv.model.ReponseMode.UserProfileResult;
import com.galnetec.jk.tv.service.MyPushIntentService;
import com.galnetec.jk.tv.store.UserProfileKeys;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

/** The account screens that the account page's tiles open, logged in, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class MyAccountScreensTest extends TvTest {

    @After
    public void defaultServer() {
        TvHost.stopServer();
    }

    /** Logged in as the app is: the auto-login a LogInEvent sets, and the profile prefs from the server's profile. */
    static void logIn() throws Exception {
        // Makes sure a server answers the profile request. The tests call logIn after any serve()
        // that sets their data.
        TvHost.server();
        AppPrefs.setAutoLogin(true);
        // A one-element array lets the callback set a flag that the lambda below reads, since
        // captured locals must be effectively final.
        final boolean[] done = {false};
        new UserProfileRequest().execute(null, new ResponseCallback<UserProfileResult>() {
            @Override
            public void onSuccess(String status, String message, UserProfileResult profile) {
                UserProfileKeys.fillProfile(profile);
                done[0] = true;
            }

            @Override
            public void onError(int status, String message, Throwable error) {
                // An error response fails the test with the server's message instead of leaving
                // runUntil to time out.
                fail("profile: " + message);
            }
        });
        TvHost.runUntil(() -> done[0], 10000);
    }

    /** Each record list of the data repeated times times. */
    static void repeat(JSONObject data, int times) {
        // Each of the three arrays becomes times back-to-back runs of its entries. For example, 3
        // records with times 4 give 12, and times 0 empties all three.
        for (String name : new String[] {"fundRecords", "investRecords", "pendingPayments"}) {
            JSONArray all = new JSONArray();
            for (int i = 0; i < times; i++) {
                // The same entry objects are added again each pass, not copied.
                all.addAll(data.getJSONArray(name));
            }
            data.put(name, all);
        }
    }

    static View newestWindow() {
        List<View> windows = WindowManagerGlobal.getInstance().getWindowViews();
        // The last view in the window list is the one added most recently, such as the filter
        // popup over an activity.
        return windows.get(windows.size() - 1);
    }

    /** A remote key press: to the newest window, which moves the focus up or down as the device does when no view takes the key. */
    static void press(int keyCode) {
        View root = newestWindow();
        KeyEvent down = new KeyEvent(KeyEvent.ACTION_DOWN, keyCode);
        // Only DOWN and UP get the fallback focus move; every other key gives direction 0.
        int direction = keyCode == KeyEvent.KEYCODE_DPAD_DOWN ? View.FOCUS_DOWN : keyCode == KeyEvent.KEYCODE_DPAD_UP ? View.FOCUS_UP : 0;
        // When no view consumes the key and some view has focus, focusSearch from it picks the
        // next view in that direction, as the device would.
        if (!root.dispatchKeyEvent(down) && direction != 0 && root.findFocus() != null) {
            View next = root.findFocus().focusSearch(direction);
            if (next != null) {
                next.requestFocus(direction);
            }
        }
        // The matching up event is always sent, even after a fallback move, so views that act on
        // key up also get it. Then 100 ms run.
        root.dispatchKeyEvent(KeyEvent.changeAction(down, KeyEvent.ACTION_UP));
        TvHost.run(100);
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    static String page(Activity screen) {
        // Reads the page indicator as current over total, for example 11/12.
        return text(screen, R.id.tv_pagecur) + "/" + text(screen, R.id.tv_pagetotal);
    }

    static String screenText(Activity screen) {
        return TvHost.screenText(screen.getWindow().getDecorView());
    }

    static View focused(Activity screen) {
        return screen.getWindow().getDecorView().findFocus();
    }

    /** Focus moves down the rows five a screen, and near the end of the first 50 the next ones load. */
    static void pageDown(Activity screen, String pages) {
        RecyclerView list = (RecyclerView) screen.findViewById(R.id.recyclerview);
        // Row runs from 0 to 50. Row 0 is focused on load, and each later row is reached with one
        // DOWN.
        for (int row = 0; row <= 50; row++) {
            if (row == 50) {
                // Before focusing row 50, waits for the adapter to grow past the first 50 rows.
                TvHost.runUntil(() -> list.getAdapter().getItemCount() > 50, 10000);
            }
            if (row > 0) {
                press(KeyEvent.KEYCODE_DPAD_DOWN);
            }
            String tag = "item" + row;
            TvHost.runUntil(() -> focused(screen) != null && tag.equals(focused(screen).getTag()), 10000);
        }
        // At five rows a screen, row 50 sits on page 50 / 5 + 1 = 11.
        assertEquals("11/" + pages, page(screen));
    }

    /**
     * The list screen, logged in, on the record lists repeated times times: once its first 50 rows
     * are in, scrolled to show row 45 last, and two scroll state changes there at once; the toasts
     * counted from there. A change its adapter tells of past its rows fails.
     */
    static RecyclerView scrollTwiceAtTheEnd(Class<? extends Activity> type, int times) throws Exception {
        TvHost.serve(data -> repeat(data, times));
        logIn();
        Activity screen = TvHost.launch(type, new Intent());
        RecyclerView list = (RecyclerView) screen.findViewById(R.id.recyclerview);
        RecyclerView.Adapter<?> rows = list.getAdapter();
        // Fails on any range change that reaches past the adapter's count. For example, a change
        // of 3 rows at 48 with 50 rows fails, since 51 > 50.
        rows.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeChanged(int start, int count) {
                assertTrue(start + "+" + count + " of " + rows.getItemCount(), start + count <= rows.getItemCount());
            }
        });
        // Focus on row 0 means the first batch of rows has been bound.
        TvHost.runUntil(() -> focused(screen) != null && "item0".equals(focused(screen).getTag()), 10000);
        // Row 45 becomes the last one shown, and 100 ms let the layout settle.
        list.scrollToPosition(45);
        TvHost.run(100);
        // Toasts are cleared here so the counts in the tests cover only what the two scroll
        // changes cause.
        ShadowToast.reset();
        // A one-pixel smooth scroll stopped at once gives two scroll state changes back to back.
        list.smoothScrollBy(0, 1);
        list.stopScroll();
        return list;
    }

    /** A push "refreshUser" from the server, as the push service hands it to the app. */
    static void pushRefreshUser() {
        Intent message = new Intent().putExtra("body", "{\"custom\":\"refreshUser\"}");
        // Builds the service with the message intent, creates it and delivers one start command
        // with id 1.
        Robolectric.buildService(MyPushIntentService.class, message).create().startCommand(0, 1);
    }

    @Test
    public void accountDetailsShowTheFiveAmountsAndReloadWhenTheUserChanges() throws Exception {
        logIn();
        Activity details = TvHost.launch(MyAccountDetailsActivity.class, new Intent());
        // The five amounts come from the logged-in profile, formatted with the currency sign and
        // thousands separators.
        assertEquals("￥31,933.06 ￥23,650.80 ￥5,000.00 ￥2,916.66 ￥365.60", text(details, R.id.tv1) + " " + text(details, R.id.tv2)
                + " " + text(details, R.id.tv3) + " " + text(details, R.id.tv4) + " " + text(details, R.id.tv5));

        // Only availableAmount changes. tv1 rises by the same difference: 1,234,567.50 - 23,650.80
        // = 1,210,916.70, which added to 31,933.06 gives 1,242,849.76.
        TvHost.serve(data -> data.getJSONObject("user").put("availableAmount", "1234567.5"));
        pushRefreshUser();
        TvHost.runUntil(() -> text(details, R.id.tv2).equals("￥1,234,567.50"), 10000);
        assertEquals("￥1,242,849.76", text(details, R.id.tv1));
    }

    @Test
    public void pendingPaymentsShowTheTotalAndPageThroughTheServersList() throws Exception {
        TvHost.serve(data -> repeat(data, 7));
        logIn();
        Activity pending = TvHost.launch(MyAccountPendingPayActivity.class, new Intent());
        // Waits for the first batch. The page total counts rows beyond the 50 first loaded, since
        // pageDown later waits for more rows.
        TvHost.runUntil(() -> page(pending).equals("1/12"), 10000);
        assertEquals("22,975.82", text(pending, R.id.tv_total));
        // Matches one row's name, rate and two amounts in screen order.
        assertTrue(screenText(pending), screenText(pending).contains("年年丰Y0195\n10.8%\n￥0.00\n￥41.25\n"));
        pageDown(pending, "12");
    }

    @Test
    public void investmentRecordsShowBidFirstAndTheFilterReloadsThem() throws Exception {
        TvHost.serve(data -> repeat(data, 13));
        logIn();
        Activity records = TvHost.launch(MyAccountInvestmentRecordActivity.class, new Intent());
        TvHost.runUntil(() -> page(records).equals("1/11"), 10000);
        assertTrue(screenText(records), screenText(records).contains("新手专享N0120"));
        pageDown(records, "11");

        press(KeyEvent.KEYCODE_DPAD_LEFT);
        // LEFT opens the filter popup with focus on its first option. DOWN moves to the second
        // option, and ENTER picks it and reloads from page 1.
        assertEquals("筛选\n募集中\n还款中\n已还清\n", TvHost.screenText(newestWindow()));
        assertEquals("募集中", ((TextView) newestWindow().findFocus()).getText());
        press(KeyEvent.KEYCODE_DPAD_DOWN);
        press(KeyEvent.KEYCODE_ENTER);
        TvHost.runUntil(() -> page(records).equals("1/13"), 10000);
        // After the filter, only records matching the picked status remain.
        assertTrue(screenText(records), screenText(records).contains("年年丰Y0195") && !screenText(records).contains("新手专享N0120"));
    }

    @Test
    public void fundRecordsPageAndTheFilterLoadsTheLastDays() throws Exception {
        TvHost.serve(data -> repeat(data, 5));
        logIn();
        Activity records = TvHost.launch(MyAccountFundRecordActivity.class, new Intent());
        TvHost.runUntil(() -> page(records).equals("1/12"), 10000);
        assertTrue(screenText(records), screenText(records).contains("+125.34\n回款利息\n"));
        pageDown(records, "12");

        press(KeyEvent.KEYCODE_DPAD_LEFT);
        assertEquals("筛选\n最近7天\n最近3月\n全部\n", TvHost.screenText(newestWindow()));
        // Two UPs and ENTER pick a choice that narrows the list to three pages.
        press(KeyEvent.KEYCODE_DPAD_UP);
        press(KeyEvent.KEYCODE_DPAD_UP);
        press(KeyEvent.KEYCODE_ENTER);
        TvHost.runUntil(() -> page(records).equals("1/3"), 10000);

        press(KeyEvent.KEYCODE_DPAD_LEFT);
        // The second pass, with two DOWNs, picks the choice that brings back all twelve pages.
        press(KeyEvent.KEYCODE_DPAD_DOWN);
        press(KeyEvent.KEYCODE_DPAD_DOWN);
        press(KeyEvent.KEYCODE_ENTER);
        TvHost.runUntil(() -> page(records).equals("1/12"), 10000);
    }

    @Test
    public void pendingPaymentsAskOnceForTheNextRowsWhileTheyLoad() throws Exception {
        RecyclerView list = scrollTwiceAtTheEnd(MyAccountPendingPayActivity.class, 7);
        // The two scroll changes give only one toast, so the second change, while the first load
        // is still pending, shows none.
        assertEquals(1, ShadowToast.shownToastCount());
        TvHost.runUntil(() -> list.getAdapter().getItemCount() > 50, 10000);
    }

    @Test
    public void fundRecordsAskOnceForTheNextRowsWhileTheyLoad() throws Exception {
        RecyclerView list = scrollTwiceAtTheEnd(MyAccountFundRecordActivity.class, 5);
        assertEquals(1, ShadowToast.shownToastCount());
        // With times 5 the full list must end at exactly 60 rows once the next batch is in.
        TvHost.runUntil(() -> list.getAdapter().getItemCount() == 60, 10000);
    }

    @Test
    public void investmentRecordsTellOfTheNextRowsOnly() throws Exception {
        RecyclerView list = scrollTwiceAtTheEnd(MyAccountInvestmentRecordActivity.class, 13);
        // No toast count is checked here. The observer from scrollTwiceAtTheEnd fails the test if
        // the adapter reports changes beyond its rows.
        TvHost.runUntil(() -> list.getAdapter().getItemCount() > 50, 10000);
    }

    @Test
    public void emptyListsShowNoRecordsAndAServerErrorToasts() throws Exception {
        List<Class<? extends Activity>> lists = Arrays.asList(MyAccountPendingPayActivity.class,
                MyAccountInvestmentRecordActivity.class, MyAccountFundRecordActivity.class);
        // times 0 empties all three record lists.
        TvHost.serve(data -> repeat(data, 0));
        logIn();
        for (Class<? extends Activity> type : lists) {
            Activity list = TvHost.launch(type, new Intent());
            // An empty list must show the no-records view and hide the list.
            TvHost.runUntil(() -> list.findViewById(R.id.tv_norec).isShown(), 10000);
            assertEquals(View.GONE, list.findViewById(R.id.recyclerview).getVisibility());
        }

        // With the server stopped, each list must toast the network error and show a page total of
        // 0.
        TvHost.stopServer();
        for (Class<? extends Activity> type : lists) {
            ShadowToast.reset();
            Activity list = TvHost.launch(type, new Intent());
            TvHost.runUntil(() -> "网络异常，请稍后重试".equals(ShadowToast.getTextOfLatestToast()), 10000);
            assertEquals("0", text(list, R.id.tv_pagetotal));
        }
        Activity details = TvHost.launch(MyAccountDetailsActivity.class, new Intent());
        ShadowToast.reset();
        pushRefreshUser();
        TvHost.runUntil(() -> "网络异常，请稍后重试".equals(ShadowToast.getTextOfLatestToast()), 10000);
        // The failed reload still toasts, and the total reads 28,650.80 rather than the server's
        // 31,933.06.
        assertEquals("￥28,650.80", text(details, R.id.tv1));
    }
}
