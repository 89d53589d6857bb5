package com.galnetec.jk.tv;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.galnetec.jk.tv.act.BaseActivity;
import com.galnetec.jk.tv.download.HttpEngine;

import okhttp3.OkHttpClient;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.lang.reflect.Field;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import standin.StandInServer;

/**
 * Plays the device for the app under Robolectric: starts the stand-in server once, runs the main
 * looper in step with the real clock, and opens each Activity the app starts, as a device would.
 */
public final class TvHost {
    private static final long STEP_MS = 20;
    private static StandInServer server;
    private static Application app;
    private static final List<ActivityController<? extends Activity>> started = new ArrayList<>();

    private TvHost() {
    }

    /** The stand-in server on the port GALNETEC_SERVER names, with https on 443 for the fixed maintenance address. */
    public static synchronized StandInServer server() throws Exception {
        newProcessForNewTest();
        if (server == null) {
            server = StandInServer.start(URI.create(System.getenv("GALNETEC_SERVER")).getPort(),
                    Integer.getInteger("galnetec.https.port", 443));
        }
        return server;
    }

    /** Serves stubs/server/data.json as edit changes it, in place of the running stand-in server. */
    public static void serve(Consumer<JSONObject> edit) throws Exception {
        JSONObject data = JSON.parseObject(new String(Files.readAllBytes(new File("stubs/server/data.json").toPath()), StandardCharsets.UTF_8));
        edit.accept(data);
        File file = File.createTempFile("data", ".json");
        file.deleteOnExit();
        Files.write(file.toPath(), data.toJSONString().getBytes(StandardCharsets.UTF_8));
        stopServer();
        System.setProperty("galnetec.data", file.getPath());
        try {
            server();
        } finally {
            System.clearProperty("galnetec.data");
        }
    }

    /** Stops the stand-in server; the next server() starts it again, with the data file -Dgalnetec.data names then. */
    public static synchronized void stopServer() {
        if (server != null) {
            server.stop();
            server = null;
        }
    }

    public static <T extends Activity> T launch(Class<T> type, Intent intent) {
        newProcessForNewTest();
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        started.add(controller);
        return controller.get();
    }

    /** Runs the main looper for ms of real time, opening the activities that the app starts. */
    public static void run(long ms) {
        long end = System.currentTimeMillis() + ms;
        do {
            step();
        } while (System.currentTimeMillis() < end);
    }

    /** Runs the main looper until the condition holds, or fails after ms of real time. */
    public static void runUntil(BooleanSupplier condition, long ms) {
        long end = System.currentTimeMillis() + ms;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for the app");
            }
            step();
        }
    }

    /**
     * Lets the app's HTTP calls still running end, and their answers reach the app, before the test
     * ends; an answer arriving later would land in the next test's process.
     */
    public static void drain() {
        OkHttpClient client = HttpEngine.getClient();
        while (client.dispatcher().runningCallsCount() > 0) {
            runUntil(() -> client.dispatcher().runningCallsCount() == 0, 10000);
            run(STEP_MS);
        }
    }

    /** The newest Activity still open. */
    public static Activity current() {
        for (int i = started.size() - 1; i >= 0; i--) {
            Activity activity = started.get(i).get();
            if (!activity.isFinishing() && !activity.isDestroyed()) {
                return activity;
            }
        }
        return null;
    }

    /** The texts a person sees in the view tree, one a line. */
    public static String screenText(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    /** The first view of that class in the tree, or null. */
    public static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void collect(View view, StringBuilder out) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    /**
     * Each test's application runs as a new process would: the screens of an earlier test are gone,
     * with their EventBus subscriptions, no push agent is set up yet, and AppPrefs holds what this
     * test's preferences hold. (Under Robolectric the
     * classes, and so their static fields, outlive a test.)
     */
    private static void newProcessForNewTest() {
        if (app == RuntimeEnvironment.getApplication()) {
            return;
        }
        app = RuntimeEnvironment.getApplication();
        started.clear();
        BaseActivity.pushAgent = null;
        try {
            Field bus = EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            bus.set(null, null);
            // AppPrefs caches what it read from the earlier test's preferences: read this one's.
            for (Field cached : AppPrefs.class.getDeclaredFields()) {
                if (cached.getType() == String.class) {
                    cached.setAccessible(true);
                    cached.set(null, null);
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        AppPrefs.init(app);
    }

    private static void step() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(STEP_MS));
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (next != null && next.getComponent() != null) {
            try {
                launch(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next);
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
        }
        newProcessForNewTest();
        for (ActivityController<? extends Activity> controller : started) {
            if (controller.get().isFinishing() && !controller.get().isDestroyed()) {
                controller.pause().stop().destroy();
            }
        }
        try {
            Thread.sleep(STEP_MS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
