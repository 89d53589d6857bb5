/*
 * Checks that the sound row on the setting page switches the key sound, by dispatching a DOWN key
 * to HomeActivity and asking the shadow SoundPool whether R.raw.focus played. The sound starts
 * off, so the key plays nothing; one click turns it on and the key plays it; a second click turns
 * it off again.
 */
package com.galnetec.jk.tv.fra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.galnetec.jk.tv.R;
import com.galnetec.jk.tv.TvHost;
import com.galnetec.jk.tv.TvTest;
import com.galnetec.jk.tv.act.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSoundPool;

@RunWith(RobolectricTestRunner.class)
public class SettingFragmentTest extends TvTest {

    @Test
    public void switchesTheKeySoundThatEveryKeyPlaysOnlyWhileOn() throws Exception {
        HomeActivity home = TvHost.launch(HomeActivity.class, new Intent());
        ShadowSoundPool sounds = shadowOf(home.soundPool);
        KeyEvent key = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_DOWN);
        home.dispatchKeyEvent(key);
        assertFalse(sounds.wasResourcePlayed(R.raw.focus));

        // Clicking the setting tab shows SettingFragment, found by its simple class name.
        home.findViewById(R.id.btn_setting).performClick();
        View page = home.getSupportFragmentManager().findFragmentByTag(SettingFragment.class.getSimpleName()).getView();
        TextView status = (TextView) page.findViewById(R.id.tv_soundstatus);
        assertEquals("按键音已关闭", status.getText().toString());
        page.findViewById(R.id.rl_sound).performClick();
        // The status text flips with each click and is read right after it, without waiting.
        assertEquals("按键音已开启", status.getText().toString());
        home.dispatchKeyEvent(key);
        assertTrue(sounds.wasResourcePlayed(R.raw.focus));

        page.findViewById(R.id.rl_sound).performClick();
        assertEquals("按键音已关闭", status.getText().toString());
        // The earlier play would otherwise still count, so the record is cleared before the last
        // key.
        sounds.clearPlayed();
        home.dispatchKeyEvent(key);
        assertFalse(sounds.wasResourcePlayed(R.raw.focus));
    }
}
