package com.elmelix.fanyi.base;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.elmelix.fanyi.R;
import com.elmelix.fanyi.util.GsonUtil;
import com.elmelix.fanyi.util.LogUtil;
import com.elmelix.fanyi.util.StringUtil;
import com.elmelix.fanyi.util.ToastUtil;

import java.lang.reflect.Type;

import org.json.JSONObject;

/**
 * The helpers SuperActivity gives activities, for fragments: string checks, toasts, and parsing
 * of server replies whose payload sits under "results".
 */
public class SuperFragment extends Fragment {

    protected boolean isEmpty(String s) {
        return StringUtil.isEmpty(s);
    }

    protected boolean isPhoneNumberValid(String phoneNumber) {
        return StringUtil.isPhoneNumberValid(phoneNumber);
    }

    public void showShortToast(String s) {
        ToastUtil.showShortToast(s);
    }

    /**
     * Falls back to the application context, so it also works from a network callback after the
     * fragment has been detached.
     */
    protected void showShortToast(int stringId) {
        Context context = getContext() != null ? getContext() : SuperApplication.mContext;
        if (context == null) return;
        ToastUtil.showShortToast(context.getResources().getString(stringId));
    }

    protected void showShortToastCenter(String s) {
        ToastUtil.showShortToastCenter(s);
    }

    protected void showShortToastTop(String s) {
        ToastUtil.showShortToastTop(s);
    }

    protected void showLongToast(String s) {
        ToastUtil.showLongToast(s);
    }

    protected void showLongToastCenter(String s) {
        ToastUtil.showLongToastCenter(s);
    }

    protected void showLongToastTop(String s) {
        ToastUtil.showLongToastTop(s);
    }

    /**
     * Null (after a data_fail toast) when the reply is not valid JSON.
     */
    public ResultEntity parseResult(String result) {
        try {
            return GsonUtil.getInstance().fromJson(result, ResultEntity.class);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.e("Result json parse error");
            showShortToast(R.string.data_fail);
            return null;
        }
    }

    protected Object parseData(String result) {
        return parseData(result, null, null);
    }

    protected Object parseData(String result, Type type) {
        return parseData(result, null, type);
    }

    /**
     * No subKey reads "results" as text, a subKey reads results.subKey; with a type Gson builds
     * the object. Any failure shows data_fail and gives null.
     */
    protected Object parseData(String result, String subKey, Type type) {
        try {
            result = result.trim();
            String resultJson = StringUtil.isEmpty(subKey) ?
                    new JSONObject(result).optString("results") :
                    new JSONObject(result).optJSONObject("results").optString(subKey);
            return null == type ?
                    resultJson :
                    GsonUtil.getInstance().fromJson(resultJson, type);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.e("Result json parse error");
            showShortToast(R.string.data_fail);
            return null;
        }
    }
}
