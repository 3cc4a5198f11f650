package com.elmelix.fanyi.ui.translate.ocr;

/**
 * Reply of getOcrUrl: {"status":0,"msg":"...","zt":0,"url":"https://..."}. url is the OCR endpoint
 * and zt the layout of its result (0: a list of items, otherwise a list of groups of items).
 */
public class OcrUrlEntity {
    private int status;
    private String msg;
    private int zt;
    private String url;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public int getZt() {
        return zt;
    }

    public String getUrl() {
        return url;
    }
}
