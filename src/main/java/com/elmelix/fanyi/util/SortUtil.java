package com.elmelix.fanyi.util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * The string the QQ (Tencent AI) engine signs: the parameters sorted by key ascending, joined as
 * key=URL-encoded value with "&", then "&app_key=" and the app key. The caller MD5s it and
 * upper-cases the hash.
 */
public class SortUtil {

    /** The key of the app id the app sends to the QQ engine (app_id YOUR_QQ_APP_ID). */
    private static final String APP_KEY = "YOUR_QQ_APP_KEY";

    public static String generateSignature(Map<String, String> params) {
        List<String> keys = new ArrayList<>(params.keySet());
        Collections.sort(keys);
        StringBuilder sb = new StringBuilder();
        for (String key : keys) {
            if (sb.length() > 0) sb.append('&');
            sb.append(key).append('=').append(StringUtil.encode(params.get(key)));
        }
        sb.append("&app_key=").append(APP_KEY);
        return sb.toString();
    }
}
