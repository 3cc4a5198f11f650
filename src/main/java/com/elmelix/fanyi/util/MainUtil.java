package com.elmelix.fanyi.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.elmelix.fanyi.base.SuperApplication;

/**
 * The app's preferences (SharedPreferences "fanyi_main"). An unset string reads as "", an unset
 * long as 0.
 */
public class MainUtil {

    private static final String NAME = "fanyi_main";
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

    /**
     * Before init the application context is used, so a read or write never goes nowhere.
     */
    private SharedPreferences sp() {
        if (sharedPreferences == null) {
            init(SuperApplication.mContext);
        }
        return sharedPreferences;
    }

    public void putString(String key, String value) {
        sp().edit().putString(key, value).apply();
    }

    public String getString(String key) {
        String value = sp().getString(key, "");
        return value == null ? "" : value;
    }

    public void putBoolean(String key, boolean value) {
        sp().edit().putBoolean(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defValue) {
        return sp().getBoolean(key, defValue);
    }

    public void putLong(String key, long value) {
        sp().edit().putLong(key, value).apply();
    }

    public long getLong(String key) {
        return sp().getLong(key, 0L);
    }
}
