/*
 * Runs MyPushIntentService on message bodies as the push channel delivers them and checks what
 * each custom command does in the app: login closes the login dialog and shows the user, logout
 * switches the panels back, buysuccess and refreshUser reload the balance, and a body without a
 * custom field posts a notification. push is the static helper other test classes use to simulate
 * pushes. A malformed or null body has to leave login state, dialogs and notifications untouched.
 */
package com.galnetec.jk.tv.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.galnetec.jk.tv.AppPrefs;
import com.galnetec.jk.tv.R;
import com.galnetec.jk.tv.TvHost;
import com.galnetec.jk.tv.TvTest;
import com.galnetec.jk.tv.act.GuideActivity;
import com.galnetec.jk.tv.act.HomeActivity;
import com.galnetec.jk.tv.act.InvestInfoActivity;
import com.galnetec.jk.tv.act.MyAccountDetailsActivity;
import com.galnetec.jk.tv.fra.QrLoginTest;
import com.galnetec.jk.tv.util.PreferenceHelper;
import com.galnetec.jk.tv.widget.CustomDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

/** Push messages as the push service delivers them, and the screens that react to them. */
@RunWith(RobolectricTestRunner.class)
public class MyPushIntentServiceTest extends TvTest {

    @After
    public void closeApp() {
        QrLoginTest.closeAll();
    }

    /** Delivers one message as the push service does: an Intent with its "body" to MyPushIntentService. */
    public static void push(String body) {
        // The body travels as the Intent extra "body", and the service is created before
        // startCommand, as the system does.
        ServiceController<MyPushIntentService> service = Robolectric.buildService(MyPushIntentService.class,
                new Intent().putExtra("body", body)).create();
        service.startCommand(0, 1);
        // The service stops itself after handling the message, so that is the sign its work is
        // done before destroy ends its lifecycle.
        TvHost.runUntil(() -> shadowOf(service.get()).isStoppedBySelf(), 5000);
        service.destroy();
    }

