/*
 * Static facade that forwards page, pause and resume, event, error and setting calls to static
 * methods of g, and online-config calls to OnlineConfigAgent.getInstance(). Page, pause and
 * resume, and most onEvent methods pass through the isAllowed gate first. The setters,
 * onEventBegin, onEventSimple, reportError, setUserId, flushEvents, setDebugMode and onSessionEnd
 * forward with no check.
 */
package com.galnetec.jk.tv.stat;

import android.content.Context;

import com.umeng.a.g;
import com.umeng.onlineconfig.OnlineConfigAgent;
import com.umeng.onlineconfig.UmengOnlineConfigureListener;

import java.util.Map;

public class Analytics {
    /**
     * Being final with literal values, these are compile-time constants inlined into calling
     * classes, so changing a value needs those classes recompiled.
     */
    public static final String loginEvent = "login";
    public static final String buySuccessEvent = "buysuccess";
    public static final String investEvent = "invest";
    public static final String myAccountEvent = "myaccount";
    public static final String pendingPayEvent = "pendingpay";
    public static final String investRecordEvent = "investrecord";
    public static final String fundRecordEvent = "fundrecord";
    /**
     * Starts true; only setEnabled writes it and only isEnabled reads it.
     */
    private static boolean enabled = true;

    public static boolean isEnabled() {
        return enabled;
    }

    public static void setEnabled(boolean value) {
        enabled = value;
    }

    /**
     * The four setters forward their value straight to g, with no isAllowed check.
     */
    public static void setEncryptEnabled(boolean value) {
        g.b(value);
    }

    public static void setSessionContinueMillis(long millis) {
        g.a(millis);
    }

    public static void setAutoSendEnabled(boolean value) {
        g.e(value);
    }

    public static void onPageStart(String page) {
        if (isAllowed()) {
            g.a(page);
        }
    }

    public static void onPageEnd(String page) {
        if (isAllowed()) {
            g.b(page);
        }
    }

    public static void setReportPolicyEnabled(boolean value) {
        g.f(value);
    }

    public static void onPause(Context context) {
        if (isAllowed()) {
            g.a(context);
        }
    }

    public static void onResume(Context context) {
        if (isAllowed()) {
            g.b(context);
        }
    }

    public static void onEventWithLabel(Context context, String event, String label) {
        if (isAllowed()) {
            g.a(context, event, label);
        }
    }

    /**
     * Unlike onEventEnd, the begin call is not gated by isAllowed.
     */
    public static void onEventBegin(Context context, String event) {
        g.b(context, event);
    }

    public static void onEventDuration(Context context, String event, String label) {
        if (isAllowed()) {
            g.b(context, event, label);
        }
    }

    public static void onEventMap(Context context, String event, Map<String, String> map) {
        if (isAllowed()) {
            g.a(context, event, map);
        }
    }

    public static void onEventMapValue(Context context, String event, Map<String, String> map, int value) {
        if (isAllowed()) {
            g.a(context, event, map, value);
        }
    }

    public static void onEventEnd(Context context, String event) {
        if (isAllowed()) {
            g.c(context, event);
        }
    }

    public static void onEventCount(Context context, String event) {
        if (isAllowed()) {
            g.d(context, event);
        }
    }

    public static void onEventLabelCount(Context context, String event, String label) {
        if (isAllowed()) {
            g.c(context, event, label);
        }
    }

    public static void onEventLabelSum(Context context, String event, String label) {
        if (isAllowed()) {
            g.d(context, event, label);
        }
    }

    public static void onEventMapLabel(Context context, String event, Map<String, String> map, String label) {
        if (isAllowed()) {
            g.a(context, event, map, label);
        }
    }

    public static void onEventValue(Context context, String event, String label) {
        if (isAllowed()) {
            g.e(context, event, label);
        }
    }

    /**
     * Records are varargs, so a call with none passes an empty array rather than null.
     */
    public static void onEventRecords(Context context, String event, com.umeng.a.a.a_2... records) {
        if (isAllowed()) {
            g.a(context, event, records);
        }
    }

    /**
     * Same gate as onEventRecords, but with no event name.
     */
    public static void onEventBatch(Context context, com.umeng.a.a.a_2... records) {
        if (isAllowed()) {
            g.a(context, records);
        }
    }

    /**
     * Forwards with no isAllowed check, unlike onEventCount.
     */
    public static void onEventSimple(Context context, String event) {
        g.a(context, event);
    }

    public static void reportError(Context context, Throwable throwable) {
        g.a(context, throwable);
    }

    /**
     * Each config method fetches OnlineConfigAgent.getInstance() on every call rather than holding
     * a reference.
     */
    public static String getConfigParam(Context context, String key) {
        return OnlineConfigAgent.getInstance().getConfigParams(context, key);
    }

    public static void setOnlineConfigDebug(boolean value) {
        OnlineConfigAgent.getInstance().setDebugMode(value);
    }

    public static void updateOnlineConfig(Context context) {
        OnlineConfigAgent.getInstance().updateOnlineConfig(context);
    }

    public static void setOnlineConfigListener(UmengOnlineConfigureListener umengOnlineConfigureListener) {
        OnlineConfigAgent.getInstance().setOnlineConfigListener(umengOnlineConfigureListener);
    }

    public static void removeOnlineConfigListener() {
        OnlineConfigAgent.getInstance().removeOnlineConfigListener();
    }

    public static void setUserId(String userId) {
        g.c(userId);
    }

    public static void flushEvents() {
        g.b();
    }

    /**
     * Goes to com.umeng.a.a_2, not to g like the other settings.
     */
    public static void setDebugMode(boolean value) {
        com.umeng.a.a_2.a(value);
    }

    public static void onSessionEnd(Context context) {
        g.e(context);
    }

    /**
     * Returns true whatever the state, so every gated method forwards its call.
     */
    private static boolean isAllowed() {
        return true;
    }
}
