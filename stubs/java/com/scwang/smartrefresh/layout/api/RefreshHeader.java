/*
 * Stand-in for the SmartRefreshLayout library (com.scwang.smartrefresh.layout), which no registry
 * serves here. Written from the app's calls (MyApp), with only the members the app uses.
 */
package com.scwang.smartrefresh.layout.api;

/**
 * The pull-down header a refresh layout shows above its content.
 */
public interface RefreshHeader {
}
