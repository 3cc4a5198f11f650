/*
 * Converts dp sizes to pixels and reads display size, status bar height and view margins from the
 * context's resources.
 */
package com.elmelix.fanyi.util;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public class ScreenUtil {

    public static int dp2px(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds to nearest for positive sizes: 10 dp at density 2.75
        // is 27.5, plus 0.5 is 28.0, cast to 28.
        return (int) (dp * density + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * Height of the status bar in px (the system's status_bar_height), 0 when unknown.
     */
    public static int getStatusHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier gives 0 when no such dimen exists, and that is mapped to 0 px.
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    /**
     * Sets the view's margins in px, when its layout params take margins.
     */
    public static void setMargins(View view, int left, int top, int right, int bottom) {
        if (view == null) return;
        if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            params.setMargins(left, top, right, bottom);
            // Setting the params back makes the view request a new layout with the changed
            // margins.
            view.setLayoutParams(params);
        }
    }
}
