/*
 * Exercises the products grid on a TV without touch mode, moving focus with D-pad key events
 * dispatched through the window's ViewRootImpl as a device would. The @Before step launches
 * HomeActivity and waits for the home page's first rate; openTab then presses RIGHT to the
 * products tab and waits for a first page of 30 cards tagged item0 onward. Tests walk the cards,
 * page through the server's products, let scheduled cards' countdowns expire, open the login
 * dialog and the detail activity, and stop the test server to force errors. press and the teardown
 * are shared with other test classes.
 */
package com.galnetec.jk.tv.fra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewRootImpl;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.galnetec.jk.tv.AppPrefs;
import com.galnetec.jk.tv.PreferenceKeys;
import com.galnetec.jk.tv.R;
import com.galnetec.jk.tv.TvHost;
import com.galnetec.jk.tv.TvTest;
import com.galnetec.jk.tv.act.HomeActivity;
import com.galnetec.jk.tv.act.InvestInfoActivity;
import com.galnetec.jk.tv.service.MyPushIntentServiceTest;
import com.galnetec.jk.tv.widget.CustomDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** The products tab: HomeActivity's FinancesListPageFrament with its grid, RbInvestFragment. */
@RunWith(RobolectricTestRunner.class)
public class RbInvestFragmentTest extends TvTest {
    /**
     * Set before each test; grid is RbInvestFragment's list and page its container, which also
     * holds the error view.
     */
    private HomeActivity home;
    private RecyclerView grid;
    private View page;

    /** A TV (no touch mode) on the home screen; RIGHT from the home tab opens the products tab. */
    @Before
    public void openProductsTab() throws Exception {
        // Leaving touch mode lets key presses move focus between views, as with a remote.
        InstrumentationRegistry.getInstrumentation().setInTouchMode(false);
        home = TvHost.launch(HomeActivity.class, new Intent());
        grid = (RecyclerView) home.findViewById(R.id.rbinvestrecyclerview);
        page = home.findViewById(R.id.finances_fl_container);
        // Waiting for the first rate text means the home page's data has arrived before any key is
        // pressed.
        TvHost.runUntil(() -> ((TextView) home.findViewById(R.id.tv_first_rate)).length() > 0, 10000);
    }

    private void openTab() {
        // RIGHT from the home tab has to land on the products tab; the assert catches a changed
        // focus path.
        press(home, KeyEvent.KEYCODE_DPAD_RIGHT);
        assertTrue(home.findViewById(R.id.btn_financeslists).isFocused());
        // Page 1 holds 30 products, and item0 must also be laid out so focus can enter the grid.
        TvHost.runUntil(() -> grid.getAdapter().getItemCount() == 30 && grid.findViewWithTag("item0") != null, 10000);
        // The fragment toasts each page it loads, here page 1.
        assertEquals("加载第1页", ShadowToast.getTextOfLatestToast());
    }

    /**
     * The grid fragment is a child of FinancesListPageFrament; both are registered under their
     * simple class names.
     */
    private RbInvestFragment investFragment() {
        return (RbInvestFragment) home.getSupportFragmentManager()
                .findFragmentByTag(FinancesListPageFrament.class.getSimpleName())
                .getChildFragmentManager().findFragmentByTag(RbInvestFragment.class.getSimpleName());
    }

    @After
    public void closeApp() {
        // Out of the fragments first: a fragment view that loses focus while being destroyed
        // hands it to a tab, whose listener would switch fragments in a destroyed activity.
        home.findViewById(R.id.btn_home).requestFocus();
        // Shared teardown, run only once focus has left the fragments.
        QrLoginTest.closeAll();
    }

    /** One key press on the activity's window, as the device delivers it; gives the focused view. */
    public static View press(Activity activity, int key) {
        // Sending keys through ViewRootImpl takes the full input path, including focus search,
        // rather than handing them to one view.
        ViewRootImpl root = activity.getWindow().getDecorView().getViewRootImpl();
        // A window without focus drops key input, so window focus is granted first when missing.
        if (!activity.getWindow().getDecorView().hasWindowFocus()) {
            root.windowFocusChanged(true);
        }
        // Both down and up are sent, as in a real press, then 200 ms of host time lets the focus
        // move and its listeners run.
        root.dispatchInputEvent(new KeyEvent(KeyEvent.ACTION_DOWN, key));
        root.dispatchInputEvent(new KeyEvent(KeyEvent.ACTION_UP, key));
        TvHost.run(200);
        // The focused view is searched from the decor view and may be null if nothing holds focus.
        return activity.getWindow().getDecorView().findFocus();
    }

