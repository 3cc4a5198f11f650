/*
 * Stand-in for the SmartRefreshLayout library (com.scwang.smartrefresh.layout), which no registry
 * serves here. Written from the app's calls (MyApp), with only the members the app uses.
 */
package com.scwang.smartrefresh.layout;

import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;

/**
 * Holds the default header and footer creators that every refresh layout builds its header and
 * footer with. No screen of the app shows a refresh layout, so only the registration is here.
 */
public class SmartRefreshLayout {

    private static DefaultRefreshHeaderCreator sHeaderCreator;
    private static DefaultRefreshFooterCreator sFooterCreator;

    public static void setDefaultRefreshHeaderCreator(DefaultRefreshHeaderCreator creator) {
        sHeaderCreator = creator;
    }

    public static void setDefaultRefreshFooterCreator(DefaultRefreshFooterCreator creator) {
        sFooterCreator = creator;
    }
}
