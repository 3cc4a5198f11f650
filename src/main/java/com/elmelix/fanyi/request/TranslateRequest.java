/*
 * Declares Retrofit calls for several translation services and a dictionary lookup, each built
 * against a base URL passed to getTranslateRequest. Signed calls take appid, salt or nonce, and
 * sign as ready-made strings, so signing happens in the caller.
 */
package com.elmelix.fanyi.request;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface TranslateRequest {

    @FormUrlEncoded
    @POST("language")
    Call<ResponseBody> getLanguage(@Field("q") String word, @Field("appid") String appid
            , @Field("salt") String salt, @Field("sign") String sign);

    @FormUrlEncoded
    @POST("translate")
    Call<ResponseBody> getTranslate(@Field("q") String word, @Field("from") String from, @Field("to")String to,  @Field("appid") String appid
                                    , @Field("salt") String salt, @Field("sign") String sign);

    @FormUrlEncoded
    @POST("nlp_texttranslate")
    Call<ResponseBody> translateQQ(@Field("app_id")String appId, @Field("time_stamp")String timeStamp, @Field("nonce_str")String nonceStr, @Field("sign")String sign, @Field("text")String text,
                                   @Field("source")String source, @Field("target")String target);

    /**
     * image, session_id and scene go in the same form body as the signing fields, and Retrofit
     * leaves any null argument out of the body.
     */
    @FormUrlEncoded
    @POST("nlp_imagetranslate")
    Call<ResponseBody> translateQQImg(@Field("app_id")String appId, @Field("time_stamp")String timeStamp, @Field("nonce_str")String nonceStr, @Field("sign")String sign, @Field("image")String image,
                                      @Field("session_id")String sessionId, @Field("scene")String scene, @Field("source")String source, @Field("target")String target);

    /**
     * The fixed query parts in the path stay in place, and q, sl and tl are appended as encoded
     * query parameters. As a GET, this call has no body.
     */
    @GET("translate_a/single?client=gtx&dt=t")
    Call<ResponseBody> translateGoogle(@Query("q") String word, @Query("sl") String source, @Query("tl") String target);

    @GET("dictionary.php?type=json&key=YOUR_API_KEY")
    Call<ResponseBody> getDict(@Query("w") String word);

    @GET("translate?doctype=json&dt=t")
    Call<ResponseBody> translateYoudao(@Query("type") String type, @Query("i")String word);

}
