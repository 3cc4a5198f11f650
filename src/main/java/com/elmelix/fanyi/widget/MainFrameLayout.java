package com.elmelix.fanyi.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * A FrameLayout that takes every touch from its children, so a tap anywhere on its content goes
 * to its own click listener instead of the child views.
 */
public class MainFrameLayout extends FrameLayout {

    public MainFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return true;
    }
}
