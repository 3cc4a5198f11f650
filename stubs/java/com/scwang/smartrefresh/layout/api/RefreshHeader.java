/*
 * Stand-in for the SmartRefreshLayout library (com.scwang.smartrefresh.layout), which no registry
 * serves here. Written from the app's calls (MyApp), with only the members the app uses.
 */
package com.scwang.smartrefresh.layout.api;

import android.view.View;

/**
 * The pull-down header a RefreshLayout shows above its content.
 */
public interface RefreshHeader {

    /**
     * The view the layout adds above its content.
     */
    View getView();

    /**
     * colors[0] is the background colour, colors[1] the colour of the text.
     */
    void setPrimaryColors(int... colors);
}
