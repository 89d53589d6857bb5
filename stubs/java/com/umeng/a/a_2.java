package com.umeng.a;

/**
 * Stand-in for the Umeng analytics SDK's configuration, which no registry serves: the debug switch
 * that stat.Analytics.setDebugMode sets is kept, like every analytics call, in g's record.
 */
public final class a_2 {
    private a_2() {
    }

    public static void a(boolean value) {
        g.keep("debugMode", value);
    }
}
