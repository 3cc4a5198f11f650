package com.elmelix.fanyi.ui.ad.util;

import android.content.Context;

import com.elmelix.fanyi.util.MainUtil;

/**
 * Reads one remote switch from the ad union and calls back with the reply and whether it is on.
 * vipOff marks a switch that only concerns users who see ads (the rating pop 20288, the no-ad row
 * 20289): for a VIP it answers false. Other switches (51008 Google engine, 20293 VIP row) pass
 * false and are answered as the union sets them. A failed call answers false.
 */
public class AdSwitchUtil {

    public AdSwitchUtil(Context context, String code, boolean vipOff, OnSwitch onSwitch) {
        if (!AdSdk.isInit()) {
            // Before consent nothing is asked of the union.
            onSwitch.onResult(null, false);
            return;
        }
        AdSdk.request(code, (reply, on, ad) -> {
            // The union call has just refreshed "is_vip" (TokenInterceptor).
            boolean isVip = MainUtil.getInstance().getBoolean("is_vip", false);
            onSwitch.onResult(reply, on && !(vipOff && isVip));
        });
    }

    public interface OnSwitch {
        void onResult(String reply, boolean isOpen);
    }
}
