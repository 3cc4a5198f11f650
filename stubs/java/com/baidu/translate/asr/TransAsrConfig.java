/*
 * Stand-in for the Baidu speech translation SDK (com.baidu.translate.asr), which no registry serves
 * here. Written from the app's calls only (VoiceFragment): the client's settings.
 */
package com.baidu.translate.asr;

public class TransAsrConfig {
    private final String appId;
    private final String appKey;
    private boolean partialCallbackEnabled;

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

    /** Reading the translation aloud; the stand-in has no speech output. */
    public void setAutoPlayTts(boolean autoPlayTts) {
    }

    /** Voice of English speech output; none here, as above. */
    public void setTtsEnglishType(int type) {
    }

    /** Sound played when listening starts; the stand-in plays none. */
    public void setRecognizeStartAudioRes(int resId) {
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
}
