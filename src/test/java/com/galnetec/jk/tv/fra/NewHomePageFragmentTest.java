/*
 * Tests the home page fragment of HomeActivity against the test server. It covers banners, trade
 * volume and two products filling the page, the carousel rolling and its banner links, the
 * logged-in profile and product detail, a product without its rebate, the server down, and empty
 * lists. openHome sets auto-login before launch and keeps the fragment's root view in page, which
 * the text helper and every check read. Tests that edit the served data with TvHost.serve stop the
 * server in a finally block, even when the wait fails.
 */
package com.galnetec.jk.tv.fra;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.galnetec.jk.tv.AppPrefs;
import com.galnetec.jk.tv.R;
import com.galnetec.jk.tv.TvHost;
import com.galnetec.jk.tv.TvTest;
import com.galnetec.jk.tv.act.HomeActivity;
import com.galnetec.jk.tv.act.InvestInfoActivity;
import com.galnetec.jk.tv.act.WebViewActivity;
import com.galnetec.jk.tv.widget.CustomDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class NewHomePageFragmentTest extends TvTest {
    /**
     * Both fields are set by openHome, which each test calls before any check.
     */
    private HomeActivity home;
    private View page;


    private void openHome(boolean loggedIn) {
        AppPrefs.setAutoLogin(loggedIn);
        home = TvHost.launch(HomeActivity.class, new Intent());
        // The fragment is found under the tag made from its class's simple name.
        page = home.getSupportFragmentManager().findFragmentByTag(NewHomePageFragment.class.getSimpleName()).getView();
    }

    private String text(int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    /**
     * Advances the main looper clock by 3000 ms, one step of the banner carousel.
     */
    private static void roll() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
    }

    @Test
    public void showsTheServersBannersTradeVolumeAndProducts() {
        openHome(false);
        ViewPager banners = TvHost.find(page.findViewById(R.id.ll_avp), ViewPager.class);
        ViewGroup dots = (ViewGroup) page.findViewById(R.id.ll_dots);
        // Waits, with a 20000 limit, for the banner adapter, the first product's amount and a
        // trade volume ending in 亿.
        TvHost.runUntil(() -> banners.getAdapter() != null && "28,300元".equals(text(R.id.tv_first_amt))
                && text(R.id.account1_2).endsWith("亿"), 20000);
        assertEquals(3, banners.getAdapter().getCount());
        assertEquals(3, dots.getChildCount());
        // BitmapUtils replaces the loading image with the server's picture.
        ImageView picture = (ImageView) banners.getChildAt(0);
        // A created-from resource id of -1 means the drawable no longer comes from a resource, so
        // the loading image has been replaced.
        TvHost.runUntil(() -> shadowOf(picture.getDrawable()).getCreatedFromResId() == -1, 10000);
        assertEquals("2亿", text(R.id.account1_2));
        assertEquals("10.0%", text(R.id.tv_first_rate));
        assertEquals("+2.0%", text(R.id.tv_first_rate2));
        assertEquals("期限30天", text(R.id.tv_first_day));
        assertEquals("11.0%", text(R.id.tv_second_rate));
        // The second product's extra-rate view is hidden rather than shown empty.
        assertEquals(View.INVISIBLE, page.findViewById(R.id.tv_second_rate2).getVisibility());
        assertEquals("期限24月", text(R.id.tv_second_day));
        assertEquals("5,420,400元", text(R.id.tv_second_amt));

        // The carousel rolls every 3 s, its dot following; a click opens the shown banner's link.
        while (banners.getCurrentItem() != 0) {
            roll();
        }
        page.findViewById(R.id.ll2).performClick();
        TvHost.runUntil(() -> TvHost.current() instanceof WebViewActivity, 5000);
        // The first banner's link, an image address on the test server, is handed over as the url
        // extra.
        assertEquals(System.getenv("GALNETEC_SERVER") + "/img/banner1.png", TvHost.current().getIntent().getStringExtra("url"));
        TvHost.current().finish();
        TvHost.runUntil(() -> TvHost.current() == home, 5000);
        roll();
        // One roll after coming back moves the carousel to banner 1, and its dot takes the focus
        // drawable.
        assertEquals(1, banners.getCurrentItem());
        assertEquals(R.drawable.dot_focus, shadowOf(dots.getChildAt(1).getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.dot_normal, shadowOf(dots.getChildAt(0).getBackground()).getCreatedFromResId());
        page.findViewById(R.id.ll2).performClick(); // the second banner has no link
        // A null next activity shows that the click started nothing.
        assertNull(shadowOf(home).peekNextStartedActivity());

        // Logged out, a product opens the login dialog.
        page.findViewById(R.id.ll3).performClick();
        // The latest dialog must be both a CustomDialog and showing.
        assertTrue(ShadowDialog.getLatestDialog() instanceof CustomDialog && ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(home).peekNextStartedActivity());
    }

    @Test
    public void loggedInShowsTheProfileAndAProductOpensItsDetail() {
        openHome(true);
        // Waits for the profile name and the first product's rate before checking the logged-in
        // layout.
        TvHost.runUntil(() -> "李明".equals(text(R.id.tv_name)) && "10.0%".equals(text(R.id.tv_first_rate)), 20000);
        // Logged in, the leftb layout is shown and lefta is removed from layout.
        assertEquals(View.VISIBLE, page.findViewById(R.id.leftb).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.lefta).getVisibility());
        assertEquals("￥23,650.80", text(R.id.tv_totalamt));
        assertEquals(View.VISIBLE, page.findViewById(R.id.img_realname).getVisibility());
        assertEquals(View.VISIBLE, page.findViewById(R.id.img_haspay).getVisibility());
        page.findViewById(R.id.ll4).performClick();
        TvHost.runUntil(() -> TvHost.current() instanceof InvestInfoActivity, 5000);
        // The clicked product's loan id reaches the detail screen as the loan_id extra.
        assertEquals("GT1002", TvHost.current().getIntent().getStringExtra("loan_id"));
    }

    @Test
    public void aProductWithoutARebateShowsItsRateAlone() throws Exception {
        // The served data is edited before launch so that the first product has no rebate field.
        TvHost.serve(data -> data.getJSONArray("products").getJSONObject(0).remove("rebate"));
        try {
            openHome(false);
            TvHost.runUntil(() -> "11.0%".equals(text(R.id.tv_second_rate)), 10000);
        } finally {
            TvHost.stopServer();
        }
        assertEquals("10.0%", text(R.id.tv_first_rate));
        // Without a rebate, the first product's second rate view is hidden while its rate still
        // shows.
        assertEquals(View.INVISIBLE, page.findViewById(R.id.tv_first_rate2).getVisibility());
    }

    @Test
    public void serverDownShowsTheErrorLayoutAndToast() {
        TvHost.stopServer();
        openHome(false);
        // With the server stopped before launch, the page swaps its main layout for the error
        // layout and shows the loginbmperror string as a toast.
        TvHost.runUntil(() -> page.findViewById(R.id.home_main_neterror).getVisibility() == View.VISIBLE, 20000);
        assertEquals(View.GONE, page.findViewById(R.id.home_main).getVisibility());
        assertEquals(home.getString(R.string.loginbmperror), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void emptyProductAndBannerListsKeepTheMainLayoutAndOpenNothing() throws Exception {
        // Both lists come back empty while the profile still arrives.
        TvHost.serve(data -> {
            data.put("products", new JSONArray());
            data.put("banners", new JSONArray());
        });
        try {
            openHome(true);
            TvHost.runUntil(() -> "李明".equals(text(R.id.tv_name)), 20000);
            // drain lets any pending work finish, so a late error layout or toast would be caught
            // by the checks below.
            TvHost.drain();
        } finally {
            TvHost.stopServer();
        }
        assertEquals(View.VISIBLE, page.findViewById(R.id.home_main).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.home_main_neterror).getVisibility());
        assertNull(ShadowToast.getLatestToast());
        // Both texts keep their "--" placeholders.
        assertEquals("--", text(R.id.tv_first_rate));
        assertEquals("--", text(R.id.account1_2));
        page.findViewById(R.id.ll3).performClick();
        page.findViewById(R.id.ll2).performClick();
        // With empty lists, clicking the product and banner areas starts no activity.
        assertNull(shadowOf(home).peekNextStartedActivity());
    }
}
