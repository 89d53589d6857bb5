package com.umeng.message;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for the Umeng push SDK's agent, which no registry serves. It talks to no server:
 * enable registers this device by making a registration id once (random, UUID based), keeping it
 * in the app's SharedPreferences file "umeng_push", and calling the callback back with it on the
 * main thread. setAlias records the alias under its type, readable again through getAlias.
 * Push messages are not fetched: whoever plays the push service sends the Intent with its "body"
 * extra to the app's UmengBaseIntentService subclass.
 */
public class PushAgent {
    private static final String PREFS = "umeng_push";
    private static final String KEY_REGISTRATION_ID = "registration_id";

    private static PushAgent instance;

    private final Context context;
    private final Map<String, String> aliases = new HashMap<String, String>();
    private Class<?> pushIntentServiceClass;
    private boolean pushCheck;
    private boolean debugMode;

    private PushAgent(Context context) {
        this.context = context;
    }

    /** One agent per application. */
    public static synchronized PushAgent getInstance(Context context) {
        Context app = context.getApplicationContext();
        if (instance == null || instance.context != app) {
            instance = new PushAgent(app);
        }
        return instance;
    }

    public void enable(final IUmengRegisterCallback callback) {
        final String id;
        synchronized (this) {
            String kept = getRegistrationId();
            if (kept.length() == 0) {
                kept = UUID.randomUUID().toString().replace("-", "");
                prefs().edit().putString(KEY_REGISTRATION_ID, kept).commit();
            }
            id = kept;
        }
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    callback.onRegistered(id);
                }
            });
        }
    }

    /** The id that enable made, or "" before this device was ever registered. */
    public String getRegistrationId() {
        return prefs().getString(KEY_REGISTRATION_ID, "");
    }

    public void setPushIntentServiceClass(Class<?> serviceClass) {
        pushIntentServiceClass = serviceClass;
    }

    public void setPushCheck(boolean check) {
        pushCheck = check;
    }

    public void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public synchronized void setAlias(String alias, String aliasType) {
        aliases.put(aliasType, alias);
    }

    /** The alias last set for that type, or null. */
    public synchronized String getAlias(String aliasType) {
        return aliases.get(aliasType);
    }

    private SharedPreferences prefs() {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
