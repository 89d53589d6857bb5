/*
 * Exercises InvestInfoActivity opened with a loan id extra, against the test server's product
 * data. It covers the detail texts, the info tabs driven by D-pad keys, the buy dialog and its
 * push confirmation, the countdown of a product not yet open, and error and no-rebate responses.
 * Before each test the instrumentation leaves touch mode and auto-login is set; after each,
 * QrLoginTest.closeAll runs. Keys go through RbInvestFragmentTest.press, whose returned view the
 * tests treat as the newly focused one. Pushes go through MyPushIntentServiceTest.push.
 */
package com.galnetec.jk.tv.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.galnetec.jk.tv.AppPrefs;
import com.galnetec.jk.tv.PreferenceKeys;
import com.galnetec.jk.tv.R;
import com.galnetec.jk.tv.TvHost;
import com.galnetec.jk.tv.TvTest;
import com.galnetec.jk.tv.fra.QrLoginTest;
import com.galnetec.jk.tv.fra.RbInvestFragmentTest;
import com.galnetec.jk.tv.service.MyPushIntentServiceTest;
import com.galnetec.jk.tv.widget.BuyInfoDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** Product detail and the buy request: InvestInfoActivity as the products grid starts it, with a loan_id. */
@RunWith(RobolectricTestRunner.class)
public class InvestInfoActivityTest extends TvTest {
    /**
     * Set by open(), so each test works on the product it opened.
     */
    private InvestInfoActivity detail;

    /** A TV (no touch mode), logged in as the login push leaves it: only then does the grid open this screen. */
    @Before
    public void loggedInTv() throws Exception {
        // Outside touch mode, key presses move focus as on a TV, which the focus assertions depend
        // on.
        InstrumentationRegistry.getInstrumentation().setInTouchMode(false);
        AppPrefs.setAutoLogin(true);
    }

    @After
    public void closeApp() {
        QrLoginTest.closeAll();
    }

    private void open(String loanId) {
        // The loan id is passed under PreferenceKeys.keyLoanId, the extra the screen reads.
        detail = TvHost.launch(InvestInfoActivity.class, new Intent().putExtra(PreferenceKeys.keyLoanId, loanId));
    }

    private String text(int id) {
        return ((TextView) detail.findViewById(id)).getText().toString();
    }

    private View press(int key) {
        return RbInvestFragmentTest.press(detail, key);
    }

    @Test
    public void detailFillsTheScreenAndTheTabsSwitchItsTexts() {
        open("GT1001");
        // The title is used as the signal that the detail response has been applied, with up to 10
        // s allowed.
        TvHost.runUntil(() -> text(R.id.tv_title).equals("新手专享N0120"), 10000);
        // Joins all fifteen texts with a pipe, so one failure shows every value on the screen at
        // once.
        assertEquals("新手专享N0120|单笔投资范围:100元-10000元,100元递增|10.0%|+2.0%|/30天|90%|100|28,300|项目金额:300,000|一次性还付息|立即购买|新手|热销|限时抢购|担保",
                String.join("|", text(R.id.tv_title_top), text(R.id.tv_step), text(R.id.tv_rate), text(R.id.tv_rate2),
                        text(R.id.tv_day), text(R.id.txtprogress), text(R.id.tv_start), text(R.id.tv_repay), text(R.id.tv_total),
                        text(R.id.tv_tag), text(R.id.btnbuy), text(R.id.txt_top_r1), text(R.id.txt_top_r2),
                        text(R.id.txt_top_r3), text(R.id.txt_top_r4)));
        assertTrue(detail.findViewById(R.id.tv_new).isShown());
        assertEquals(90, ((ProgressBar) detail.findViewById(R.id.progressBar)).getProgress());
        // Focus starts on the left card.
        assertEquals(R.id.rfinfo_left, detail.getWindow().getDecorView().findFocus().getId());
        // RIGHT moves to the text card on btn1, then steps through btn2..btn4; LEFT steps back.
        String[] starts = {"新手专享N0120：借款总额300000元", "上海分公司：", "　　借款人为平台优质老客户", "平台风险准备金"};
        int[] tabs = {R.id.btn1, R.id.btn2, R.id.btn3, R.id.btn4};
        // The first RIGHT moves focus to the right card and checks btn1. Each later RIGHT keeps
        // focus there and checks the next tab, so i runs from 0 to 3.
        for (int i = 0; i < 4; i++) {
            assertEquals(R.id.rfinfo_right, press(KeyEvent.KEYCODE_DPAD_RIGHT).getId());
            assertTrue(((RadioButton) detail.findViewById(tabs[i])).isChecked());
            assertTrue(text(R.id.tv_info), text(R.id.tv_info).startsWith(starts[i]));
        }
        // LEFT steps back from btn4 through btn3, btn2 and btn1 (i = 2 down to 0) while focus
        // stays on the right card. One more LEFT at btn1 returns focus to the left card.
        for (int i = 2; i >= 0; i--) {
            press(KeyEvent.KEYCODE_DPAD_LEFT);
            assertTrue(((RadioButton) detail.findViewById(tabs[i])).isChecked());
            assertTrue(text(R.id.tv_info).startsWith(starts[i]));
        }
        assertEquals(R.id.rfinfo_left, press(KeyEvent.KEYCODE_DPAD_LEFT).getId());
    }

