package com.elmelix.fanyi.ui;

public class ShortUtil {
    /**
     * Converts the app's language code into the code the given engine expects. Unknown engine
     * types return from unchanged; a null from or type throws from the string switch.
     */
    public static String initFrom(String from, String type) {
        switch (type) {
            // Codes not listed pass through unchanged, e.g. "jp" becomes "ja" but "en" stays "en".
            case "google":
                switch (from) {
                    case "jp":
                        from = "ja";
                        break;
                    case "kor":
                        from = "ko";
                        break;
                    case "fra":
                        from = "fr";
                        break;
                    case "spa":
                        from = "es";
                        break;
                    case "ara":
                        from = "ar";
                        break;
                    case "bul":
                        from = "bg";
                        break;
                    case "est":
                        from = "et";
                        break;
                    case "dan":
                        from = "da";
                        break;
                    case "fin":
                        from = "fi";
                        break;
                    case "rom":
                        from = "ro";
                        break;
                    case "slo":
                        from = "sl";
                        break;
                    case "swe":
                        from = "sv";
                        break;
                    case "cht":
                        from = "zh-TW";
                        break;
                    case "vie":
                        from = "vi";
                        break;
                }
                break;
            case "youdao":
                //有道默认支持自动识别
                switch (from) {
                    case "zh":
                        from = "zh_cn";
                        break;
                    case "jp":
                        from = "ja";
                        break;
                    case "kor":
                        from = "kr";
                        break;
                    case "fra":
                        from = "fr";
                        break;
                    // An identity case keeps "ru" out of the "auto" fallback below.
                    case "ru":
                        from = "ru";
                        break;
                    case "spa":
                        // Youdao takes "sp" where google and qq take "es".
                        from = "sp";
                        break;
                    // Every other code, including "en", becomes "auto".
                    default:
                        from = "auto";
                        break;
                }
                break;
            // Unlike the other engines, qq receives "jp" unchanged.
            case "qq":
                switch (from) {
                    case "kor":
                        from = "kr";
                        break;
                    case "fra":
                        from = "fr";
                        break;
                    case "spa":
                        from = "es";
                        break;
                    case "vie":
                        from = "vi";
                        break;
                }
                break;
        }

        return from;
    }
}
