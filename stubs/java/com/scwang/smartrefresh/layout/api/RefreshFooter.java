/*
 * Stand-in for the SmartRefreshLayout library (com.scwang.smartrefresh.layout), which no registry
 * serves here. Written from the app's calls (MyApp), with only the members the app uses.
 */
package com.scwang.smartrefresh.layout.api;

/**
 * The load-more footer a refresh layout shows below its content.
 */
public interface RefreshFooter {
}
