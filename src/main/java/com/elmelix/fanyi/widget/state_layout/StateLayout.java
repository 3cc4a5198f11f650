package com.elmelix.fanyi.widget.state_layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Wraps a screen's content (its children from the layout file) and shows it; the content state is
 * the only one the app uses.
 */
public class StateLayout extends FrameLayout {

    public StateLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Shows the content children and the layout itself.
     */
    public void showContentView() {
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            getChildAt(i).setVisibility(View.VISIBLE);
        }
        setVisibility(View.VISIBLE);
    }
}
