package com.elmelix.fanyi.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Debug;

import com.elmelix.fanyi.BuildConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * Application base: keeps the application context for the static helpers, the list of live
 * activities (through lifecycle callbacks) and the release-build debugger check.
 */
public abstract class SuperApplication extends Application {

    public static Context mContext;

    private static final List<Activity> activities = new ArrayList<>();

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        mContext = this;
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                synchronized (activities) {
                    activities.add(activity);
                }
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                boolean last;
                synchronized (activities) {
                    activities.remove(activity);
                    last = activities.isEmpty();
                }
                // The last live activity is gone: the app has been left.
                if (last) {
                    onAppExit();
                }
            }
        });
    }

    /**
     * Called when the last live activity has been destroyed.
     */
    protected abstract void onAppExit();

    /**
     * Finishes every live activity.
     */
    public static void finishAllActivity() {
        List<Activity> copy;
        synchronized (activities) {
            copy = new ArrayList<>(activities);
        }
        for (Activity activity : copy) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    /**
     * A release build does not run with a debugger attached.
     */
    protected void exitDebug() {
        if (!BuildConfig.DEBUG && Debug.isDebuggerConnected()) {
            finishAllActivity();
            System.exit(0);
        }
    }
}
