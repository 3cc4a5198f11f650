/*
 * Stand-in for the Baidu speech translation SDK (com.baidu.translate.asr), which no registry serves
 * here. Written from the app's calls only (VoiceFragment's lambda given to setRecognizeListener).
 */
package com.baidu.translate.asr;

public interface OnRecognizeListener {
    /** resultType of the final result (after stopRecognize). */
    int TYPE_FINAL_RESULT = 0;
    /** resultType of a partial result (while listening). */
    int TYPE_PARTIAL_RESULT = 1;

    /** Called on the main thread. */
    void onRecognized(int resultType, RecognitionResult result);
}
