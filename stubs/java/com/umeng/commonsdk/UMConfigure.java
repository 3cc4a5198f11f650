/*
 * Stand-in for the Umeng analytics SDK (com.umeng.commonsdk), which no registry serves here.
 * Written from the app's calls only (MyApp): it logs the calls and sends nothing.
 */
package com.umeng.commonsdk;

import android.content.Context;
import android.util.Log;

public final class UMConfigure {
    private static final String TAG = "UMConfigure";
    private static boolean logEnabled;

    private UMConfigure() {
    }

    public static void setLogEnabled(boolean enabled) {
        logEnabled = enabled;
    }

    public static void preInit(Context context, String appKey, String channel) {
        if (logEnabled) {
            Log.i(TAG, "preInit appKey=" + appKey + " channel=" + channel);
        }
    }

    public static void init(Context context, int deviceType, String pushSecret) {
        if (logEnabled) {
            Log.i(TAG, "init deviceType=" + deviceType + " pushSecret=" + pushSecret);
        }
    }
}
