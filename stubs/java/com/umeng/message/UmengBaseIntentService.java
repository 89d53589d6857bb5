package com.umeng.message;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

/**
 * Stand-in for the Umeng push SDK's message service, which no registry serves. It is a plain
 * IntentService: each Intent it is started with (a push message, its JSON text in the "body"
 * extra, see com.umeng.message.a.a_2) is handed, on the service's worker thread, to
 * a(Context, Intent), which the app's subclass overrides. The stand-in's own handling in a is
 * empty, as there is no push server to acknowledge.
 */
public abstract class UmengBaseIntentService extends IntentService {

    public UmengBaseIntentService() {
        super("UmengBaseIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent != null) {
            a(this, intent);
        }
    }

    /** Called with each message Intent; subclasses override it and call super first. */
    protected void a(Context context, Intent intent) {
    }
}
