package com.elmelix.fanyi.ui.translate.entity;

/**
 * Reply of getAppId: {"status":0,"msg":"...","appid":"...","appkey":"..."}. appid and appkey come
 * encoded; callers replace them with the decoded values through the setters.
 */
public class AppIdEntity {
    private int status;
    private String msg;
    private String appid;
    private String appkey;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public String getAppid() {
        return appid;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public String getAppkey() {
        return appkey;
    }

    public void setAppkey(String appkey) {
        this.appkey = appkey;
    }
}
