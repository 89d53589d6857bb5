/*
 * Checks the launcher entry screen on a first run and on a later run. Each test's setup resolves
 * the package's launch intent, asserts that it names GuideActivity, and starts that activity
 * through TvHost. The tests then advance the main looper's clock to see whether the guide pages or
 * the logo appear, and when HomeActivity replaces the guide.
 */
package com.galnetec.jk.tv.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.galnetec.jk.tv.R;
import com.galnetec.jk.tv.TvHost;
import com.galnetec.jk.tv.TvTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * Robolectric simulates the activity, the looper and the package manager inside the JVM. TvTest
 * starts the server before each test and drains calls after it.
 */
@RunWith(RobolectricTestRunner.class)
public class GuideActivityTest extends TvTest {
    /**
     * Reassigned by each launch() call, so after the relaunch in the later-run test it refers to
     * the new guide instance.
     */
    private GuideActivity guide;

    /** Starts the app as the launcher does. */
    @Before
    public void launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The intent is resolved from the app's manifest, so the next assertion fails if another
        // activity becomes the launcher entry.
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(GuideActivity.class.getName(), launcher.getComponent().getClassName());
        guide = TvHost.launch(GuideActivity.class, launcher);
    }

    @Test
    public void firstRunShowsTheGuidePagesUntilAClickOpensHome() {
        ViewPager pages = TvHost.find(guide.findViewById(R.id.rllayout), ViewPager.class);
        assertEquals(3, pages.getAdapter().getCount());
        // Five simulated seconds pass with no click, and the guide must not start anything on its
        // own, unlike the logo path.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5000));
        assertNull(shadowOf(guide).peekNextStartedActivity());
        pages.performClick();
        // runUntil waits up to 5000 ms for HomeActivity to become current. The guide must then
        // have been destroyed, not just paused.
        TvHost.runUntil(() -> TvHost.current() instanceof HomeActivity, 5000);
        assertTrue(guide.isDestroyed());
    }

    @Test
    public void laterRunsShowTheLogoThenHomeAfterTwoSeconds() throws Exception {
        guide.finish(); // the first run, a person quits the guide; the app starts again
        // Lets the finish complete before the second launch, so the relaunch counts as a later
        // run.
        TvHost.run(100);
        // Recorded before relaunching, because laying out the window can play the fades and
        // advance the clock.
        long created = SystemClock.uptimeMillis();
        launch(); // Robolectric may play the fades as it lays the window out, advancing its clock
        assertNull(TvHost.find(guide.findViewById(R.id.rllayout), ViewPager.class));
        // Idles to one millisecond short of two seconds after creation. For example, with created
        // = 1000 and the clock at 1300 after launch, it idles 1000 + 1999 - 1300 = 1699 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(created + 1999 - SystemClock.uptimeMillis()));
        assertEquals(View.VISIBLE, guide.findViewById(R.id.img_txt).getVisibility());
        // By then the logo has finished moving 100 pixels up.
        assertEquals(-100f, guide.findViewById(R.id.layout_logo).getTranslationY(), 0.01f);
        assertNull(shadowOf(guide).peekNextStartedActivity());
        // This last millisecond reaches the two-second mark, after which HomeActivity must open.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        TvHost.runUntil(() -> TvHost.current() instanceof HomeActivity, 5000);
        assertTrue(guide.isDestroyed());
    }
}
