/*
 * Rewrites every outgoing OkHttp request so it carries a form-urlencoded Content-Type header while
 * keeping its method and body. For URLs containing "api/union/", it first runs a blocking chain of
 * user-service calls to decide VIP status and stores the result under "is_vip" in MainUtil. For
 * the app host, it makes sure a token header is present. The static lookup helpers are
 * synchronized on the class, so concurrent requests that reach them run one at a time.
 */
package com.elmelix.fanyi.request.token;

import com.google.gson.JsonSyntaxException;
import com.elmelix.fanyi.request.RetrofitUtil;
import com.elmelix.fanyi.ui.ad.entity.VipInfoEntity;
import com.elmelix.fanyi.ui.user.UserInfoEntity;
import com.elmelix.fanyi.util.GsonUtil;
import com.elmelix.fanyi.util.LogUtil;
import com.elmelix.fanyi.util.MainUtil;
import com.elmelix.fanyi.util.MobileInfoUtil;
import com.elmelix.fanyi.util.StringUtil;
import com.elmelix.fanyi.util.TokenUtil;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;

public class TokenInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();

        Request newRequest;

        // The branches are tested in order, and the first test matches the substring anywhere in
        // the URL. An app-host URL that contains "api/union/" therefore takes the first branch and
        // gets no token header.
        String url = request.url().toString();
        if (url.contains("api/union/")) {
            //读取结果
            boolean isVip = isVip();
            // isVip() makes its network calls on the thread running this interceptor, so this
            // request waits for them. Any failure inside it stores false.
            MainUtil.getInstance().putBoolean("is_vip", isVip);
            newRequest = request.newBuilder()
                    .header("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8")
                    .method(request.method(), request.body())
                    .build();
        } else if (url.startsWith("https://app.example/")) {
            // A non-empty token set by the caller is kept, and only a missing or empty one is
            // filled from TokenUtil. Because .header replaces rather than appends, the request
            // ends up with exactly one token value.
            String token = request.header("token");
            if (token == null || StringUtil.isEmpty(token)) {
                token = TokenUtil.getToken();
            }

            newRequest = request.newBuilder()
                    .header("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8")
                    .header("token", token)
                    .method(request.method(), request.body())
                    .build();

        } else {
            newRequest = request.newBuilder()
                    .header("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8")
                    .method(request.method(), request.body())
                    .build();
        }


        return chain.proceed(newRequest);
    }

    //获取uid
    private static synchronized String getUid() {
        // Resolves a uid in three steps: the stored login uid, then the cached device uid, then a
        // device-id lookup on the user service. If every step fails, whatever getDeviceUid
        // returned is given back, and read, parse and null errors are only printed.
        String bao = MainUtil.getInstance().getString("bao");
        String uid = TokenUtil.getUid();

        if (StringUtil.isEmpty(uid)) {

            uid = TokenUtil.getDeviceUid();
            if (StringUtil.isEmpty(uid)) {
                //开始网络请求
                try {
                    String deviceId = MobileInfoUtil.getDeviceId();
                    ResponseBody body = RetrofitUtil.getUserRequestIn()
                            .getUserInfoByDeviceId("info", bao, deviceId)
                            .execute()
                            .body();
                    String json = body.string();
                    LogUtil.e(json);
                    UserInfoEntity entity = GsonUtil.getInstance().fromJson(json, UserInfoEntity.class);
                    // Status 0 is the only success case. Any other status leaves uid unchanged and
                    // caches nothing.
                    if (entity.getStatus() == 0) {
                        uid = entity.getUid();

                        TokenUtil.setDeviceUid(uid);
                    }
                } catch (IOException | NullPointerException | JsonSyntaxException | StackOverflowError e) {
                    e.printStackTrace();
                }
            }
        }

        return uid;
    }

    //是否是VIP
    private static synchronized boolean isVip() {
        //步骤：查出gid-->查出等级
        try {
            // Works in two stages. First it finds gid, either by device id when no uid is stored
            // (which also caches the returned uid) or with the logged-in user's token. Then it
            // asks for the VIP detail of that gid.
            String bao = MainUtil.getInstance().getString("bao");
            String uid = TokenUtil.getUid();
            // If the first stage's status is not 0, gid stays empty and the detail request is
            // still sent with it.
            String gid = "";
            if (StringUtil.isEmpty(uid)) {
                //根据设备号查询
                String deviceId = MobileInfoUtil.getDeviceId();
                ResponseBody body = RetrofitUtil.getUserRequestIn()
                        .getUserInfoByDeviceId("info", bao, deviceId)
                        .execute()
                        .body();
                String json = body.string();
                LogUtil.e(json);
                UserInfoEntity entity = GsonUtil.getInstance().fromJson(json, UserInfoEntity.class);
                if (entity.getStatus() == 0) {
                    uid = entity.getUid();
                    gid = entity.getGid();
                    TokenUtil.setDeviceUid(uid);
                }
            } else {
                //根据token直接查询
                ResponseBody body = RetrofitUtil.getUserRequestIn()
                        .getUserInfo(TokenUtil.getToken(uid), "info", bao)
                        .execute()
                        .body();
                String json = body.string();
                LogUtil.e(json);
                UserInfoEntity entity = GsonUtil.getInstance().fromJson(json, UserInfoEntity.class);
                if (entity.getStatus() == 0) {
                    gid = entity.getGid();
                }
            }

            //根据gid查等级
            boolean isVip = false;
            ResponseBody body = RetrofitUtil.getUserRequestIn()
                    .getVipInfoDetail(TokenUtil.getToken(uid), gid)
                    .execute()
                    .body();
            String json = body.string();
            LogUtil.e(json);
            VipInfoEntity entity = GsonUtil.getInstance().fromJson(json, VipInfoEntity.class);
            if (entity != null) {
                // Any level above 0 counts as VIP. A null entity, as Gson gives for an empty body,
                // or a level of 0 or less yields false.
                if (entity.getDengji() > 0) {
                    isVip = true;
                }
            }
            return isVip;
        } catch (IOException | NullPointerException | JsonSyntaxException | StackOverflowError e) {
            // A null response body, a failed read or malformed JSON all land here and report
            // not-VIP, without failing the request being intercepted.
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Copies a request body into an in-memory Okio buffer and decodes it as UTF-8. A null body
     * gives an empty string.
     */
    private String bodyToString(final RequestBody body) throws IOException {
        final Buffer buffer = new Buffer();
        if (body != null) {
            body.writeTo(buffer);
        } else {
            return "";
        }
        return buffer.readUtf8();
    }
}
