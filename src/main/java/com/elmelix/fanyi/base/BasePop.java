/*
 * Base popup on BasePopupWindow that builds its content in the constructor, calling
 * initContentView and then initView. It adds string checks and toast shortcuts, plus JSON parsing
 * of server responses that mirrors SuperActivity: a parse failure logs, shows the data_fail toast
 * and returns null.
 */
package com.elmelix.fanyi.base;

import android.content.Context;

import com.elmelix.fanyi.R;
import com.elmelix.fanyi.util.GsonUtil;
import com.elmelix.fanyi.util.LogUtil;
import com.elmelix.fanyi.util.StringUtil;
import com.elmelix.fanyi.util.ToastUtil;

import java.lang.reflect.Type;

import org.json.JSONObject;

import razerdp.basepopup.BasePopupWindow;

public abstract class BasePop extends BasePopupWindow {
    protected Context context;

    /**
     * The abstract methods run inside the superclass constructor, before the subclass's own field
     * initializers and constructor body, so those fields are still unset in initContentView and
     * initView.
     */
    public BasePop(Context context) {
        super(context);
        this.context = context;

        initContentView();
        initView();
    }

    protected abstract void initContentView();

    protected abstract void initView();

    protected boolean isEmpty(String s) {
        return StringUtil.isEmpty(s);
    }

    protected boolean isPhoneNumberValid(String phoneNumber) {
        return StringUtil.isPhoneNumberValid(phoneNumber);
    }

    protected void showShortToast(String s) {
        ToastUtil.showShortToast(s);
    }
    protected void showShortToast(int stringId) {
        ToastUtil.showShortToast(getContext().getResources().getString(stringId));
    }

    /**
     * Returns null on any parse error, so callers must check for null.
     */
    protected ResultEntity parseResult(String result) {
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
     * "results" object. A null type returns that raw string. A missing "results" object, or a null
     * result, throws and is caught, giving null.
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
