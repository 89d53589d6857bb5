package com.umeng.onlineconfig;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONObject;

/**
 * Stand-in for the Umeng online-config SDK, which no registry serves. There is no config server:
 * the config is whatever the app's SharedPreferences file "umeng_online_config" holds (a person
 * or a test puts the values there). getConfigParams answers a key's value from it, or "";
 * updateOnlineConfig hands all of it, as a JSONObject, to the listener at once.
 */
public class OnlineConfigAgent {
    private static final String PREFS = "umeng_online_config";
    private static final OnlineConfigAgent instance = new OnlineConfigAgent();

    private UmengOnlineConfigureListener listener;
    private boolean debugMode;

    private OnlineConfigAgent() {
    }

    public static OnlineConfigAgent getInstance() {
        return instance;
    }

    public String getConfigParams(Context context, String key) {
        Object value = prefs(context).getAll().get(key);
        return value == null ? "" : String.valueOf(value);
    }

    public void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public void updateOnlineConfig(Context context) {
        UmengOnlineConfigureListener l = listener;
        if (l != null) {
            l.onDataReceived(new JSONObject(prefs(context).getAll()));
        }
    }

    public void setOnlineConfigListener(UmengOnlineConfigureListener listener) {
        this.listener = listener;
    }

    public void removeOnlineConfigListener() {
        listener = null;
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