    /**
     * Pages are looked up by fragment tag in the home activity's manager.
     */
    static View page(HomeActivity home, String fragment) {
        return home.getSupportFragmentManager().findFragmentByTag(fragment).getView();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void loginPushStoresTheLoginClosesTheLoginDialogAndShowsTheUser() {
        HomeActivity home = TvHost.launch(HomeActivity.class, new Intent());
        home.findViewById(R.id.btn_financeslists).requestFocus();
        View decor = home.getWindow().getDecorView();
        TvHost.runUntil(() -> decor.findViewWithTag("item0") != null, 10000);
        // Clicking a card while logged out opens the login dialog, whose info text mentions
        // product details.
        decor.findViewWithTag("item0").performClick();
        CustomDialog dialog = (CustomDialog) ShadowDialog.getLatestDialog();
        assertEquals("微信扫描二维码登录后可查看产品详情", text(dialog.getWindow().getDecorView(), R.id.txtinfo));
        // Waits until the dialog's QR load has stored an atv.
        TvHost.runUntil(() -> !AppPrefs.getAtv().isEmpty(), 10000);

        push("{\"custom\":\"login\"}");
        TvHost.runUntil(() -> !dialog.isShowing(), 5000);
        assertTrue(AppPrefs.isLoggedIn());
        // The login is also stored under the alogin preference.
        assertTrue(PreferenceHelper.get("alogin", Boolean.class));
        View homePage = page(home, "NewHomePageFragment");
        View account = page(home, "MyAccountsPageFragment");
        // The user's name has to appear on both the home page and the account page.
        TvHost.runUntil(() -> "李明".equals(text(homePage, R.id.tv_name)) && "李明".equals(text(account, R.id.txt_name)), 10000);
        assertEquals(View.VISIBLE, homePage.findViewById(R.id.leftb).getVisibility());
        assertEquals(View.VISIBLE, account.findViewById(R.id.myaccoutloginfragment).getVisibility());
        assertEquals(View.GONE, account.findViewById(R.id.myaccoutunloginfragment).getVisibility());
    }

    @Test
    public void logoutPushEndsTheLoginAndShowsTheLoggedOutPanels() {
        // Auto-login makes the app start logged in, so the user panels load without any push.
        AppPrefs.setAutoLogin(true);
        HomeActivity home = TvHost.launch(HomeActivity.class, new Intent());
        home.findViewById(R.id.btn_myaccount).requestFocus();
        View homePage = page(home, "NewHomePageFragment");
        View account = page(home, "MyAccountsPageFragment");
        TvHost.runUntil(() -> "李明".equals(text(homePage, R.id.tv_name)) && "李明".equals(text(account, R.id.txt_name)), 20000);

        push("{\"custom\":\"logout\"}");
        // No wait condition follows, so 200 ms of host time must be enough for logout to switch
        // state and panels.
        TvHost.run(200);
        assertFalse(AppPrefs.isLoggedIn());
        assertEquals(View.VISIBLE, homePage.findViewById(R.id.lefta).getVisibility());
        assertEquals(View.GONE, homePage.findViewById(R.id.leftb).getVisibility());
        assertEquals(View.VISIBLE, account.findViewById(R.id.myaccoutunloginfragment).getVisibility());
        assertEquals(View.GONE, account.findViewById(R.id.myaccoutloginfragment).getVisibility());
    }

    @Test
    public void buySuccessAndRefreshUserPushesReloadTheOpenScreens() {
        AppPrefs.setAutoLogin(true);
        HomeActivity home = TvHost.launch(HomeActivity.class, new Intent());
        home.findViewById(R.id.btn_financeslists).requestFocus();
        View decor = home.getWindow().getDecorView();
        TvHost.runUntil(() -> decor.findViewWithTag("item0") != null, 10000);
        // The balance stored before the purchase.
        PreferenceHelper.put("availableAmount", "0");
        decor.findViewWithTag("item0").performClick();
        TvHost.runUntil(() -> TvHost.current() instanceof InvestInfoActivity, 5000);
        View invest = TvHost.current().getWindow().getDecorView();
        assertEquals("账号可用余额：￥0", text(invest, R.id.tv_availableamt));

        // buysuccess reloads the open detail screen's balance and toasts a success message.
        push("{\"custom\":\"buysuccess\"}");
        TvHost.runUntil(() -> "账号可用余额：￥23650.80".equals(text(invest, R.id.tv_availableamt)), 10000);
        assertTrue(ShadowToast.showedToast("购买成功！"));
        TvHost.current().finish();

        TvHost.launch(MyAccountDetailsActivity.class, new Intent());
        View details = TvHost.current().getWindow().getDecorView();
        // Zeroed again so the refreshUser reload shows on the details screen, with grouping in the
        // amount.
        PreferenceHelper.put("availableAmount", "0");
        push("{\"custom\":\"refreshUser\"}");
        TvHost.runUntil(() -> ShadowToast.showedToast("更新"), 10000);
        assertEquals("￥23,650.80", text(details, R.id.tv2));
    }

    @Test
    public void messageWithoutCustomPayloadNotifiesAndItsTapRelaunchesTheApp() throws Exception {
        // Title, text, sound and lights but no custom field: the service posts a notification
        // instead of an app event.
        push("{\"title\":\"新品上线\",\"text\":\"十日盈今日开售\",\"play_sound\":true,\"play_lights\":true}");
        Context app = RuntimeEnvironment.getApplication();
        // The service posts under notification id 101.
        Notification shown = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
                .getNotification(101);
        // Masking with all three defaults checks that sound and lights are set and vibrate is not.
        assertEquals(Notification.DEFAULT_SOUND | Notification.DEFAULT_LIGHTS, shown.defaults
                & (Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE | Notification.DEFAULT_LIGHTS));
        assertEquals("新品上线", shadowOf(shown).getContentTitle());
        assertEquals("十日盈今日开售", shadowOf(shown).getContentText());

        // Tapped while the app runs: nothing is launched.
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        // A task whose top and base are HomeActivity makes the app count as running.
        task.topActivity = task.baseActivity = new ComponentName(app, HomeActivity.class);
        ActivityManager manager = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
        shadowOf(manager).setTasks(Collections.singletonList(task));
        // Sending contentIntent simulates the tap; idling the main looper lets whatever it starts
        // run before the check.
        shown.contentIntent.send();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());

        // Tapped when it isn't running: the launcher activity starts in a new task.
        shadowOf(manager).setTasks(Collections.emptyList());
        shown.contentIntent.send();
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(GuideActivity.class.getName(), started.getComponent().getClassName());
        // Both flags must be set; any other flags are masked off.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED,
                started.getFlags() & (Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED));
    }

    @Test
    public void malformedBodyIsDroppedWithoutEventOrNotification() {
        HomeActivity home = TvHost.launch(HomeActivity.class, new Intent());
        home.findViewById(R.id.leftup).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A body missing its closing brace and a null body are both dropped.
        push("{\"custom\":\"login\"");
        push(null);
        TvHost.run(200);
        assertFalse(AppPrefs.isLoggedIn());
        assertTrue(dialog.isShowing());
        // Neither produced a notification.
        assertEquals(0, shadowOf((NotificationManager) home.getSystemService(Context.NOTIFICATION_SERVICE)).size());
    }
}
