/*
 * Stand-in for the Baidu speech translation SDK (com.baidu.translate.asr), which no registry serves
 * here. Written from the app's calls only (VoiceFragment): the client's settings.
 */
package com.baidu.translate.asr;

public class TransAsrConfig {
    private final String appId;
    private final String appKey;
    private boolean partialCallbackEnabled;
    private boolean autoPlayTts;
    private int ttsEnglishType;
    private int recognizeStartAudioRes;

    /**
     * @param appId  Baidu translate app id
     * @param appKey its secret key (signs the translate requests)
     */
    public TransAsrConfig(String appId, String appKey) {
        this.appId = appId;
        this.appKey = appKey;
    }

    /** Partial results while listening (result type 1). */
    public void setPartialCallbackEnabled(boolean enabled) {
        this.partialCallbackEnabled = enabled;
    }

    /** Reading the translation aloud; the stand-in has no speech output and only keeps it. */
    public void setAutoPlayTts(boolean autoPlayTts) {
        this.autoPlayTts = autoPlayTts;
    }

    /** Voice of English speech output; kept only, as above. */
    public void setTtsEnglishType(int type) {
        this.ttsEnglishType = type;
    }

    /** Sound played when listening starts; the stand-in plays none and only keeps it. */
    public void setRecognizeStartAudioRes(int resId) {
        this.recognizeStartAudioRes = resId;
    }

    String getAppId() {
        return appId;
    }

    String getAppKey() {
        return appKey;
    }

    boolean isPartialCallbackEnabled() {
        return partialCallbackEnabled;
    }

    @Override
    public String toString() {
        return "TransAsrConfig{appId=" + appId + ", partial=" + partialCallbackEnabled
                + ", autoPlayTts=" + autoPlayTts + ", ttsEnglishType=" + ttsEnglishType
                + ", startAudioRes=" + recognizeStartAudioRes + "}";
    }
}
