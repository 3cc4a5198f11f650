/*
 * Declares two Retrofit POST calls that return the raw response body: getAD carries all its data
 * in headers, and update carries its data in a form body.
 */
package com.elmelix.fanyi.request;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface ADRequest {

    @Headers({"username:demouser","aid:YOUR_AID"})
    @POST("api/union/")
    Call<ResponseBody> getAD(@Header("gid") String gid, @Header("code")int code);

    @FormUrlEncoded
    @POST("api/union/onclick/")
    Call<ResponseBody> update(@Field("oid") int oid, @Field("zt")int zt);

}
