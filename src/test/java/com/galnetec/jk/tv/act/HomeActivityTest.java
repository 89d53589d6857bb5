/*
 * Drives HomeActivity's top bar, tab pages, back key and server-driven maintenance redirect, with
 * each test launching a fresh instance through TvHost. shown() idles the main looper and returns
 * the class of the single unhidden fragment in the container. page() finds a tab's fragment by its
 * simple class name. network() fakes a connectivity change through the shadow ConnectivityManager
 * and a CONNECTIVITY_ACTION broadcast. The maintenance test swaps the server data and stops that
 * server in a finally block, so later tests get the default data again.
 */
package com.galnetec.jk.tv.act;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.galnetec.jk.tv.R;
import com.galnetec.jk.tv.TvHost;
import com.galnetec.jk.tv.TvTest;
import com.galnetec.jk.tv.fra.AboutPageFrament2;
import com.galnetec.jk.tv.fra.FinancesListPageFrament;
import com.galnetec.jk.tv.fra.MyAccountsPageFragment;
import com.galnetec.jk.tv.fra.NewHomePageFragment;
import com.galnetec.jk.tv.fra.SettingFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.security.Permission;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest extends TvTest {

    /** The tab page shown: the one not hidden. */
    private static Class<?> shown(HomeActivity home) {
        // Pending fragment transactions run on the main looper, so idling first makes each
        // fragment's hidden flag current.
        shadowOf(Looper.getMainLooper()).idle();
        Class<?> shown = null;
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            // Only fragments placed in fl_container count, and null entries are skipped. A second
            // unhidden page fails the assertion above.
            if (f != null && f.getId() == R.id.fl_container && !f.isHidden()) {
                assertNull("one page at a time", shown);
                shown = f.getClass();
            }
        }
        return shown;
    }

    private static View page(HomeActivity home, Class<? extends Fragment> type) {
        // Relies on each tab page being added with its class's simple name as the tag. An absent
        // tag makes findFragmentByTag return null and this line throw.
        return home.getSupportFragmentManager().findFragmentByTag(type.getSimpleName()).getView();
    }

    private static void network(HomeActivity home, int type, NetworkInfo.State state) {
        // The detailed state is looked up by the coarse state's name, so CONNECTED becomes
        // DetailedState.CONNECTED. Subtype is 0 and the network is marked available.
        shadowOf(home.getSystemService(ConnectivityManager.class)).setNetworkInfo(type, ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.valueOf(state.name()), type, 0, true, state));
        // Idling after the broadcast runs the activity's receiver before the icon is read.
        home.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void showsTheDateAndTheNetworkIconOfEachConnectivityBroadcast() {
        HomeActivity home = TvHost.launch(HomeActivity.class, new Intent());
        // Formats today's date with the same year-month-day pattern the header is expected to use.
        assertEquals(new SimpleDateFormat("yyyy年MM月dd日").format(new Date()),
                ((TextView) home.findViewById(R.id.txttime)).getText().toString());
        ImageView icon = (ImageView) home.findViewById(R.id.imgwf);
        // Disconnects both mobile and Wi-Fi, which must give the lowest icon. A connected Wi-Fi
        // then gives wifi3.
        network(home, ConnectivityManager.TYPE_MOBILE, NetworkInfo.State.DISCONNECTED);
        network(home, ConnectivityManager.TYPE_WIFI, NetworkInfo.State.DISCONNECTED);
        assertEquals(R.drawable.wifi0, shadowOf(icon.getDrawable()).getCreatedFromResId());
        network(home, ConnectivityManager.TYPE_WIFI, NetworkInfo.State.CONNECTED);
        assertEquals(R.drawable.wifi3, shadowOf(icon.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void tabsSwitchPagesOnFocusAndClickWithTheUnderlineAndTheFocusRules() {
        HomeActivity home = TvHost.launch(HomeActivity.class, new Intent());
        RadioButton homeTab = (RadioButton) home.findViewById(R.id.btn_home);
        RadioButton financesTab = (RadioButton) home.findViewById(R.id.btn_financeslists);
        RadioButton accountTab = (RadioButton) home.findViewById(R.id.btn_myaccount);
        RadioButton aboutTab = (RadioButton) home.findViewById(R.id.btn_about);
        RadioButton settingTab = (RadioButton) home.findViewById(R.id.btn_setting);
        // The bottom compound drawable (index 3) is the tab underline. Waiting for it on the home
        // tab means the initial tab selection has run.
        TvHost.runUntil(() -> homeTab.getCompoundDrawables()[3] != null, 5000);
        assertEquals(NewHomePageFragment.class, shown(home));
        View card = page(home, NewHomePageFragment.class).findViewById(R.id.ll3);
        card.requestFocus();
        // UP from a home-page card must land on the home tab itself.
        assertSame(homeTab, card.focusSearch(View.FOCUS_UP));

        // Focus on a tab checks it, moves the underline and shows its page.
        financesTab.requestFocus();
        assertEquals(FinancesListPageFrament.class, shown(home));
        assertTrue(financesTab.isChecked() && !homeTab.isChecked());
        assertTrue(financesTab.getCompoundDrawables()[3] != null && homeTab.getCompoundDrawables()[3] == null);
        // The grid's right column leads right to the account tab, its left column left to the home tab.
        View grid = page(home, FinancesListPageFrament.class);
        // Grid rows arrive from the server, so this waits up to 10 s for the tagged cells. item2
        // stands for the right column and item0 for the left.
        TvHost.runUntil(() -> grid.findViewWithTag("item2") != null, 10000);
        View right = grid.findViewWithTag("item2");
        right.requestFocus();
        assertSame(accountTab, right.focusSearch(View.FOCUS_RIGHT));
        View left = grid.findViewWithTag("item0");
        left.requestFocus();
        assertSame(homeTab, left.focusSearch(View.FOCUS_LEFT));

        accountTab.requestFocus();
        assertEquals(MyAccountsPageFragment.class, shown(home));
        View user = page(home, MyAccountsPageFragment.class).findViewWithTag("usernameid");
        // DOWN from the account tab reaches the user-name view, and UP from there returns to the
        // tab.
        assertSame(user, accountTab.focusSearch(View.FOCUS_DOWN));
        assertSame(accountTab, user.focusSearch(View.FOCUS_UP));

        // A click does the same.
        aboutTab.performClick();
        assertEquals(AboutPageFrament2.class, shown(home));
        assertTrue(aboutTab.isChecked() && aboutTab.getCompoundDrawables()[3] != null);
        assertNull(accountTab.getCompoundDrawables()[3]);
        // RIGHT from the about page's first item leads to the setting tab.
        assertSame(settingTab, page(home, AboutPageFrament2.class).findViewById(R.id.rfitem1).focusSearch(View.FOCUS_RIGHT));
        settingTab.performClick();
        assertEquals(SettingFragment.class, shown(home));
    }

    @Test
    public void selectHomeTabFromAFocusedTabLeavesHomeCheckedAndShown() {
        HomeActivity home = TvHost.launch(HomeActivity.class, new Intent());
        RadioButton homeTab = (RadioButton) home.findViewById(R.id.btn_home);
        RadioButton aboutTab = (RadioButton) home.findViewById(R.id.btn_about);
        aboutTab.requestFocus();
        // Called while the about tab holds focus. Focus must leave that tab, and the home tab must
        // end up checked and its page shown.
        home.selectHomeTab();
        assertFalse(aboutTab.hasFocus());
        assertTrue(homeTab.isChecked() && !aboutTab.isChecked());
        assertEquals(NewHomePageFragment.class, shown(home));
    }

    @Test
    public void backShowsTheToastAndASecondBackWithinTwoSecondsExits() {
        HomeActivity home = TvHost.launch(HomeActivity.class, new Intent());
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // The first back is consumed: it only shows the exit hint toast and does not finish the
        // activity.
        assertTrue(home.dispatchKeyEvent(back));
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        // 2001 ms goes past the two-second window, so the next back counts as a first press again.
        // It gives a second toast and still no finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2001));
        home.dispatchKeyEvent(back);
        assertEquals(2, ShadowToast.shownToastCount());
        assertFalse(home.isFinishing());

        // System.exit would end the test JVM: a security manager turns it into an exception.
        System.setSecurityManager(new SecurityManager() {
            // Every other permission check passes, so the test can still remove this manager in
            // the finally block.
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            // A back within two seconds of the previous one must call System.exit(0). The manager
            // turns that call into the exception checked below.
            home.dispatchKeyEvent(back);
            fail("no exit");
        } catch (SecurityException e) {
            assertEquals("exit 0", e.getMessage());
        } finally {
            // Removing the manager here keeps it from affecting later tests.
            System.setSecurityManager(null);
        }
        // The activity was already finishing when exit was called, since the exception ended the
        // key handling at that point.
        assertTrue(home.isFinishing());
    }

    @Test
    public void maintenanceFlagOffKeepsHomeFlagOnOpensTheForwardPageAndFinishes() throws Exception {
        HomeActivity home = TvHost.launch(HomeActivity.class, new Intent());
        // With the default server data, draining all calls leaves this home screen current, with
        // no redirect.
        TvHost.drain();
        assertSame(home, TvHost.current());

        // Sets whcheck to true in the server's maintenance object, so the relaunched home must
        // open WebViewActivity and finish itself.
        TvHost.serve(data -> data.getJSONObject("maintenance").put("whcheck", true));
        try {
            home = TvHost.launch(HomeActivity.class, new Intent());
            TvHost.runUntil(() -> TvHost.current() instanceof WebViewActivity, 20000);
        } finally {
            // Stopping in finally restores the default server for later tests even when the wait
            // times out.
            TvHost.stopServer();
        }
        assertTrue(home.isFinishing());
        WebView web = (WebView) TvHost.current().findViewById(R.id.webview);
        // The web view shows the maintenance image URL taken from the server's data.
        assertEquals("https://www.app.example/img/maintenance.png", shadowOf(web).getLastLoadedUrl());
    }
}
