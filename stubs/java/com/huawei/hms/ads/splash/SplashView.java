/*
 * Stand-in for the Huawei ads SDK splash view (com.huawei.hms.ads.splash), which no registry
 * serves here. Written from the app's calls (the splash layout and SplashActivityBinding): a plain
 * FrameLayout that shows no ad.
 */
package com.huawei.hms.ads.splash;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class SplashView extends FrameLayout {

    public SplashView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
