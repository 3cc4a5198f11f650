/*
 * Starts MyApp for Robolectric without calling super.onCreate. It sets the static instance,
 * installs multidex, prepares MainUtil and stores the package name under "bao". It then fills
 * MyApp's private static preferences by reflection and only pre-initialises Umeng; AppTest.agreed
 * runs initUmeng later.
 */
package com.elmelix.fanyi;

import android.content.Context;

import androidx.multidex.MultiDex;

import com.elmelix.fanyi.base.MyApp;
import com.elmelix.fanyi.util.LogUtil;
import com.elmelix.fanyi.util.MainUtil;
import com.elmelix.fanyi.util.PackageUtil;
import com.umeng.commonsdk.UMConfigure;

import java.lang.reflect.Field;

/**
 * The tests' application: the real MyApp, with what MyApp.onCreate does after its signature check
 * (which ends the start on this machine, see README).
 */
public class TestApp extends MyApp {

    @Override
    public void onCreate() {
        try {
            // Set first, because MyApp.getInstances is how the tests and agreed reach the
            // application.
            instances = this;
            MultiDex.install(this);
            MainUtil.getInstance().init(this);
            LogUtil.setDebug(true);
            MainUtil.getInstance().putString("bao", PackageUtil.getPackageName(this));
            // The field is private in MyApp, so it needs setAccessible; set(null, ...) works
            // because the field is static.
            Field prefs = MyApp.class.getDeclaredField("sharedPreferences");
            prefs.setAccessible(true);
            prefs.set(null, mContext.getSharedPreferences("com.elmelix.fanyi", Context.MODE_PRIVATE));
            UMConfigure.setLogEnabled(BuildConfig.DEBUG);
            UMConfigure.preInit(this, PackageUtil.getUmengKey(this), PackageUtil.getChannel(this));
        } catch (Throwable e) {
            // Any failure, a renamed field included, stops the start with its cause attached.
            throw new IllegalStateException(e);
        }
    }
}
