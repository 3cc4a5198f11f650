/*
 * A lazily created singleton wraps one private SharedPreferences file. init must run with a
 * context before any get or put, since until then sharedPreferences is null and each accessor
 * would throw a NullPointerException. Writes use apply(), so a value is readable at once while the
 * disk write happens in the background.
 */
package com.elmelix.fanyi.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's preferences (SharedPreferences "fanyi_main"). An unset string reads as "", an unset
 * long as 0.
 */
public class MainUtil {

    private static final String NAME = "fanyi_main";
    /**
     * volatile lets the double-checked locking in getInstance hand other threads a fully built
     * instance, never a half-made one.
     */
    private static volatile MainUtil instance;
    private SharedPreferences sharedPreferences;

    private MainUtil() {
    }

    public static MainUtil getInstance() {
        if (instance == null) {
            synchronized (MainUtil.class) {
                if (instance == null) {
                    instance = new MainUtil();
                }
            }
        }
        return instance;
    }

    public void init(Context context) {
        sharedPreferences = context.getApplicationContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public void putString(String key, String value) {
        sharedPreferences.edit().putString(key, value).apply();
    }

    public String getString(String key) {
        return sharedPreferences.getString(key, "");
    }

    public void putBoolean(String key, boolean value) {
        sharedPreferences.edit().putBoolean(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defValue) {
        return sharedPreferences.getBoolean(key, defValue);
    }

    public void putLong(String key, long value) {
        sharedPreferences.edit().putLong(key, value).apply();
    }

    public long getLong(String key) {
        return sharedPreferences.getLong(key, 0L);
    }
}
