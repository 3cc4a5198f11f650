package com.elmelix.fanyi.ui.ad.entity;

/**
 * Reply of the VIP level call (api/app/user/group/info.php), parsed whole: the fields are the
 * reply's top-level keys. dengji above 0 means VIP; youxiaoqi 9999 means valid for ever.
 */
public class VipInfoEntity {

    private int status;
    private String gid;
    private String name;
    private int dengji;
    private int youxiaoqi;

    public int getStatus() {
        return status;
    }

    public String getGid() {
        return gid;
    }

    public String getName() {
        return name;
    }

    public int getDengji() {
        return dengji;
    }

    public int getYouxiaoqi() {
        return youxiaoqi;
    }
}
