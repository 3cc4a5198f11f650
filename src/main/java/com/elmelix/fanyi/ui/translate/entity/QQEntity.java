/*
 * Holds a QQ translate reply as read from its JSON, each field named after the reply key it takes.
 * The nested data object exposes only the translated text.
 */
package com.elmelix.fanyi.ui.translate.entity;

/**
 * Reply of QQ AI nlp_texttranslate: {"ret":0,"msg":"ok","data":{"source_text":..,"target_text":..}}.
 * ret 0 is success.
 */
public class QQEntity {
    private int ret;
    private String msg;
    private DataBean data;

    public int getRet() {
        return ret;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * Field names keep the reply's underscored keys so they match them by name; target_text is the
     * only one with a getter.
     */
    public static class DataBean {
        private String source_text;
        private String target_text;

        public String getTarget_text() {
            return target_text;
        }
    }
}
