package com.elmelix.fanyi.ui.translate.entity;

/**
 * One segment of a Youdao reply: the source text and its translation.
 */
public class TranslateResultDTO {
    private String src;
    private String tgt;

    public String getTgt() {
        return tgt;
    }
}
