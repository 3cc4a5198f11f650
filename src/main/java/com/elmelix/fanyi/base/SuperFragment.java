package com.elmelix.fanyi.base;

import androidx.fragment.app.Fragment;

import com.elmelix.fanyi.util.StringUtil;
import com.elmelix.fanyi.util.ToastUtil;

/**
 * The helpers SuperActivity gives activities, for fragments: string checks and toasts.
 */
public class SuperFragment extends Fragment {

    protected boolean isEmpty(String s) {
        return StringUtil.isEmpty(s);
    }

    public void showShortToast(String s) {
        ToastUtil.showShortToast(s);
    }

    /**
     * Reads the text through the application context, so a network callback that comes after
     * the fragment was detached still works.
     */
    protected void showShortToast(int stringId) {
        ToastUtil.showShortToast(SuperApplication.mContext.getString(stringId));
    }
}
