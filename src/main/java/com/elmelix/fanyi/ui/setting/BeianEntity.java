package com.elmelix.fanyi.ui.setting;

/**
 * Reply of the filing number request (api/app/beian/). Gson fills the fields from the reply's
 * top-level keys.
 */
public class BeianEntity {

    private int status;
    private String beianhao;

    public int getStatus() {
        return status;
    }

    public String getBeianhao() {
        return beianhao;
    }
}
