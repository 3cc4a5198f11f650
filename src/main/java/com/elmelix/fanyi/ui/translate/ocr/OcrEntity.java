package com.elmelix.fanyi.ui.translate.ocr;

/**
 * Code and message of the OCR endpoint's reply {"code":20000,"message":"...","data":[...]}; code
 * 20000 is success. OcrUtil reads "data" from the raw JSON itself.
 */
public class OcrEntity {
    private int code;
    private String message;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
