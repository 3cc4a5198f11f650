/*
 * Each handler serves one engine's path, checks credentials where that engine signs requests,
 * translates the whole text or each line through the dictionary and builds that engine's reply
 * shape.
 */
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

/**
 * Stand-ins for the four translation engines the app calls, each answering in its real reply
 * form, translating with {@link Dictionary}:
 * Baidu  POST/GET https://fanyi-api.baidu.com/api/trans/vip/translate (sign = md5(appid+q+salt+key)),
 * Google GET https://translate.googleapis.com/translate_a/single?client=gtx&dt=t&q=&sl=&tl=,
 * Youdao GET http://fanyi.youdao.com/translate?doctype=json&dt=t&type=FROM2TO&i=,
 * QQ     POST https://api.ai.qq.com/fcgi-bin/nlp/nlp_texttranslate (sign: sorted fields, see qqSign).
 */
final class Engines {

    static final String BAIDU = "fanyi-api.baidu.com";
    static final String GOOGLE = "translate.googleapis.com";
    static final String YOUDAO = "fanyi.youdao.com";
    static final String QQ = "api.ai.qq.com";

    private final Dictionary dict;
    private final Keys keys;

    Engines(Dictionary dict, Keys keys) {
        this.dict = dict;
        this.keys = keys;
    }

    private static List<String> lines(String text) {
        List<String> out = new ArrayList<>();
        for (String line : text.split("\r?\n", -1)) {
            out.add(line);
        }
        return out;
    }

    // ---- Baidu

    Http.Reply baidu(Http.Req req) {
        if (!req.path.equals("/api/trans/vip/translate")) {
            return Http.notFound(req);
        }
        String q = req.p("q");
        String from = req.p("from");
        String to = req.p("to");
        String appid = req.p("appid");
        String salt = req.p("salt");
        String sign = req.p("sign");
        String key = keys.keyOf(appid);
        if (key == null) {
            return baiduError("52003", "UNAUTHORIZED USER");
        }
        if (!Users.md5(appid + q + salt + key).equalsIgnoreCase(sign)) {
            return baiduError("54001", "Invalid Sign");
        }
        JsonArray results = new JsonArray();
        for (String line : lines(q)) {
            if (line.trim().isEmpty()) {
                continue;
            }
            results.add(Http.obj("src", line, "dst", dict.translate(line, from, to)));
        }
        String src = Dictionary.family(from).equals("auto") ? Dictionary.detect(q) : from;
        return Http.json(Http.obj("from", src, "to", to, "trans_result", results));
    }

    private static Http.Reply baiduError(String code, String msg) {
        return Http.json(Http.obj("error_code", code, "error_msg", msg));
    }

    // ---- Google

    Http.Reply google(Http.Req req) {
        if (!req.path.equals("/translate_a/single")) {
            return Http.notFound(req);
        }
        String q = req.p("q");
        // The client and dt parameters are never read, so the reply always holds only the
        // translation segments, as for dt=t, whereas the real service changes the reply's contents
        // with dt.
        String sl = req.param("sl") == null ? "auto" : req.p("sl");
        String tl = req.p("tl");
        if (q.isEmpty() || tl.isEmpty()) {
            return Http.text(400, "text/html; charset=utf-8", "<html><body>Error 400 (Bad Request): q and tl are required</body></html>");
        }
        String src = Dictionary.source(q, sl);
        JsonArray segments = new JsonArray();
        List<String> ls = lines(q);
        for (int i = 0; i < ls.size(); i++) {
            String line = ls.get(i);
            String end = i < ls.size() - 1 ? "\n" : "";
            if (line.isEmpty() && end.isEmpty()) {
                continue;
            }
            segments.add(Http.arr(dict.translate(line, src, tl) + end, line + end, null, null, 10));
        }
        return Http.json(Http.arr(segments));
    }

    // ---- Youdao

    Http.Reply youdao(Http.Req req) {
        if (!req.path.equals("/translate")) {
            return Http.notFound(req);
        }
        String type = req.p("type").toUpperCase(Locale.ROOT);
        String text = req.p("i");
        if (text.trim().isEmpty()) {
            return Http.json(Http.obj("type", type, "errorCode", 40));
        }
        String from = "auto";
        String to = "auto";
        int two = type.indexOf('2');
        if (two > 0 && two < type.length() - 1) {
            from = type.substring(0, two);
            to = type.substring(two + 1);
        }
        String src = Dictionary.source(text, from);
        String dst = Dictionary.family(to);
        if (dst.equals("auto")) {
            dst = src.equals("zh") ? "en" : "zh";
        }
        JsonArray paragraphs = new JsonArray();
        for (String line : lines(text)) {
            if (line.trim().isEmpty()) {
                continue;
            }
            paragraphs.add(Http.arr(Http.obj("src", line, "tgt", dict.translate(line, src, dst))));
        }
        String realType = youdaoCode(src) + "2" + youdaoCode(dst);
        return Http.json(Http.obj("type", realType, "errorCode", 0, "translateResult", paragraphs));
    }

    private static String youdaoCode(String family) {
        return family.equals("zh") ? "ZH_CN" : family.toUpperCase(Locale.ROOT);
    }

    // ---- QQ (Tencent AI)

    /**
     * The Tencent AI sign: the fields except sign, keys ascending, as key=URLEncoder.encode(value,
     * UTF-8) joined by &, then &app_key=KEY appended; MD5, upper-case hex.
     */
    static String qqSign(Map<String, String> fields, String appKey) {
        TreeMap<String, String> sorted = new TreeMap<>(fields);
        sorted.remove("sign");
        StringBuilder sb = new StringBuilder();
        try {
            for (Map.Entry<String, String> e : sorted.entrySet()) {
                if (sb.length() > 0) {
                    sb.append('&');
                }
                sb.append(e.getKey()).append('=').append(URLEncoder.encode(e.getValue(), "UTF-8"));
            }
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        sb.append("&app_key=").append(appKey);
        return Users.md5(sb.toString()).toUpperCase(Locale.ROOT);
    }

    Http.Reply qq(Http.Req req) {
        if (!req.path.equals("/fcgi-bin/nlp/nlp_texttranslate")) {
            return Http.notFound(req);
        }
        Map<String, String> f = new TreeMap<>(req.query);
        f.putAll(req.form);
        String appKey = keys.keyOf(f.get("app_id"));
        if (appKey == null) {
            return qqError(16389, "缺失API权限 (unknown app_id)");
        }
        // The time_stamp and nonce_str fields count only toward the sign here, while the Tencent
        // AI service also rejects requests whose time_stamp is too far from its clock.
        String sign = f.get("sign");
        if (sign == null || !qqSign(f, appKey).equals(sign)) {
            return qqError(16388, "请求签名无效");
        }
        String text = f.get("text");
        String source = f.get("source");
        String target = f.get("target");
        String src = Dictionary.source(text, source);
        return Http.json(Http.obj("ret", 0, "msg", "ok", "data", Http.obj(
                "source", source.equals("auto") ? src : source, "target", target,
                "source_text", text, "target_text", dict.translate(text, src, target))));
    }

    private static Http.Reply qqError(int ret, String msg) {
        return Http.json(Http.obj("ret", ret, "msg", msg, "data", Http.obj("source_text", "", "target_text", "")));
    }
}
