/*
 * Base activity on AppCompatActivity that bundles toast shortcuts, string checks and JSON parsing
 * of server responses for subclasses. Each parse method catches every exception, logs it, shows
 * the data_fail toast and returns null, so callers must treat null as failure.
 */
package com.elmelix.fanyi.base;

import androidx.appcompat.app.AppCompatActivity;

import com.elmelix.fanyi.R;
import com.elmelix.fanyi.util.GsonUtil;
import com.elmelix.fanyi.util.LogUtil;
import com.elmelix.fanyi.util.StringUtil;
import com.elmelix.fanyi.util.ToastUtil;

import java.lang.reflect.Type;

import org.json.JSONObject;

public class SuperActivity extends AppCompatActivity {

    protected boolean isEmpty(String s) {
        return StringUtil.isEmpty(s);
    }

    protected boolean isPhoneNumberValid(String phoneNumber) {
        return StringUtil.isPhoneNumberValid(phoneNumber);
    }

    public void showShortToast(String s) {
        ToastUtil.showShortToast(s);
    }

    protected void showShortToast(int stringId) {
        ToastUtil.showShortToast(getResources().getString(stringId));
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
     * Parses the whole response into a ResultEntity with the shared Gson instance.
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
     * An empty subKey reads the top-level "results" string; otherwise it reads subKey inside the
     * "results" object. For example, {"results":{"list":[1]}} with subKey "list" and a null type
     * returns "[1]". A missing "results" object makes optJSONObject return null, and the resulting
     * exception is caught, returning null.
     */
    protected Object parseData(String result, String subKey, Type type) {
        try {
            // A null result throws here, and the catch turns that into the null return.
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
