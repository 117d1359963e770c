// Stand-in for the push SDK com.valtarel.sdk (served by no registry; three of its files are in the tree): the SDK's log, written to Logcat.
package com.valtarel.sdk.common.util;

import android.util.Log;

public final class Logger {
    private static final String TAG = "PushSDK";

    private Logger() {}

    public static void debug(String message) { Log.d(TAG, String.valueOf(message)); }

    public static void info(String message) { Log.i(TAG, String.valueOf(message)); }

    public static void warn(String message) { Log.w(TAG, String.valueOf(message)); }

    public static void error(String message) { Log.e(TAG, String.valueOf(message)); }
}
