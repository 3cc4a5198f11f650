package com.elmelix.fanyi.ui.translate.entity;

import java.util.List;

/**
 * Reply of fanyi.youdao.com/translate:
 * {"type":"ZH_CN2EN","errorCode":0,"elapsedTime":1,"translateResult":[[{"src":..,"tgt":..}]]}.
 * translateResult holds paragraphs, each a list of segments.
 */
public class YoudaoEntity {
    private String type;
    private int errorCode;
    private int elapsedTime;
    private List<List<TranslateResultDTO>> translateResult;

    public List<List<TranslateResultDTO>> getTranslateResult() {
        return translateResult;
    }
}
