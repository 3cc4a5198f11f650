/*
 * Stand-in for the Baidu speech translation SDK (com.baidu.translate.asr), which no registry serves
 * here. Written from the app's calls only (VoiceFragment): the result it reads.
 */
package com.baidu.translate.asr;

public class RecognitionResult {
    private final String asrResult;
    private final String transResult;
    private final int error;
    private final String errorMsg;

    RecognitionResult(String asrResult, String transResult, int error, String errorMsg) {
        this.asrResult = asrResult;
        this.transResult = transResult;
        this.error = error;
        this.errorMsg = errorMsg;
    }

    /** The words heard (so far, for a partial result). */
    public String getAsrResult() {
        return asrResult;
    }

    /** The translation of the words heard (final result only). */
    public String getTransResult() {
        return transResult;
    }

    /** 0 when recognition and translation succeeded, otherwise an error code. */
    public int getError() {
        return error;
    }

    public String getErrorMsg() {
        return errorMsg;
    }
}
