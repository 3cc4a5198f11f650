package com.elmelix.fanyi.util;

/**
 * The logged-in user's uid ("uid"), the uid of this device's user ("device_uid"), and the token
 * the backend checks: uid + "." + md5(uid + ".com.elmelix.fanyi").
 */
public class TokenUtil {

    private static final String KEY_UID = "uid";
    private static final String KEY_DEVICE_UID = "device_uid";
    private static final String SALT = ".com.elmelix.fanyi";

    public static String getUid() {
        return MainUtil.getInstance().getString(KEY_UID);
    }

    public static void setUid(String uid) {
        MainUtil.getInstance().putString(KEY_UID, uid == null ? "" : uid);
    }

    public static String getDeviceUid() {
        return MainUtil.getInstance().getString(KEY_DEVICE_UID);
    }

    public static void setDeviceUid(String uid) {
        MainUtil.getInstance().putString(KEY_DEVICE_UID, uid == null ? "" : uid);
    }

    /**
     * The token of the logged-in user (of "" when nobody is logged in).
     */
    public static String getToken() {
        return getToken(getUid());
    }

    public static String getToken(String uid) {
        if (uid == null) uid = "";
        return uid + "." + MD5Util.encode(uid + SALT);
    }
}
