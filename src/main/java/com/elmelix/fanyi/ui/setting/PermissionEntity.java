package com.elmelix.fanyi.ui.setting;

/**
 * One row of the permission explanation: the permission's plain name and why the app asks for it.
 */
public class PermissionEntity {

    private String name;
    private String desc;

    public PermissionEntity(String name, String desc) {
        this.name = name;
        this.desc = desc;
    }

    public String getName() {
        return name;
    }

    public String getDesc() {
        return desc;
    }
}
