/*
 * Declares Retrofit calls for tokens, app ids, OCR, translation and upload keys, each built by
 * RetrofitUtil against a base URL. Every method returns the raw response body, so callers parse it
 * themselves.
 */
package com.elmelix.fanyi.request;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface Request {

    @FormUrlEncoded
    @POST("api/app/baidu/")
    Call<ResponseBody> getToken(@Field("classid") int classid, @Field("leixing") int leixing);

    @FormUrlEncoded
    @POST("api/app/fanyi/new/")
    Call<ResponseBody> getAppId(@Field("classid") int classId);

    @FormUrlEncoded
    @POST("ocr")
    Call<ResponseBody> getOcr(@Field("url") String url);

    @POST("api/app/ocr/")
    Call<ResponseBody> getOcrUrl();


    @FormUrlEncoded
    @POST("api/app/fanyi/")
    Call<ResponseBody> getTranslate(@Field("word") String word, @Field("source") String source, @Field("target") String target, @Field("type")String type);

    /**
     * access_token goes in the URL query while image goes in the form body, so a single call sends
     * both.
     */
    @FormUrlEncoded
    @POST("rest/2.0/ocr/v1/general_basic")
    Call<ResponseBody> ocrNormal(@Query("access_token") String accessToken, @Field("image") String image);

    @FormUrlEncoded
    @POST("api/file/qianniu/")
    Call<ResponseBody> getImgUploadKey(@Field("token") String token );


}
