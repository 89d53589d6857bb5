package com.galnetec.jk.tv;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start command (README): the stand-in server, then the app from the manifest's launcher
 * activity, run as a device would, through to the home screen; prints what the screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        TvHost.server();
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        TvHost.launch(Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class), launcher);
        TvHost.run(1000);
        // On the first run the guide shows its pages until a person clicks them.
        View pager = TvHost.find(TvHost.current().getWindow().getDecorView(), ViewPager.class);
        if (pager != null) {
            System.out.println("(the guide's pages show; a click on them)");
            pager.performClick();
        }
        TvHost.run(Long.getLong("galnetec.run.ms", 8000));
        Activity screen = TvHost.current();
        System.out.println("==== " + screen.getClass().getSimpleName() + " ====");
        System.out.print(TvHost.screenText(screen.getWindow().getDecorView()));
        System.out.println("====");
    }
}
