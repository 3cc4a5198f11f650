package com.elmelix.fanyi.util;

import android.content.Context;
import android.provider.Settings;

import com.elmelix.fanyi.base.SuperApplication;

import java.util.UUID;

public class MobileInfoUtil {

    private static final String KEY_DEVICE_ID = "device_id";

    /**
     * A stable id of this device: Settings.Secure.ANDROID_ID, or, when that is empty, a UUID made
     * once and kept in MainUtil under "device_id".
     */
    public static synchronized String getDeviceId() {
        Context context = SuperApplication.mContext;
        if (context != null) {
            String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            if (!StringUtil.isEmpty(androidId)) {
                return androidId;
            }
        }
        String id = MainUtil.getInstance().getString(KEY_DEVICE_ID);
        if (StringUtil.isEmpty(id)) {
            id = UUID.randomUUID().toString().replace("-", "");
            MainUtil.getInstance().putString(KEY_DEVICE_ID, id);
        }
        return id;
    }
}
