package com.elmelix.fanyi.request.token;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Sets the form Content-Type on every request; no VIP refresh and no token (used by the calls
 * that TokenInterceptor itself makes).
 */
public class BaseInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Request newRequest = request.newBuilder()
                .header("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8")
                .method(request.method(), request.body())
                .build();
        return chain.proceed(newRequest);
    }
}
