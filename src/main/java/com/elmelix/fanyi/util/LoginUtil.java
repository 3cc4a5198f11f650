package com.elmelix.fanyi.util;

import android.content.Context;
import android.content.Intent;

import com.elmelix.fanyi.ui.user.LoginActivity;

public class LoginUtil {

    /**
     * True when a user is logged in (a uid is stored); otherwise opens the login screen and
     * gives false.
     */
    public static boolean isLogin(Context context) {
        if (!StringUtil.isEmpty(TokenUtil.getUid())) {
            return true;
        }
        Intent intent = new Intent(context, LoginActivity.class);
        context.startActivity(intent);
        return false;
    }
}
