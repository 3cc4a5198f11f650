package com.elmelix.fanyi;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * Test helpers: views in any window (popups and dialogs too), and waiting for the app's network
 * replies, which come back on the main looper.
 */
public final class Screens {

    private Screens() {
    }

    /** The view with this id in the newest window that holds it, or null. */
    public static <T extends View> T find(int id) {
        WindowManagerGlobal global = WindowManagerGlobal.getInstance();
        String[] names = global.getViewRootNames();
        for (int i = names.length - 1; i >= 0; i--) {
            View root = global.getRootView(names[i]);
            T view = root == null ? null : search(root, id);
            if (view != null) {
                return view;
            }
        }
        return null;
    }

    /** A walk of the children: popup windows hide their content from findViewById. */
    @SuppressWarnings("unchecked")
    private static <T extends View> T search(View view, int id) {
        if (view.getId() == id) {
            return (T) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = search(group.getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Waits for a shown view with this id in any window. */
    public static <T extends View> T await(int id) {
        until(() -> find(id) != null && find(id).isShown());
        return find(id);
    }

    /**
     * Runs the app until the server has answered all its calls and their replies were handled: an
     * OkHttp thread is named after the url while it serves a call, and is an
     * idle "Dispatcher" only once it waits for the next one.
     */
    public static void untilAnswered() {
        until(() -> Thread.getAllStackTraces().keySet().stream().noneMatch(t -> t.getName().startsWith("OkHttp http")
                || t.getName().equals("OkHttp Dispatcher") && t.getState() != Thread.State.TIMED_WAITING));
        until(() -> true);
    }

    /** Runs the main looper (its clock too, 50 ms a round) until the condition holds, 20 s at most. */
    public static void until(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for the app");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
