/*
 * Decides whether a translation may go ahead by asking the backend for a use count. Building the
 * object starts the whole chain: findUser works out a uid and a group id, checkNum sends them with
 * the key, and the reply either calls onPass.pass or goes to refuse. Each step is an asynchronous
 * Retrofit call, so the constructor returns before any result, and the activity it holds is used
 * inside every callback.
 */
package com.elmelix.fanyi.ui.ad.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;

import com.elmelix.fanyi.R;
import com.elmelix.fanyi.request.RetrofitUtil;
import com.elmelix.fanyi.ui.ad.vip.VipInfoActivity;
import com.elmelix.fanyi.ui.user.UserInfoEntity;
import com.elmelix.fanyi.util.GsonUtil;
import com.elmelix.fanyi.util.LogUtil;
import com.elmelix.fanyi.util.MobileInfoUtil;
import com.elmelix.fanyi.util.PackageUtil;
import com.elmelix.fanyi.util.StringUtil;
import com.elmelix.fanyi.util.ToastUtil;
import com.elmelix.fanyi.util.TokenUtil;

import com.google.gson.JsonSyntaxException;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The use check before a translation (key "B" photo, "C" voice, "D" text). A trial check: the
 * backend counts the uses and decides. The user is the stored uid, else the user of this device
 * (asked by device id, as TokenInterceptor does); status 0 calls back, any other status shows the backend's
 * message and offers the VIP screen, and a failed check does not go on.
 */
public class CheckNumUtil {

    /**
     * Supplies strings, toasts, the dialog and the VIP screen start; refuse checks isFinishing
     * because replies can arrive after the screen is closing.
     */
    private final Activity activity;
    private final String key;
    private final OnPass onPass;

    /**
     * There is no separate start call: the first request is sent from here, and each new instance
     * runs one full check.
     */
    public CheckNumUtil(Activity activity, String key, OnPass onPass) {
        this.activity = activity;
        this.key = key;
        this.onPass = onPass;
        findUser();
    }

    /**
     * The uid decides the request: without one the user is looked up by device id, with one the
     * user info is fetched only to learn the group id.
     */
    private void findUser() {
        String bao = PackageUtil.getPackageName(activity);
        String uid = TokenUtil.getUid();
        if (StringUtil.isEmpty(uid)) {
            RetrofitUtil.getUserRequest().getUserInfoByDeviceId("info", bao, MobileInfoUtil.getDeviceId())
                    .enqueue(new Callback<ResponseBody>() {
                        @Override
                        public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                            UserInfoEntity entity = parseUser(response);
                            // Only status 0 is trusted: its uid is stored as the device uid, so a
                            // later check that falls back to getDeviceUid finds it even offline.
                            if (entity != null && entity.getStatus() == 0) {
                                TokenUtil.setDeviceUid(entity.getUid());
                                checkNum(entity.getUid(), entity.getGid());
                            } else {
                                // Any other reply, including a null from parseUser, falls back to
                                // the stored device uid, which may be empty or null; checkNum
                                // turns null into "".
                                checkNum(TokenUtil.getDeviceUid(), "");
                            }
                        }

                        @Override
                        public void onFailure(Call<ResponseBody> call, Throwable t) {
                            checkNum(TokenUtil.getDeviceUid(), "");
                        }
                    });
        } else {
            // The uid is kept whatever this reply says; for example a status 1 reply or a network
            // failure still checks with this uid and gid "".
            RetrofitUtil.getUserRequest().getUserInfo(TokenUtil.getToken(uid), "info", bao)
                    .enqueue(new Callback<ResponseBody>() {
                        @Override
                        public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                            UserInfoEntity entity = parseUser(response);
                            checkNum(uid, entity != null && entity.getStatus() == 0 ? entity.getGid() : "");
                        }

                        @Override
                        public void onFailure(Call<ResponseBody> call, Throwable t) {
                            checkNum(uid, "");
                        }
                    });
        }
    }

    /**
     * Returns null when the body is missing, cannot be read or is not valid JSON, so callers treat
     * a bad reply like a non-zero status.
     */
    private UserInfoEntity parseUser(Response<ResponseBody> response) {
        try {
            // Retrofit leaves body() null for a non-2xx response; the NullPointerException that
            // follows is caught below.
            String json = response.body().string();
            LogUtil.e(json);
            return GsonUtil.getInstance().fromJson(json, UserInfoEntity.class);
        } catch (IOException | NullPointerException | JsonSyntaxException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Null uid or gid become "", so the token and the query are always built from strings.
     */
    private void checkNum(String uid, String gid) {
        String token = TokenUtil.getToken(uid == null ? "" : uid);
        RetrofitUtil.getUserRequest().getNum(token, gid == null ? "" : gid, key).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                int status;
                String msg;
                try {
                    String json = response.body().string();
                    LogUtil.e(json);
                    JSONObject object = new JSONObject(json);
                    // A reply without "status" reads as -1 and is refused, never passed.
                    status = object.optInt("status", -1);
                    msg = object.optString("msg");
                } catch (IOException | NullPointerException | JSONException e) {
                    e.printStackTrace();
                    // An unreadable reply only toasts: neither pass nor refuse runs, so the
                    // translation does not start.
                    ToastUtil.showShortToast(activity.getString(R.string.ad_check_fail));
                    return;
                }
                // Only an exact 0 passes; any other value, -1 included, shows the refusal.
                if (status == 0) {
                    onPass.pass();
                } else {
                    // An empty or missing msg falls back to the local used-up text.
                    refuse(StringUtil.isEmpty(msg) ? activity.getString(R.string.ad_check_used_up) : msg);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                ToastUtil.showShortToast(activity.getString(R.string.ad_check_fail));
            }
        });
    }

    private void refuse(String msg) {
        // A finishing activity cannot host a dialog, so the message is shown as a toast instead.
        if (activity.isFinishing()) {
            ToastUtil.showShortToast(msg);
            return;
        }
        // The positive button opens the VIP screen; the negative one only closes the dialog.
        new AlertDialog.Builder(activity)
                .setMessage(msg)
                .setPositiveButton(R.string.ad_check_to_vip, (dialog, which) ->
                        activity.startActivity(new Intent(activity, VipInfoActivity.class)))
                .setNegativeButton(R.string.ad_cancel, null)
                .show();
    }

    /**
     * Called at most once per check, and only after a status 0 reply.
     */
    public interface OnPass {
        void pass();
    }
}
