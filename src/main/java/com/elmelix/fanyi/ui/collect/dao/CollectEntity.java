/*
 * Read-only, serializable twin of Collect: the same seven fields set once through the constructor,
 * with getters for all but the id.
 */
package com.elmelix.fanyi.ui.collect.dao;

import java.io.Serializable;

/**
 * Serializable copy of a Collect row, handed to CollectDetailActivity in an intent extra.
 */
public class CollectEntity implements Serializable {
    /**
     * A fixed serialVersionUID keeps Java serialization from computing one that would change
     * whenever the class changes.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Stored and serialized with the rest, but no getter exposes it, so a receiver can read the
     * content and not the key.
     */
    private Long id;
    private int fromId;
    private int toID;
    private String fromContent;
    private String toContent;
    private int translateType;
    private String translateSource;

    public CollectEntity(Long id, int fromId, int toID, String fromContent, String toContent,
                         int translateType, String translateSource) {
        this.id = id;
        this.fromId = fromId;
        this.toID = toID;
        this.fromContent = fromContent;
        this.toContent = toContent;
        this.translateType = translateType;
        this.translateSource = translateSource;
    }

    public int getFromId() {
        return fromId;
    }

    public int getToID() {
        return toID;
    }

    public String getFromContent() {
        return fromContent;
    }

    public String getToContent() {
        return toContent;
    }

    public int getTranslateType() {
        return translateType;
    }

    public String getTranslateSource() {
        return translateSource;
    }
}
