/*
 * Plain mutable holder for a source string and a target string, read and written only through its
 * getters and setters; both fields start as null.
 */
package com.elmelix.fanyi.ui.translate.entity;

public class GoogleEntity {
    private String soucle;
    private String target;

    public String getSoucle() {
        return soucle;
    }

    public void setSoucle(String soucle) {
        this.soucle = soucle;
    }

    public String getTarget() {
        return target;
    }

    public void setTarget(String target) {
        this.target = target;
    }
}
