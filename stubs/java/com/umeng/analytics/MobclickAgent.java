/*
 * Stand-in for the Umeng analytics SDK (com.umeng.analytics), which no registry serves here.
 * Written from the app's calls only (MyApp): it logs the call and sends nothing.
 */
package com.umeng.analytics;

import android.util.Log;

public final class MobclickAgent {
    private static final String TAG = "MobclickAgent";

    private MobclickAgent() {
    }

    public enum PageMode {
        MANUAL
    }

    public static void setPageCollectionMode(PageMode mode) {
        Log.i(TAG, "page collection mode " + mode);
    }
}
