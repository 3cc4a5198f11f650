package com.elmelix.fanyi.ui.translate.ocr;

/**
 * Reply of getImgUploadKey: {"status":0,"msg":"...","token":"..."}; token is the upload token for
 * the image store.
 */
public class UploadKeyEntity {
    private int status;
    private String msg;
    private String token;

    public String getToken() {
        return token;
    }
}
