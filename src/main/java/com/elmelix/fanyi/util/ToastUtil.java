/*
 * Six public methods pair a length, short or long, with a position, system default, centre or top,
 * and all pass to one private show, which builds and shows the toast on the main thread.
 */
package com.elmelix.fanyi.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.Toast;

import com.elmelix.fanyi.base.SuperApplication;

/**
 * Toasts through the application context. Callable from any thread: off the main thread the
 * toast is posted to the main looper.
 */
public class ToastUtil {

    /**
     * Built on the main looper at class load, so runnables posted from any thread run on the main
     * thread.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void showShortToast(String s) {
        show(s, Toast.LENGTH_SHORT, 0);
    }

    public static void showShortToastCenter(String s) {
        show(s, Toast.LENGTH_SHORT, Gravity.CENTER);
    }

    public static void showShortToastTop(String s) {
        show(s, Toast.LENGTH_SHORT, Gravity.TOP | Gravity.CENTER_HORIZONTAL);
    }

    public static void showLongToast(String s) {
        show(s, Toast.LENGTH_LONG, 0);
    }

    public static void showLongToastCenter(String s) {
        show(s, Toast.LENGTH_LONG, Gravity.CENTER);
    }

    public static void showLongToastTop(String s) {
        show(s, Toast.LENGTH_LONG, Gravity.TOP | Gravity.CENTER_HORIZONTAL);
    }

    /**
     * gravity 0 keeps the system's position.
     */
    private static void show(final String s, final int duration, final int gravity) {
        final Context context = SuperApplication.mContext;
        // A call made before SuperApplication.mContext is set, or with null text, is dropped
        // without a toast.
        if (context == null || s == null) return;
        Runnable r = new Runnable() {
            @Override
            public void run() {
                Toast toast = Toast.makeText(context, s, duration);
                if (gravity != 0) {
                    // Top toasts are moved 64 dp down, e.g. 176 px at density 2.75; centred ones
                    // get no offset.
                    int yOffset = (gravity & Gravity.TOP) == Gravity.TOP ? ScreenUtil.dp2px(context, 64) : 0;
                    toast.setGravity(gravity, 0, yOffset);
                }
                toast.show();
            }
        };
        // On the main thread the toast is shown at once; otherwise it waits its turn in the main
        // queue.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            MAIN.post(r);
        }
    }
}
