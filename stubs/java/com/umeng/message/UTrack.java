package com.umeng.message;

import android.content.Context;

import com.umeng.message.a.a_2;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Umeng push SDK's message tracker, which no registry serves. Nothing is sent:
 * each message reported as clicked is kept in memory, in order.
 */
public class UTrack {
    private static UTrack instance;

    private final Context context;
    private final List<a_2> clicked = new ArrayList<a_2>();

    private UTrack(Context context) {
        this.context = context;
    }

    /** One tracker per application. */
    public static synchronized UTrack getInstance(Context context) {
        Context app = context.getApplicationContext();
        if (instance == null || instance.context != app) {
            instance = new UTrack(app);
        }
        return instance;
    }

    public synchronized void trackMsgClick(a_2 message) {
        clicked.add(message);
    }
}
