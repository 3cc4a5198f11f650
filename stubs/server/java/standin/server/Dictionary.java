/*
 * Maps language codes to a zh/en family, finds Chinese by the CJK ideograph blocks, and translates
 * by greedy longest-match lookup in two maps built from a tab-separated word list.
 */
package standin.server;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Stand-in translation engines' word list (stubs/server/data/words.tsv, Chinese TAB English):
 * translates word by word, the longest match first (Chinese by characters, English by words);
 * a word not listed passes through unchanged. Only Chinese and English are in the list: any
 * other pair comes back unchanged.
 */
final class Dictionary {

    private final Map<String, String> zhToEn = new HashMap<>();
    private final Map<String, String> enToZh = new HashMap<>();
    private int maxZh = 1;
    private int maxEnWords = 1;

    Dictionary(Settings settings) throws IOException {
        for (String line : settings.lines("words.tsv")) {
            String[] cols = line.split("\t");
            if (cols.length < 2) {
                continue;
            }
            String zh = cols[0].trim();
            String en = cols[1].trim().replaceAll("\\s+", " ");
            if (zh.isEmpty() || en.isEmpty()) {
                continue;
            }
            zhToEn.putIfAbsent(zh, en);
            enToZh.putIfAbsent(en.toLowerCase(Locale.ROOT), zh);
            maxZh = Math.max(maxZh, zh.length());
            maxEnWords = Math.max(maxEnWords, en.split(" ").length);
        }
    }

    /** "zh", "en", or the code lower-cased for anything else ("auto" stays "auto"). */
    static String family(String code) {
        String c = code == null ? "" : code.trim().toLowerCase(Locale.ROOT).replace('-', '_');
        if (c.isEmpty() || c.equals("auto")) {
            return "auto";
        }
        if (c.equals("zh") || c.startsWith("zh_") || c.equals("cht") || c.equals("wyw") || c.equals("yue")) {
            return "zh";
        }
        if (c.equals("en") || c.startsWith("en_")) {
            return "en";
        }
        return c;
    }

    /** "zh" when the text holds a Chinese character, else "en". */
    static String detect(String text) {
        for (int i = 0; i < text.length(); i++) {
            if (isCjk(text.charAt(i))) {
                return "zh";
            }
        }
        return "en";
    }

    static boolean isCjk(char c) {
        Character.UnicodeBlock b = Character.UnicodeBlock.of(c);
        return b == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS
                || b == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_A
                || b == Character.UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS;
    }

    /** The source family actually used: from, or the detected one for "auto". */
    static String source(String text, String from) {
        String f = family(from);
        return f.equals("auto") ? detect(text) : f;
    }

    /** Translates text from one language code to another (codes of any engine). */
    String translate(String text, String from, String to) {
        String src = source(text, from);
        String dst = family(to);
        if (dst.equals("auto")) {
            dst = src.equals("zh") ? "en" : "zh";
        }
        if (src.equals("zh") && dst.equals("en")) {
            return zhToEn(text);
        }
        if (src.equals("en") && dst.equals("zh")) {
            return enToZh(text);
        }
        return text;
    }

    /** Chinese by the longest listed match (else one character), other text as it is, joined with spaces. */
    private String zhToEn(String text) {
        StringBuilder out = new StringBuilder();
        int i = 0;
        while (i < text.length()) {
            int j = i;
            if (isCjk(text.charAt(i))) {
                j = i + Math.min(maxZh, text.length() - i);
                while (j > i + 1 && !zhToEn.containsKey(text.substring(i, j))) {
                    j--;
                }
            } else {
                while (j < text.length() && !isCjk(text.charAt(j))) {
                    j++;
                }
            }
            String piece = text.substring(i, j);
            String word = zhToEn.getOrDefault(piece, piece);
            if (out.length() > 0 && !Character.isWhitespace(out.charAt(out.length() - 1))
                    && !Character.isWhitespace(word.charAt(0))) {
                out.append(' ');
            }
            out.append(word);
            i = j;
        }
        return out.toString().trim();
    }

    private String enToZh(String text) {
        // tokens: words ([A-Za-z']+) and everything else, one character at a time
        List<String> tokens = new ArrayList<>();
        int i = 0;
        while (i < text.length()) {
            int j = i;
            while (j < text.length() && isWordChar(text.charAt(j))) {
                j++;
            }
            if (j > i) {
                tokens.add(text.substring(i, j));
                i = j;
            } else {
                tokens.add(String.valueOf(text.charAt(i)));
                i++;
            }
        }
        StringBuilder out = new StringBuilder();
        boolean lastChinese = false;
        boolean pendingSpace = false;
        int t = 0;
        while (t < tokens.size()) {
            String tok = tokens.get(t);
            if (!isWordChar(tok.charAt(0))) {
                if (tok.trim().isEmpty()) {
                    pendingSpace = true;
                } else {
                    out.append(tok);
                    lastChinese = false;
                    pendingSpace = false;
                }
                t++;
                continue;
            }
            // longest phrase first: n words separated by spaces only
            String zh = null;
            int used = 1;
            for (int n = maxEnWords; n >= 1 && zh == null; n--) {
                StringBuilder phrase = new StringBuilder();
                int k = t;
                int words = 0;
                while (k < tokens.size() && words < n) {
                    String w = tokens.get(k);
                    if (isWordChar(w.charAt(0))) {
                        if (words > 0) {
                            phrase.append(' ');
                        }
                        phrase.append(w.toLowerCase(Locale.ROOT));
                        words++;
                        k++;
                    } else if (words > 0 && words < n && w.equals(" ")) {
                        k++;
                    } else {
                        break;
                    }
                }
                if (words == n) {
                    zh = enToZh.get(phrase.toString());
                    if (zh != null) {
                        used = k - t;
                    }
                }
            }
            if (zh != null) {
                if (pendingSpace && !lastChinese && out.length() > 0) {
                    out.append(' ');
                }
                out.append(zh);
                lastChinese = true;
            } else {
                if (pendingSpace && out.length() > 0) {
                    out.append(' ');
                }
                out.append(tok);
                lastChinese = false;
            }
            pendingSpace = false;
            t += used;
        }
        return out.toString().trim();
    }

    private static boolean isWordChar(char c) {
        return (c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || c == '\'';
    }
}
