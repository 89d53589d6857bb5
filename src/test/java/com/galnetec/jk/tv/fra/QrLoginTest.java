/*
 * Drives the QR-code login on a simulated TV: the account tab and the home page's login dialog
 * each fetch a QR image, count down and retry after a failed request. A failure is forced by
 * pointing the mutable ApiEndpoints.LOGIN_QR_CODE at a path under its address, which is restored
 * before the retry. Each successful load stores a new atv, and aliasUploaded waits until that atv
 * is the push alias and the registration id matches the stored push token. Countdowns are run out
 * by advancing main-looper time, and closeAll, which other test classes also call, tears
 * everything down after each test.
 */
package com.galnetec.jk.tv.fra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.galnetec.jk.tv.AppPrefs;
import com.galnetec.jk.tv.R;
import com.galnetec.jk.tv.TvHost;
import com.galnetec.jk.tv.TvTest;
import com.galnetec.jk.tv.act.BaseActivity;
import com.galnetec.jk.tv.act.HomeActivity;
import com.galnetec.jk.tv.net.ApiEndpoints;
import com.galnetec.jk.tv.widget.CustomDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** QR-code login: the account tab while logged out, and the login dialog the home page opens. */
@RunWith(RobolectricTestRunner.class)
public class QrLoginTest extends TvTest {

    @After
    public void closeApp() {
        // Runs after every test so no dialog or activity carries into the next one.
        closeAll();
    }

    /** Dismisses the dialogs and finishes the activities this test left open. */
    public static void closeAll() {
        // Only dialogs still showing are dismissed, so dialogs the test already closed are
        // skipped.
        for (android.app.Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        }
        // Finishes the current activity and lets the host run before asking again, so the stack
        // unwinds one activity at a time until TvHost.current() is null.
        while (TvHost.current() != null) {
            TvHost.current().finish();
            TvHost.run(20);
        }
    }

    /**
     * A loaded QR is set as a BitmapDrawable background, so the check goes by drawable type, not
     * by content.
     */
    static boolean showsQr(ImageView image) {
        return image.getBackground() instanceof BitmapDrawable;
    }

    /**
     * The error state is recognised by the background having been created from
     * R.drawable.neterror; a null background counts as no error.
     */
    static boolean showsNetError(ImageView image) {
        return image.getBackground() != null
                && shadowOf(image.getBackground()).getCreatedFromResId() == R.drawable.neterror;
    }

    /** The atv the last QR load saved, once it is uploaded as the push alias with the registration id. */
    static String aliasUploaded() {
        String atv = AppPrefs.getAtv();
        // Waits up to 5000 ms for both: the alias under the key easlendingTv equals the stored
        // atv, and the agent's registration id equals the stored push token.
        TvHost.runUntil(() -> AppPrefs.getAtv().equals(BaseActivity.pushAgent.getAlias("easlendingTv"))
                && BaseActivity.pushAgent.getRegistrationId().equals(AppPrefs.getPushToken()), 5000);
        // Empty values on both sides could satisfy the equality checks above, so the atv and token
        // are asserted non-empty.
        assertFalse(atv.isEmpty());
        assertFalse(AppPrefs.getPushToken().isEmpty());
        return atv;
    }

    @Test
    public void accountTabShowsQrCountsDownAndReloadsWhenItRunsOut() {
        HomeActivity home = TvHost.launch(HomeActivity.class, new Intent());
        home.findViewById(R.id.btn_myaccount).requestFocus();
        View page = home.getSupportFragmentManager().findFragmentByTag("MyAccountsPageFragment").getView();
        ImageView qr = page.findViewById(R.id.img_qr);
        TextView time = page.findViewById(R.id.tv_time);
        // The timer text must be digits followed by the expiry message, so both image and
        // countdown are in place before continuing.
        TvHost.runUntil(() -> showsQr(qr) && time.getText().toString().matches("\\d+秒后该二维码将失效"), 10000);
        assertTrue(page.findViewById(R.id.myaccoutunloginfragment).isShown());
        String first = aliasUploaded();

        // Sixty seconds of looper time lets the countdown run out; the page then fetches a fresh
        // QR, which the next line waits for as a changed atv.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        TvHost.runUntil(() -> !AppPrefs.getAtv().equals(first), 10000);
        assertNotEquals(first, aliasUploaded());
        assertTrue(showsQr(qr));
    }

    @Test
    public void accountTabShowsTheErrorWhenTheQrRequestFailsAndRetriesOnTabClick() {
        // Appending /none to the endpoint makes the QR request fail.
        String address = ApiEndpoints.LOGIN_QR_CODE;
        ApiEndpoints.LOGIN_QR_CODE = address + "/none";
        HomeActivity home = TvHost.launch(HomeActivity.class, new Intent());
        View tab = home.findViewById(R.id.btn_myaccount);
        tab.requestFocus();
        View page = home.getSupportFragmentManager().findFragmentByTag("MyAccountsPageFragment").getView();
        ImageView qr = page.findViewById(R.id.img_qr);
        TextView time = page.findViewById(R.id.tv_time);
        TvHost.runUntil(() -> showsNetError(qr), 10000);
        assertEquals("网络异常请检查设置\n\n点击确定重新获取", time.getText().toString());
        // A failed load stores no atv.
        assertEquals("", AppPrefs.getAtv());

        ApiEndpoints.LOGIN_QR_CODE = address;
        // Clicking the tab again is what retries the request.
        tab.performClick();
        TvHost.runUntil(() -> showsQr(qr) && time.getText().toString().endsWith("秒后该二维码将失效"), 10000);
        aliasUploaded();
    }

    @Test
    public void homeLoginDialogShowsQrRetriesAfterAFailureAndClosesWhenItRunsOut() {
        String address = ApiEndpoints.LOGIN_QR_CODE;
        ApiEndpoints.LOGIN_QR_CODE = address + "/none";
        HomeActivity home = TvHost.launch(HomeActivity.class, new Intent());
        // The leftup view opens the login CustomDialog.
        home.findViewById(R.id.leftup).performClick();
        CustomDialog dialog = (CustomDialog) ShadowDialog.getLatestDialog();
        ImageView qr = dialog.findViewById(R.id.imgqr);
        TextView info = dialog.findViewById(R.id.txtinfo);
        TextView time = dialog.findViewById(R.id.txttime);
        TextView button = dialog.findViewById(R.id.btn);
        // The button switching to the retry label marks the failure as handled; the image and both
        // texts are then checked in that state.
        TvHost.runUntil(() -> "重新获取".contentEquals(button.getText()), 10000);
        assertTrue(showsNetError(qr));
        assertEquals("网络异常请检查设置", info.getText().toString());
        assertEquals("点击确定重新获取", time.getText().toString());

        ApiEndpoints.LOGIN_QR_CODE = address;
        // With the address restored, the same button retries; on success it becomes the back
        // button and the info text asks for a scan.
        button.performClick();
        TvHost.runUntil(() -> showsQr(qr) && time.getText().toString().endsWith("秒后该二维码将失效"), 10000);
        assertEquals("返回", button.getText().toString());
        assertEquals("请使用微信扫描上方二维码进行登录", info.getText().toString());
        aliasUploaded();

        // Unlike the account tab, the dialog closes when its countdown runs out instead of
        // reloading.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertFalse(dialog.isShowing());
    }
}
