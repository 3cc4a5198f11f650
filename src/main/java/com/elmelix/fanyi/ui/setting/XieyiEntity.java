package com.elmelix.fanyi.ui.setting;

/**
 * The "results" payload of the agreement request (api/app/xieyi/) for the minors' rules. ren "1"
 * means rencontext holds the HTML text; otherwise renlink is a page to load.
 */
public class XieyiEntity {

    private String ren;
    private String rencontext;
    private String renlink;

    public String getRen() {
        return ren;
    }

    public String getRencontext() {
        return rencontext;
    }

    public String getRenlink() {
        return renlink;
    }
}
