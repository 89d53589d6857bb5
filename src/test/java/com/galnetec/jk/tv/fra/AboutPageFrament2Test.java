/*
 * Opens the about page from the home screen's button and checks its prize gallery and its first
 * tile. The gallery's nine pages are matched by nine dots. Advancing the main looper by 3000 ms
 * moves the pager on by one page, wrapping after the last. The new page's dot gets the focus
 * drawable and the old one goes back to normal. Clicking the first tile shows a toast with the
 * channel name from the manifest.
 */
package com.galnetec.jk.tv.fra;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.galnetec.jk.tv.R;
import com.galnetec.jk.tv.TvHost;
import com.galnetec.jk.tv.TvTest;
import com.galnetec.jk.tv.act.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class AboutPageFrament2Test extends TvTest {

    @Test
    public void prizeGalleryRollsWithItsDotsAndTheTileShowsTheChannel() throws Exception {
        HomeActivity home = TvHost.launch(HomeActivity.class, new Intent());
        home.findViewById(R.id.btn_about).performClick();
        View page = home.getSupportFragmentManager().findFragmentByTag(AboutPageFrament2.class.getSimpleName()).getView();
        ViewPager gallery = TvHost.find(page.findViewById(R.id.lay), ViewPager.class);
        ViewGroup dots = (ViewGroup) page.findViewById(R.id.lldot);
        assertEquals(9, gallery.getAdapter().getCount());
        assertEquals(9, dots.getChildCount());
        // The modulo wraps the expectation, so a gallery resting on page 8 is expected to move to
        // page 0.
        int shown = gallery.getCurrentItem(), next = (shown + 1) % 9;
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        assertEquals(next, gallery.getCurrentItem());
        // Dots are compared by the drawable resource each background was created from.
        assertEquals(R.drawable.dot_focus, shadowOf(dots.getChildAt(next).getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.dot_normal, shadowOf(dots.getChildAt(shown).getBackground()).getCreatedFromResId());
        // The manifest's UMENG_CHANNEL.
        page.findViewById(R.id.rfitem1).performClick();
        assertEquals("galnetec", ShadowToast.getTextOfLatestToast());
    }
}
