/*
 * One Gson shared by every caller, since Gson instances are thread-safe.
 */
package com.elmelix.fanyi.util;

import com.google.gson.Gson;

public class GsonUtil {

    private static final Gson GSON = new Gson();

    public static Gson getInstance() {
        return GSON;
    }
}