    @Test
    public void buyOnAnOpenProductShowsTheInfoDialogUntilItClosesItself() {
        open("GT1002");
        // Waits until the button shows the buyable label before pressing center.
        TvHost.runUntil(() -> text(R.id.btnbuy).equals("立即购买"), 10000);
        press(KeyEvent.KEYCODE_DPAD_CENTER);
        TvHost.runUntil(() -> ShadowDialog.getLatestDialog() instanceof BuyInfoDialog, 10000);
        Dialog info = ShadowDialog.getLatestDialog();
        assertTrue(TvHost.screenText(info.getWindow().getDecorView()).startsWith("消息已发送至微信\n请在微信端进行投资操作。\n"));
        long shown = System.currentTimeMillis();
        TvHost.runUntil(() -> !info.isShowing(), 10000);
        // The dialog must have stayed up for at least 4000 ms before closing itself.
        assertTrue(System.currentTimeMillis() - shown >= 4000);
        // Once more, closed at once by its button.
        press(KeyEvent.KEYCODE_DPAD_CENTER);
        // A different dialog instance shows that the second press builds a new dialog rather than
        // reusing the first.
        TvHost.runUntil(() -> ShadowDialog.getLatestDialog() != info, 10000);
        Dialog again = ShadowDialog.getLatestDialog();
        // Clicking the dialog's own button closes it at once.
        again.findViewById(R.id.btn).performClick();
        assertFalse(again.isShowing());
        // The purchase is confirmed in WeChat, and the push says so.
        MyPushIntentServiceTest.push("{\"custom\":\"buysuccess\"}");
        // The buysuccess push must end in the purchase-success toast.
        TvHost.runUntil(() -> "购买成功！".equals(ShadowToast.getTextOfLatestToast()), 5000);
    }

    /** The seconds the buy button's countdown shows, or -1 when it shows none. */
    private int secondsLeft() {
        // Matches only a whole button text of two-digit hours, minutes and seconds. For example,
        // 01, 00 and 05 give 3600 + 0 + 5 = 3605.
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("(\\d\\d)小时(\\d\\d)分(\\d\\d)秒").matcher(text(R.id.btnbuy));
        return m.matches() ? Integer.parseInt(m.group(1)) * 3600 + Integer.parseInt(m.group(2)) * 60 + Integer.parseInt(m.group(3)) : -1;
    }

    @Test
    public void scheduledProductCountsDownReloadsAndCannotBeBought() {
        // GT1013 opens an hour after the stand-in server started.
        open("GT1013");
        // More than 60 seconds left shows the countdown is running well before the opening.
        TvHost.runUntil(() -> secondsLeft() > 60, 10000);
        int toasts = ShadowToast.shownToastCount();
        // Center on a counting-down button must give neither a toast nor BuyInfoDialog. The toast
        // count is taken first so earlier toasts don't matter.
        press(KeyEvent.KEYCODE_DPAD_CENTER);
        TvHost.run(1000);
        assertEquals(toasts, ShadowToast.shownToastCount());
        assertFalse(ShadowDialog.getLatestDialog() instanceof BuyInfoDialog);
        // At zero the detail reloads; the server still counts, so the countdown starts again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(secondsLeft() + 1));
        TvHost.runUntil(() -> secondsLeft() > 60, 10000);
        // A user change reloads it, and the profile, too.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(secondsLeft() - 30));
        assertTrue(secondsLeft() <= 30);
        MyPushIntentServiceTest.push("{\"custom\":\"refreshUser\"}");
        TvHost.runUntil(() -> secondsLeft() > 60, 10000);
        // The refreshUser push must also reload the profile, whose available balance fills this
        // label.
        TvHost.runUntil(() -> text(R.id.tv_availableamt).equals("账号可用余额：￥23650.80"), 10000);
    }

    @Test
    public void leavingAScheduledProductStopsItsCountdown() {
        open("GT1013");
        TvHost.runUntil(() -> secondsLeft() > 60, 10000);
        // After finish, three simulated seconds must leave the button text as it was, meaning no
        // countdown tick updates it.
        detail.finish();
        TvHost.run(100);
        String shown = text(R.id.btnbuy);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(shown, text(R.id.btnbuy));
    }

    @Test
    public void productWithoutARebateShowsItsRateAlone() throws Exception {
        // Drops rebate from the first entry of the server's products array. The GT1001 detail then
        // shows an empty second rate.
        TvHost.serve(data -> data.getJSONArray("products").getJSONObject(0).remove("rebate"));
        try {
            open("GT1001");
            TvHost.runUntil(() -> text(R.id.tv_title).equals("新手专享N0120"), 10000);
        } finally {
            // Stopped in finally so later tests get the default data even if the wait times out.
            TvHost.stopServer();
        }
        assertEquals("10.0%||立即购买", text(R.id.tv_rate) + "|" + text(R.id.tv_rate2) + "|" + text(R.id.btnbuy));
    }

    @Test
    public void unknownProductShowsTheServersError() {
        open("GT9999");
        // The error toast carries the server's message with the requested id, and the title stays
        // empty.
        TvHost.runUntil(() -> "标的不存在：GT9999".equals(ShadowToast.getTextOfLatestToast()), 10000);
        assertEquals("", text(R.id.tv_title));
    }
}