    /**
     * The buy button's text carries the card's state: the buy label, a countdown or a status.
     */
    static String button(View card) {
        return ((TextView) card.findViewById(R.id.btnbuy)).getText().toString();
    }

    @Test
    public void gridShowsEachProductAndPagesToTheLast() {
        openTab();
        // screenText lists every text of card 0 in order, one per line: badges, name, rate with
        // rebate, term, minimum amount, total, repayment and button.
        assertEquals("新手\n热销\n限时抢购\n担保\n新手专享N0120\n新手\n10.0%\n+2.0% \n/30\n天\n预期年化收益率 / 期限\n"
                        + "100\n起投金额(元)\n30万\n项目总额\n90%\n一次性还付息\n立即购买\n",
                TvHost.screenText(grid.findViewWithTag("item0")));
        // Down the middle column: GT1002 (open) ... GT1014, scheduled for a day after the server started.
        View card = null;
        // With three columns, the first DOWN from the tab enters at item1 and each further press
        // adds 3, so five presses reach item1, 4, 7, 10 and 13.
        for (int i = 0; i < 5; i++) {
            card = press(home, KeyEvent.KEYCODE_DPAD_DOWN);
        }
        assertEquals("item13", card.getTag());
        // Twenty to twenty-three hours left marks a card scheduled about a day ahead.
        assertTrue(button(card).matches("2[0-3]小时\\d\\d分\\d\\d秒"));
        // Its neighbour GT1013 opens within the hour: its countdown ends and the card turns open.
        View scheduled = press(home, KeyEvent.KEYCODE_DPAD_LEFT);
        // Zero hours left: this card opens within the hour.
        assertTrue(button(scheduled).matches("00小时[0-5]\\d分\\d\\d秒"));
        // One hour of looper time ends item12's countdown while item13's longer one keeps running.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofHours(1));
        TvHost.runUntil(() -> "立即购买".equals(button(grid.findViewWithTag("item12"))), 5000);
        assertTrue(button(grid.findViewWithTag("item13")).matches("2[0-3]小时\\d\\d分\\d\\d秒"));
        // RIGHT returns from item12 to item13; nine DOWN presses then step by three through 16, 19
        // up to 37, and the ninth, with no item40, lands on item39.
        press(home, KeyEvent.KEYCODE_DPAD_RIGHT);
        StringBuilder seen = new StringBuilder();
        for (int i = 0; i < 9; i++) {
            card = press(home, KeyEvent.KEYCODE_DPAD_DOWN);
            seen.append(card.getTag()).append(' ').append(button(card)).append('\n');
        }
        // The last card of page 1 asked for page 2, whose last card is the last product.
        assertTrue(ShadowToast.showedToast("加载第2页"));
        assertEquals("item16 又来晚啦\nitem19 又来晚啦\nitem22 又来晚啦\nitem25 还款中\nitem28 还款中\nitem31 还款中\n"
                + "item34 已还清\nitem37 已还清\nitem39 已还清\n", seen.toString());
        // Page 2 adds 10 cards, 30 + 10 = 40, and asking past it only toasts that this is the last
        // page.
        assertEquals(40, grid.getAdapter().getItemCount());
        assertEquals("已到最后一页", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void scrollStatesAtTheEndAskForOnePageWhoseCardsAreInserted() {
        openTab();
        StringBuilder inserted = new StringBuilder();
        // The observer records each insertion, showing that page 2 arrives as one range insert.
        grid.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int start, int count) {
                inserted.append(start).append('+').append(count);
            }
        });
        // Position 29 is the last card of page 1, putting the grid at its end.
        grid.scrollToPosition(29);
        TvHost.run(200);
        // A fling at the last row settles, then stops, before page 2 arrives.
        grid.smoothScrollBy(0, 10);
        // Stopping right after a tiny scroll produces the settling and idle states back to back at
        // the end; together they must ask for a single page.
        grid.stopScroll();
        TvHost.runUntil(() -> grid.getAdapter().getItemCount() == 40, 5000);
        // Draining pending work gives any duplicate request a chance to show before the checks.
        TvHost.drain();
        assertFalse(ShadowToast.showedToast("加载第3页"));
        // One insertion of 10 cards at position 30 means page 2 was fetched once.
        assertEquals("30+10", inserted.toString());
    }

    @Test
    public void aCardWithoutARebateShowsItsRateAlone() throws Exception {
        // The server hook removes the rebate field from the first product before serving it.
        TvHost.serve(data -> data.getJSONArray("products").getJSONObject(0).remove("rebate"));
        try {
            openTab();
        } finally {
            // The hooked server is stopped whether or not the tab loaded.
            TvHost.stopServer();
        }
        assertEquals("10.0%", ((TextView) grid.findViewWithTag("item0").findViewById(R.id.tv_rate)).getText().toString());
        // Without a rebate, the second rate view is GONE and the first shows the base rate alone.
        assertEquals(View.GONE, grid.findViewWithTag("item0").findViewById(R.id.tv_rate2).getVisibility());
    }

    @Test
    public void cardOpensTheLoginDialogThenTheDetailOnceLoggedIn() {
        openTab();
        // DOWN enters the grid at item1 and UP goes back to the tab, checking both directions of
        // the focus path.
        assertEquals("item1", press(home, KeyEvent.KEYCODE_DPAD_DOWN).getTag());
        assertEquals(R.id.btn_financeslists, press(home, KeyEvent.KEYCODE_DPAD_UP).getId());
        View card = press(home, KeyEvent.KEYCODE_DPAD_DOWN);
        // CENTER on a card while logged out opens the login CustomDialog instead of the detail.
        press(home, KeyEvent.KEYCODE_DPAD_CENTER);
        Dialog login = ShadowDialog.getLatestDialog();
        assertTrue(login instanceof CustomDialog && login.isShowing());
        // The login push closes the dialog and stores the login, after which the same key opens
        // InvestInfoActivity.
        MyPushIntentServiceTest.push("{\"custom\":\"login\"}");
        TvHost.runUntil(() -> !login.isShowing(), 5000);
        assertTrue(AppPrefs.isLoggedIn());
        press(home, KeyEvent.KEYCODE_DPAD_CENTER);
        TvHost.runUntil(() -> TvHost.current() instanceof InvestInfoActivity, 5000);
        // The tag is item followed by the position, so item1 maps to loan GT1002 through 1001 + 1.
        int position = Integer.parseInt(card.getTag().toString().substring(4));
        assertEquals(String.format("GT%d", 1001 + position),
                TvHost.current().getIntent().getStringExtra(PreferenceKeys.keyLoanId));
    }

    @Test
    public void failedPageShowsTheErrorViewAndStepsThePageBack() throws Exception {
        // With no server, the first load of the tab fails: the error view shows, the grid is GONE
        // and the error string is toasted.
        TvHost.stopServer();
        try {
            press(home, KeyEvent.KEYCODE_DPAD_RIGHT);
            TvHost.runUntil(() -> page.findViewById(R.id.ll_neterror).isShown(), 10000);
            assertEquals(View.GONE, grid.getVisibility());
            assertEquals(home.getString(R.string.loginbmperror), ShadowToast.getTextOfLatestToast());
            TvHost.server();
            // Back on the tab, page 1 loads; then page 2 fails and the page steps back to 1.
            press(home, KeyEvent.KEYCODE_DPAD_LEFT);
            openTab();
            TvHost.stopServer();
            // At most 12 DOWN presses, stopping once the page-2 toast appears, since page 2 is
            // requested from the last card of page 1.
            for (int i = 0; i < 12 && !ShadowToast.showedToast("加载第2页"); i++) {
                press(home, KeyEvent.KEYCODE_DPAD_DOWN);
            }
            TvHost.runUntil(() -> page.findViewById(R.id.ll_neterror).getVisibility() == View.VISIBLE, 10000);
            // After the failed page 2, getPage is back at 1.
            assertEquals(1, investFragment().getPage());
        } finally {
            // Restarts the server whatever happened, so the next test has one.
            TvHost.server();
        }
    }
}
