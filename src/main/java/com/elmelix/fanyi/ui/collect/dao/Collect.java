/*
 * Mutable holder of one saved translation: source and target text, two ints for the from and to
 * side, a type int and a source string, plus a Long key. Each field has a plain getter and setter
 * with no checks.
 */
package com.elmelix.fanyi.ui.collect.dao;

/**
 * One saved translation, a row of the COLLECT table that CollectDao maps. fromContent is unique
 * in the table.
 */
public class Collect {
    /**
     * Long rather than long, so the key can be null, unlike the int fields that default to 0.
     */
    private Long id;
    private int fromId;
    /**
     * Spelled toID, and its accessors follow that spelling as getToID and setToID.
     */
    private int toID;
    private String fromContent;
    private String toContent;
    private int translateType;
    private String translateSource;

    /**
     * Takes its arguments in the same order as the CollectEntity constructor, so a row can be
     * copied across field by field.
     */
    public Collect(Long id, int fromId, int toID, String fromContent, String toContent,
                   int translateType, String translateSource) {
        this.id = id;
        this.fromId = fromId;
        this.toID = toID;
        this.fromContent = fromContent;
        this.toContent = toContent;
        this.translateType = translateType;
        this.translateSource = translateSource;
    }

    public Long getId() {
        return id;
    }

    /**
     * Replaces the key; the other fields are left as they are.
     */
    public void setId(Long id) {
        this.id = id;
    }

    public int getFromId() {
        return fromId;
    }

    public void setFromId(int fromId) {
        this.fromId = fromId;
    }

    public int getToID() {
        return toID;
    }

    public void setToID(int toID) {
        this.toID = toID;
    }

    public String getFromContent() {
        return fromContent;
    }

    public void setFromContent(String fromContent) {
        this.fromContent = fromContent;
    }

    public String getToContent() {
        return toContent;
    }

    public void setToContent(String toContent) {
        this.toContent = toContent;
    }

    public int getTranslateType() {
        return translateType;
    }

    public void setTranslateType(int translateType) {
        this.translateType = translateType;
    }

    public String getTranslateSource() {
        return translateSource;
    }

    public void setTranslateSource(String translateSource) {
        this.translateSource = translateSource;
    }
}
