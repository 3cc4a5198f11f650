package com.elmelix.fanyi.ui.ad.util;

import android.content.Context;
import android.content.Intent;

import com.elmelix.fanyi.request.RetrofitUtil;
import com.elmelix.fanyi.ui.setting.WebActivity;
import com.elmelix.fanyi.util.LogUtil;
import com.elmelix.fanyi.util.MainUtil;
import com.elmelix.fanyi.util.StringUtil;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The app's side of the ad union. init records the app it serves (called from MyApp.initUmeng,
 * that is only after the user agreed to the privacy terms); until then no ad is asked for.
 * request asks the union (api/union/ on the backend, so TokenInterceptor refreshes "is_vip"
 * first) about one switch or ad position. Reply: {"status":0,"results":{"zt":0|1,"ad":null|{..}}}.
 */
public class AdSdk {

    private static final String UNION_URL = "https://app.example/";

    private static Context appContext;
    private static String packageName;

    public static void init(Context context, String channel, int versionCode, String packageName, String appName) {
        AdSdk.appContext = context.getApplicationContext();
        AdSdk.packageName = packageName;
        LogUtil.e("AdSdk init: " + appName + " " + packageName + " v" + versionCode + " " + channel);
    }

    public static boolean isInit() {
        return appContext != null;
    }

    /**
     * Asks the union about code; the listener runs on the main thread with the raw reply (null on a
     * failure), whether the switch or position is on (results.zt == 1) and the ad served (null when
     * none, and for a VIP). A cancelled call does not call back.
     */
    public static Call<ResponseBody> request(String code, UnionListener listener) {
        Call<ResponseBody> call = RetrofitUtil.getADRequest(UNION_URL).getAD(packageName, Integer.parseInt(code));
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                String reply = null;
                boolean on = false;
                AdInfo ad = null;
                try {
                    reply = response.body().string();
                    LogUtil.e(reply);
                    JSONObject json = new JSONObject(reply);
                    JSONObject results = json.optJSONObject("results");
                    if (json.optInt("status", -1) == 0 && results != null) {
                        on = results.optInt("zt", 0) == 1;
                        JSONObject adJson = results.optJSONObject("ad");
                        // The call has just refreshed "is_vip" (TokenInterceptor): a VIP sees no ad.
                        boolean isVip = MainUtil.getInstance().getBoolean("is_vip", false);
                        if (adJson != null && !StringUtil.isEmpty(adJson.optString("img")) && !isVip) {
                            ad = new AdInfo(adJson.optInt("oid"), adJson.optString("title"),
                                    adJson.optString("img"), adJson.optString("url"));
                        }
                    }
                } catch (IOException | NullPointerException | JSONException e) {
                    e.printStackTrace();
                }
                if (!call.isCanceled()) {
                    listener.onResult(reply, on, ad);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                LogUtil.e("union " + code + ": " + t.getMessage());
                if (!call.isCanceled()) {
                    listener.onResult(null, false, null);
                }
            }
        });
        return call;
    }

    /**
     * A tap on an ad: reports the click to the union and opens the ad's page.
     */
    public static void click(Context context, AdInfo ad) {
        RetrofitUtil.getADRequest(UNION_URL).update(ad.oid, 1).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    LogUtil.e(response.body().string());
                } catch (IOException | NullPointerException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                LogUtil.e("union click: " + t.getMessage());
            }
        });
        if (!StringUtil.isEmpty(ad.url)) {
            Intent intent = new Intent(context, WebActivity.class);
            intent.putExtra("data", ad.url);
            context.startActivity(intent);
        }
    }

    public interface UnionListener {
        void onResult(String reply, boolean on, AdInfo ad);
    }

    /**
     * One ad as the union serves it.
     */
    public static class AdInfo {
        public final int oid;
        public final String title;
        public final String img;
        public final String url;

        AdInfo(int oid, String title, String img, String url) {
            this.oid = oid;
            this.title = title;
            this.img = img;
            this.url = url;
        }
    }
}
