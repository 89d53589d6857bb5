/*
 * Covers WXLoginDialog, which HomeActivity opens when it starts with auto-login on and a stored
 * atv. startLoggedIn sets up that state and returns the dialog; tests then drive it with pushes,
 * button clicks and looper time. With a known openId the confirmation succeeds and a confirm push
 * closes the dialog five seconds later; an unknown openId gives an error toast; the login button
 * or a timeout logs out into the QR login dialog, which a login push closes.
 */
package com.galnetec.jk.tv.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.galnetec.jk.tv.AppPrefs;
import com.galnetec.jk.tv.R;
import com.galnetec.jk.tv.TvHost;
import com.galnetec.jk.tv.TvTest;
import com.galnetec.jk.tv.act.HomeActivity;
import com.galnetec.jk.tv.fra.QrLoginTest;
import com.galnetec.jk.tv.service.MyPushIntentServiceTest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** The login confirmation the home page asks for when the app starts logged in with an atv. */
@RunWith(RobolectricTestRunner.class)
public class WXLoginDialogTest extends TvTest {


    @After
    public void closeApp() {
        QrLoginTest.closeAll();
    }

    /** Starts the home screen logged in, with the atv of an earlier QR login, and returns the dialog it opens. */
    static WXLoginDialog startLoggedIn() {
        // Auto-login plus a stored atv is the state in which HomeActivity shows this dialog on
        // start.
        AppPrefs.setAutoLogin(true);
        AppPrefs.setAtv("atv-of-an-earlier-login");
        TvHost.launch(HomeActivity.class, new Intent());
        WXLoginDialog dialog = (WXLoginDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    static String text(WXLoginDialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void confirmsWithTheStoredOpenIdAndClosesFiveSecondsAfterTheConfirmPush() {
        // An earlier session, logged in without a pending confirmation, stores the openId from the profile.
        AppPrefs.setAutoLogin(true);
        // A first launch without an atv opens no dialog and loads the profile, which stores the
        // openId the second launch sends.
        TvHost.launch(HomeActivity.class, new Intent());
        TvHost.runUntil(() -> !AppPrefs.getWeixinOpenId().isEmpty(), 10000);
        assertTrue(ShadowDialog.getLatestDialog() == null);
        // Closes that first session before the second launch.
        QrLoginTest.closeAll();

        WXLoginDialog dialog = startLoggedIn();
        // With a known openId the server accepts the confirmation and a success toast appears.
        TvHost.runUntil(() -> ShadowToast.showedToast("确认登录成功"), 10000);

        MyPushIntentServiceTest.push("{\"custom\":\"confirmlogin\"}");
        TvHost.runUntil(() -> "登录成功".equals(text(dialog, R.id.tv_info))
                && text(dialog, R.id.tv_close).matches("\\d秒后关闭"), 5000);
        // After the confirm push the login button is hidden and a one-digit close countdown runs,
        // so five seconds of looper time close the dialog with the login kept.
        assertEquals(View.INVISIBLE, dialog.findViewById(R.id.btnlogin).getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertFalse(dialog.isShowing());
        assertTrue(AppPrefs.isLoggedIn());
    }

    @Test
    public void unknownOpenIdIsReportedAndTheLoginButtonLogsOutIntoTheLoginDialog() {
        // An openId the server does not know makes the confirmation fail with the network error
        // toast.
        AppPrefs.setWeixinOpenId("o-unknown-to-the-server");
        WXLoginDialog dialog = startLoggedIn();
        TvHost.runUntil(() -> ShadowToast.showedToast("网络异常，请稍后重试"), 10000);

        // The back button leaves both the dialog and the login as they are.
        dialog.findViewById(R.id.btnback).performClick();
        assertTrue(dialog.isShowing());
        assertTrue(AppPrefs.isLoggedIn());

        // The login button logs out, clears the openId, closes this dialog, opens the QR login
        // dialog and shows the logged-out panel.
        dialog.findViewById(R.id.btnlogin).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(AppPrefs.isLoggedIn());
        assertEquals("", AppPrefs.getWeixinOpenId());
        assertTrue(ShadowDialog.getLatestDialog() instanceof CustomDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(View.VISIBLE, TvHost.current().findViewById(R.id.lefta).getVisibility());
    }

    @Test
    public void theLoginButtonLogsOutOfTheEarlierAtv() {
        startLoggedIn().findViewById(R.id.btnlogin).performClick();
        // Logging out also clears the earlier atv.
        assertEquals("", AppPrefs.getAtv());
    }

    @Test
    public void timeOutLogsOutIntoALoginDialogThatTheLoginPushCloses() {
        AppPrefs.setWeixinOpenId("");
        WXLoginDialog dialog = startLoggedIn();
        // With the openId cleared, 300 s of looper time runs the dialog out; it logs out and opens
        // the QR login dialog.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(300));
        assertFalse(dialog.isShowing());
        assertFalse(AppPrefs.isLoggedIn());
        CustomDialog login = (CustomDialog) ShadowDialog.getLatestDialog();
        assertTrue(login.isShowing());
        // The back label marks a loaded QR, after which the login push closes that dialog and logs
        // in.
        TvHost.runUntil(() -> "返回".contentEquals(((TextView) login.findViewById(R.id.btn)).getText()), 10000);

        MyPushIntentServiceTest.push("{\"custom\":\"login\"}");
        TvHost.runUntil(() -> !login.isShowing(), 5000);
        assertTrue(AppPrefs.isLoggedIn());
    }
}
