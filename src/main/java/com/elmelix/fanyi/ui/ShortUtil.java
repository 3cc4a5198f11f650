/*
 * Maps the app's internal language codes to the codes each translation engine expects, using one
 * nested string switch per engine name ("google", "youdao", "qq").
 */
package com.elmelix.fanyi.ui;

public class ShortUtil {
    /**
     * Converts the app's language code into the code the given engine expects. Unknown engines
     * return code unchanged; a null code or engine throws from the string switch.
     */
    public static String initFrom(String code, String engine) {
        switch (engine) {
            case "google":
                // Only the listed codes change and the rest pass through. For example, "zh" stays
                // "zh" while "cht" becomes "zh-TW".
                switch (code) {
                    case "jp":
                        code = "ja";
                        break;
                    case "kor":
                        code = "ko";
                        break;
                    case "fra":
                        code = "fr";
                        break;
                    case "spa":
                        code = "es";
                        break;
                    case "ara":
                        code = "ar";
                        break;
                    case "bul":
                        code = "bg";
                        break;
                    case "est":
                        code = "et";
                        break;
                    case "dan":
                        code = "da";
                        break;
                    case "fin":
                        code = "fi";
                        break;
                    case "rom":
                        code = "ro";
                        break;
                    case "slo":
                        code = "sl";
                        break;
                    case "swe":
                        code = "sv";
                        break;
                    case "cht":
                        code = "zh-TW";
                        break;
                    case "vie":
                        code = "vi";
                        break;
                }
                break;
            case "youdao":
                //有道默认支持自动识别
                switch (code) {
                    // Unlike the other engines, any code not listed here falls to "auto"; for
                    // example, "vie" becomes "auto". "ru" is listed as mapping to itself so that
                    // it keeps its value.
                    case "zh":
                        code = "zh_cn";
                        break;
                    case "jp":
                        code = "ja";
                        break;
                    case "kor":
                        code = "kr";
                        break;
                    case "fra":
                        code = "fr";
                        break;
                    case "ru":
                        code = "ru";
                        break;
                    case "spa":
                        // Youdao gets "sp" for Spanish, where google and qq get "es".
                        code = "sp";
                        break;
                    default:
                        code = "auto";
                        break;
                }
                break;
            case "qq":
                // qq leaves codes such as "jp" and "zh" unchanged and rewrites only these four;
                // for example, "kor" becomes "kr".
                switch (code) {
                    case "kor":
                        code = "kr";
                        break;
                    case "fra":
                        code = "fr";
                        break;
                    case "spa":
                        code = "es";
                        break;
                    case "vie":
                        code = "vi";
                        break;
                }
                break;
        }

        return code;
    }
}
