package com.elmelix.fanyi.ui.translate.entity;

/**
 * One language of a language list: the name shown to the user and its short code.
 */
public class LanguageEntity {
    private String name;
    private String shortName;

    public LanguageEntity(String name, String shortName) {
        this.name = name;
        this.shortName = shortName;
    }

    public String getName() {
        return name;
    }

    public String getShortName() {
        return shortName;
    }
}
