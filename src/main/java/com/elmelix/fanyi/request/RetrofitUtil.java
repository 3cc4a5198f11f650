/*
 * Builds Retrofit service proxies for the request interfaces. Each public getter builds a new
 * OkHttpClient and Retrofit on every call, with a 20-second connect timeout, Gson conversion and
 * one interceptor. getUserRequestIn is the only path that uses BaseInterceptor, and all the others
 * use TokenInterceptor. Getters without a URL fall back to one fixed base URL.
 */
package com.elmelix.fanyi.request;

import com.elmelix.fanyi.request.token.BaseInterceptor;
import com.elmelix.fanyi.request.token.TokenInterceptor;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitUtil {
    /**
     * This value is applied only as the connect timeout, in seconds, so read and write timeouts
     * keep OkHttp's defaults.
     */
    private static final int DEFAULT_TIMEOUT = 20;//连接超时时间

    /**
     * 常用接口
     */
    public static Request getRequest() {
        return getRetrofit().create(Request.class);
    }

    /**
     * url becomes the Retrofit base URL, so it must end with a slash or Retrofit.Builder.baseUrl
     * throws. Relative paths such as api/app/fanyi/ resolve against it.
     */
    public static Request getRequest(String url) {
        return getRetrofit(url).create(Request.class);
    }

    /**
     * 用户登录接口
     */
    public static UserRequest getUserRequest() {
        return getRetrofit().create(UserRequest.class);
    }
    public static UserRequest getUserRequest(String baseUrl) {
        return getRetrofit(baseUrl).create(UserRequest.class);
    }
    public static UserRequest getUserRequestIn() {
        return getRetrofitIn().create(UserRequest.class);
    }


    /**
     * 翻译接口
     */
    public static TranslateRequest getTranslateRequest(String baseUrl) {
        return getRetrofit(baseUrl).create(TranslateRequest.class);
    }
    public static ADRequest getADRequest(String baseUrl) {
        return getRetrofit(baseUrl).create(ADRequest.class);
    }


    private static Retrofit getRetrofit() {
        String baseUrl = "https://app.example/";
        return getRetrofit(baseUrl);
    }

    private static Retrofit getRetrofit(String baseUrl) {
        OkHttpClient.Builder clientBuilder = initOkHttp();
        // All interface methods return ResponseBody, which Retrofit's built-in converter handles
        // before the Gson factory is consulted.
        return new Retrofit.Builder()
                .client(clientBuilder.build())
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }

    /**
     * This has the same setup as getRetrofit(String) with the fixed base URL, except for the
     * interceptor.
     */
    private static Retrofit getRetrofitIn() {
        String baseUrl = "https://app.example/";
        OkHttpClient.Builder clientBuilder = initOkHttpIn();
        return new Retrofit.Builder()
                .client(clientBuilder.build())
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }


    private static OkHttpClient.Builder initOkHttp() {
        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
        clientBuilder.addInterceptor(new TokenInterceptor());

        clientBuilder.connectTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS);
        return clientBuilder;
    }

    private static OkHttpClient.Builder initOkHttpIn() {
        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
        clientBuilder.addInterceptor(new BaseInterceptor());

        clientBuilder.connectTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS);
        return clientBuilder;
    }
}
