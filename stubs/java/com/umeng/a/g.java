package com.umeng.a;

import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the Umeng analytics agent, which no registry serves. Nothing is sent: every call
 * is kept in memory, in order, as one line (what was called, then its arguments but the Context),
 * and recorded() returns those lines. The names in the lines are the roles the app gives the calls
 * (BaseActivity's lifecycle, the stat.Analytics wrappers).
 */
public final class g {
    private static final List<String> records = new ArrayList<String>();

    private g() {
    }

    static void keep(String call, Object... args) {
        synchronized (records) {
            records.add(call + " " + Arrays.deepToString(args));
        }
    }

    public static List<String> recorded() {
        synchronized (records) {
            return new ArrayList<String>(records);
        }
    }

    public static void b(boolean value) {
        keep("encryptEnabled", value);
    }

    public static void a(long millis) {
        keep("sessionContinueMillis", millis);
    }

    public static void e(boolean value) {
        keep("autoSendEnabled", value);
    }

    public static void f(boolean value) {
        keep("reportPolicyEnabled", value);
    }

    public static void a(String page) {
        keep("pageStart", page);
    }

    public static void b(String page) {
        keep("pageEnd", page);
    }

    public static void b(Context context) {
        keep("resume");
    }

    public static void a(Context context) {
        keep("pause");
    }

    public static void a(Context context, String event, String label) {
        keep("eventWithLabel", event, label);
    }

    public static void b(Context context, String event) {
        keep("eventBegin", event);
    }

    public static void b(Context context, String event, String label) {
        keep("eventDuration", event, label);
    }

    public static void a(Context context, String event, Map<String, String> map) {
        keep("eventMap", event, map);
    }

    public static void a(Context context, String event, Map<String, String> map, int value) {
        keep("eventMapValue", event, map, value);
    }

    public static void c(Context context, String event) {
        keep("eventEnd", event);
    }

    public static void d(Context context, String event) {
        keep("eventCount", event);
    }

    public static void c(Context context, String event, String label) {
        keep("eventLabelCount", event, label);
    }

    public static void d(Context context, String event, String label) {
        keep("eventLabelSum", event, label);
    }

    public static void a(Context context, String event, Map<String, String> map, String label) {
        keep("eventMapLabel", event, map, label);
    }

    public static void e(Context context, String event, String label) {
        keep("eventValue", event, label);
    }

    public static void a(Context context, String event, com.umeng.a.a.a_2... records) {
        keep("eventRecords", event, records);
    }

    public static void a(Context context, com.umeng.a.a.a_2... records) {
        keep("eventBatch", (Object) records);
    }

    public static void a(Context context, String event) {
        keep("event", event);
    }

    public static void a(Context context, Throwable throwable) {
        keep("error", String.valueOf(throwable));
        // The real service shows reported errors on its site; here they go to standard error.
        throwable.printStackTrace();
    }

    public static void c(String userId) {
        keep("userId", userId);
    }

    public static void b() {
        keep("flush");
    }

    public static void e(Context context) {
        keep("sessionEnd");
    }
}
