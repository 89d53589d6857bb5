/*
 * Throws uncaught exceptions on worker threads and checks the app's handling of them: each must
 * show up in g.recorded(), but the error log file is written only after TvLog.setEnabled(true).
 * The two exceptions thrown after that both end up in the same file.
 */
package com.galnetec.jk.tv;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Environment;

import com.galnetec.jk.tv.logging.TvLog;
import com.umeng.a.g;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GalneTecTvApplicationTest {

    /**
     * Joins the thread, so the uncaught-exception handler has finished on it before the caller
     * asserts.
     */
    private static void crash(RuntimeException e) throws InterruptedException {
        Thread thread = new Thread(() -> {
            throw e;
        });
        thread.start();
        thread.join();
    }

    @Test
    public void anUncaughtExceptionIsReportedAndLoggedWhenLoggingIsOn() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File log = new File(PreferenceKeys.errorLogFile);
        new File(PreferenceKeys.appDir).getParentFile().mkdirs(); // the mounted card's root
        // Deleting an earlier log means exists() and the file's text below reflect only this test.
        log.delete();

        // The stand-in server's address is no "dev" environment, so logging is off: reported only.
        crash(new IllegalStateException("first"));
        assertTrue(g.recorded().contains("error [java.lang.IllegalStateException: first]"));
        assertFalse(log.exists());

        TvLog.setEnabled(true); // as in a "dev" environment
        crash(new IllegalStateException("second"));
        crash(new IllegalArgumentException("third"));
        assertTrue(g.recorded().contains("error [java.lang.IllegalStateException: second]"));
        String text = new String(Files.readAllBytes(log.toPath()), StandardCharsets.UTF_8);
        // The file text is the failure message, so a missing exception shows the whole log.
        assertTrue(text, text.contains("IllegalStateException: second") && text.contains("IllegalArgumentException: third"));
    }
}
