package com.umeng.message.a;

import org.json.JSONObject;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the Umeng push SDK's push message, which no registry serves. It reads one message
 * from the JSON text that the push service puts in the "body" extra of the Intent it sends to the
 * app's UmengBaseIntentService subclass. The keys, defined by this stand-in:
 * <ul>
 * <li>"custom": string, a custom payload for the app (field u); absent or null gives null, and
 * the app then shows a notification instead</li>
 * <li>"title", "text": strings, the notification's title and text (fields n, o); "" when absent</li>
 * <li>"play_vibrate", "play_lights", "play_sound": booleans (fields p, q, r); false when absent</li>
 * <li>"extra": object of string values (field B, a map); null when absent</li>
 * </ul>
 * Example: {"title":"Hi","text":"New product","play_sound":true,"extra":{"id":"7"}}.
 * a() gives back the JSON the message was read from.
 */
public class a_2 {
    public final String u;
    public final String n;
    public final String o;
    public final boolean p;
    public final boolean q;
    public final boolean r;
    public final Map<String, String> B;

    private final JSONObject json;

    public a_2(JSONObject json) {
        this.json = json;
        u = json.isNull("custom") ? null : json.optString("custom");
        n = json.optString("title");
        o = json.optString("text");
        p = json.optBoolean("play_vibrate");
        q = json.optBoolean("play_lights");
        r = json.optBoolean("play_sound");
        JSONObject extra = json.optJSONObject("extra");
        if (extra == null) {
            B = null;
        } else {
            B = new LinkedHashMap<String, String>();
            for (Iterator<String> keys = extra.keys(); keys.hasNext();) {
                String key = keys.next();
                B.put(key, extra.optString(key));
            }
        }
    }

    public JSONObject a() {
        return json;
    }
}
