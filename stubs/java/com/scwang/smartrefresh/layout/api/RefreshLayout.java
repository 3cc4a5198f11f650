/*
 * Stand-in for the SmartRefreshLayout library (com.scwang.smartrefresh.layout), which no registry
 * serves here. Written from the app's calls (MyApp), with only the members the app uses.
 */
package com.scwang.smartrefresh.layout.api;

/**
 * What a header or footer creator may set on the layout it builds for.
 */
public interface RefreshLayout {

    /**
     * Sets the primary colours from colour resource ids: the first is the background of the
     * header and footer, the second the colour of their text.
     */
    RefreshLayout setPrimaryColorsId(int... primaryColorId);
}
