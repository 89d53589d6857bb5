/*
 * Wraps android.util.Log behind one global switch and prefixes every message with the calling
 * class's simple name, line number and method name, found by walking the stack. The variants that
 * take a tag write each entry twice, once under that tag and once under the shared "tv" tag, so
 * one filter on "tv" shows everything. The variants without a tag write only under "tv". While
 * enabled is false, every method returns without logging.
 */
package com.galnetec.jk.tv.logging;

import android.util.Log;

public class TvLog
{
    public static boolean enabled = true;

    public static final String TAG = "tv";

    public static void setEnabled(boolean show)
    {
        enabled = show;
    }

    public static boolean isEnabled()
    {
        return enabled;
    }

    /**
     * The parameter named TAG hides the class constant, so the second call must qualify it as
     * TvLog.TAG to reach the shared tag.
     */
    public static void info(String TAG, String msg)
    {
        if (enabled)
        {
            msg = buildMessage(msg);
            Log.i(TAG, msg);
            Log.i(TvLog.TAG, msg);
        }

    }

    public static void error(String TAG, String msg)
    {
        if (enabled)
        {
            msg = buildMessage(msg);
            Log.e(TAG, msg);
            Log.e(TvLog.TAG, msg);
        }

    }
    public static void errorWithThrowable(String TAG,String msg,Throwable throwable)
    {
        if (enabled)
        {
            msg = buildMessage(msg);
            Log.e(TAG, msg, throwable);
            Log.e(TvLog.TAG, msg, throwable);
        }
    }
    public static void debug(String TAG, String msg)
    {
        if (enabled)
        {
            msg = buildMessage(msg);
            Log.d(TAG, msg);
            Log.d(TvLog.TAG, msg);
        }

    }

    public static void warn(String TAG, String msg)
    {
        if (enabled)
        {
            msg = buildMessage(msg);
            Log.w(TAG, msg);
            Log.w(TvLog.TAG, msg);
        }

    }

    public static void verbose(String TAG, String msg)
    {
        if (enabled)
        {
            msg = buildMessage(msg);
            Log.v(TAG, msg);
            Log.v(TvLog.TAG, msg);
        }

    }

    public static void info(String msg)
    {
        if (enabled)
            Log.i(TAG, buildMessage(msg));
    }

    public static void error(String msg)
    {
        if (enabled)
            Log.e(TAG, buildMessage(msg));
    }

    /**
     * Unlike the tagged variant, this writes one entry under "tv" only.
     */
    public static void errorWithThrowable(String msg,Throwable throwable)
    {
        if (enabled)
        {
            Log.e(TvLog.TAG, buildMessage(msg), throwable);
        }
    }

    public static void debug(String msg)
    {
        if (enabled)
            Log.d(TAG, buildMessage(msg));
    }

    public static void warn(String msg)
    {
        if (enabled)
            Log.w(TAG, buildMessage(msg));
    }

    public static void verbose(String msg)
    {
        if (enabled)
            Log.v(TAG, buildMessage(msg));
    }

    private static String buildMessage(String msg)
    {
        // Index 2 is the code that called the public logging method
        StackTraceElement caller = new Throwable().fillInStackTrace().getStackTrace()[2];
        String clzName = caller.getClassName();
        int lastDotIdx = clzName.lastIndexOf(".");
        // "com.galnetec.jk.tv.net.download.HeadCallback" becomes "HeadCallback". A name with no
        // package is kept whole.
        if (lastDotIdx > 0)
        {
            clzName = clzName.substring(lastDotIdx + 1);
        }
        int lineNum = caller.getLineNumber();
        String methodName = caller.getMethodName();
        msg = " " + msg;
        return clzName + "(" + lineNum + "):" + "\n" + methodName + msg;
    }
}
