/*
 * Tests the account tab of the home screen. With auto-login set, focusing the tab fills its texts
 * and images from the test server's profile and fund records, and each of four tiles opens its
 * account screen. A second test closes the app while the logged-out tab requests its QR code and
 * checks that no countdown timer is created. A third stops the server and checks that the
 * placeholder texts remain. Small helpers read a text view, or the resource an image was built
 * from.
 */
package com.galnetec.jk.tv.fra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.galnetec.jk.tv.AppPrefs;
import com.galnetec.jk.tv.R;
import com.galnetec.jk.tv.TvHost;
import com.galnetec.jk.tv.TvTest;
import com.galnetec.jk.tv.act.HomeActivity;
import com.galnetec.jk.tv.act.MyAccountDetailsActivity;
import com.galnetec.jk.tv.act.MyAccountFundRecordActivity;
import com.galnetec.jk.tv.act.MyAccountInvestmentRecordActivity;
import com.galnetec.jk.tv.act.MyAccountPendingPayActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The account page logged in (the auto-login a LogInEvent sets), reached by moving onto its tab. */
@RunWith(RobolectricTestRunner.class)
public class MyAccountsPageFragmentTest extends TvTest {

    private static HomeActivity openAccountPage() {
        // Set before launch so the home screen starts logged in.
        AppPrefs.setAutoLogin(true);
        HomeActivity home = TvHost.launch(HomeActivity.class, new Intent());
        // Focusing the account button, not clicking it, brings up the tab and starts its loading.
        home.findViewById(R.id.btn_myaccount).requestFocus();
        return home;
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static int drawn(Activity screen, int id, boolean background) {
        ImageView image = (ImageView) screen.findViewById(id);
        // Asserts visibility first, so a hidden image fails here instead of yielding a resource
        // id; background chooses the view's background over its drawable.
        assertEquals(View.VISIBLE, image.getVisibility());
        return shadowOf(background ? image.getBackground() : image.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void theServersProfileAndLatestFundRecordsFillTheTilesThatOpenTheAccountScreens() throws Exception {
        HomeActivity home = openAccountPage();
        // Waits for the latest fund record's text, with a 20000 limit, before checking the rest.
        TvHost.runUntil(() -> text(home, R.id.txt_bankroll_2_info2).equals("出借-新手专享N0120"), 20000);
        assertEquals(R.drawable.sexm, drawn(home, R.id.img_sex, true));
        assertEquals(R.drawable.myact_b1, drawn(home, R.id.img_auth, false));
        assertEquals(R.drawable.myact_b2, drawn(home, R.id.img_thirdpay, false));
        assertEquals(R.drawable.myact_b3, drawn(home, R.id.img_venture, false));
        // Only the pattern of the login time is checked: year-month-day hour:minute:second.
        assertTrue(text(home, R.id.tv_logintime).matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
        // The eight texts are joined with spaces so that one comparison shows every mismatch at
        // once; amounts carry thousands separators, two decimals and the 元 unit.
        assertEquals("李明 31,933.06 元 3,282.26 元 96,000.00 元 12 +125.34 元 回款利息 -10,000.00 元", text(home, R.id.txt_name)
                + " " + text(home, R.id.txt_myaccount) + " " + text(home, R.id.txt_pendpay) + " " + text(home, R.id.txt_investrecord_2)
                + " " + text(home, R.id.txt_investrecord_1) + " " + text(home, R.id.txt_bankroll_1)
                + " " + text(home, R.id.txt_bankroll_1_info1) + " " + text(home, R.id.txt_bankroll_2));

        int[] tiles = {R.id.myaccount, R.id.pendingpay, R.id.investmentrec, R.id.fundrec};
        Class<?>[] screens = {MyAccountDetailsActivity.class, MyAccountPendingPayActivity.class,
                MyAccountInvestmentRecordActivity.class, MyAccountFundRecordActivity.class};
        // Each tile must open its own screen. Finishing that screen and waiting until home is
        // current again gives the next tile the same starting state.
        for (int i = 0; i < tiles.length; i++) {
            home.findViewById(tiles[i]).performClick();
            Class<?> screen = screens[i];
            // Copied into an effectively final local so the lambda can use it.
            TvHost.runUntil(() -> screen.isInstance(TvHost.current()), 5000);
            TvHost.current().finish();
            TvHost.runUntil(() -> TvHost.current() == home, 5000);
        }
    }

    @Test
    public void aQrCodeArrivingAfterTheAppClosedStartsNoCountdown() {
        HomeActivity home = TvHost.launch(HomeActivity.class, new Intent());
        MyAccountsPageFragment account = (MyAccountsPageFragment) home.getSupportFragmentManager()
                .findFragmentByTag(MyAccountsPageFragment.class.getSimpleName());
        // Shown, the logged-out tab asks for a QR code; the app closes in the same step.
        home.findViewById(R.id.btn_myaccount).requestFocus();
        home.finish();
        TvHost.run(20);
        // The activity is confirmed destroyed before drain lets the pending QR answer arrive, so
        // the answer lands on a closed app.
        assertTrue(home.isDestroyed());
        TvHost.drain();
        // The countdown field must still be null after that late answer.
        assertNull(account.qrCountDownTimer);
    }

    @Test
    public void aServerErrorLeavesThePlaceholders() {
        // Stopped before launch, so every request the page makes fails.
        TvHost.stopServer();
        HomeActivity home = openAccountPage();
        TvHost.runUntil(() -> text(home, R.id.txt_myaccount).equals("-- 元"), 10000);
        assertEquals("-- 元 -- 元 --", text(home, R.id.txt_pendpay) + " " + text(home, R.id.txt_investrecord_2)
                + " " + text(home, R.id.txt_investrecord_1));
        // With no profile, the sex image stays invisible.
        assertEquals(View.INVISIBLE, home.findViewById(R.id.img_sex).getVisibility());
    }
}
