/*
 * Declares the Retrofit calls for accounts, image uploads, gold, membership groups, feedback,
 * comments and goods lookups. Most account calls share the api/app/user/ path and differ only in
 * the fields sent and in the action string the caller passes, so the action value selects the
 * operation. Depending on the method, the token goes either in a token header or as a form field.
 * Every call returns the raw response body for the caller to parse.
 */
package com.elmelix.fanyi.request;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface UserRequest {

    /**
     * register and registerNoPwd send the same path and field names, so any difference between
     * them lies only in the values the caller passes, such as the action.
     */
    @FormUrlEncoded
    @POST("api/app/user/")
    Call<ResponseBody> register(@Field("action") String action, @Field("bao") String bao, @Field("username") String username, @Field("password") String password, @Field("shebei") String shebei);

    @FormUrlEncoded
    @POST("api/app/user/")
    Call<ResponseBody> registerNoPwd(@Field("action") String action, @Field("bao") String bao, @Field("username") String username, @Field("password") String password, @Field("shebei") String shebei);

    @FormUrlEncoded
    @POST("api/app/user/")
    Call<ResponseBody> login(@Field("action")String action, @Field("bao") String bao, @Field("username")String username, @Field("password")String password);

    /**
     * The Java names differ from the wire names here: username is sent as tel and password as
     * checked.
     */
    @FormUrlEncoded
    @POST("api/app/user/")
    Call<ResponseBody> loginByPhone(@Field("action")String action, @Field("bao") String bao, @Field("tel")String username, @Field("checked")String password);

    /**
     * site is sent as given alongside openid and openname. bindByThird sends the same fields
     * without shebei, and unBindThird also drops openname.
     */
    @FormUrlEncoded
    @POST("api/app/user/")
    Call<ResponseBody> loginByThird(@Field("action")String action, @Field("bao") String bao, @Field("openid")String openid, @Field("openname") String openName, @Field("shebei")String shebei, @Field("site")String site);

    @FormUrlEncoded
    @POST("api/app/user/")
    Call<ResponseBody> bindByThird(@Field("action")String action, @Field("bao") String bao, @Field("openid")String openid, @Field("openname") String openName, @Field("site")String site);

    @FormUrlEncoded
    @POST("api/app/user/")
    Call<ResponseBody> unBindThird(@Field("action")String action, @Field("bao") String bao, @Field("openid")String openid, @Field("site")String site);


    @FormUrlEncoded
    @POST("api/app/user/")
    Call<ResponseBody> getCode(@Field("action")String action, @Field("bao") String bao, @Field("tel")String phone);

    @FormUrlEncoded
    @POST("api/file/qianniu/")
    Call<ResponseBody> getImgUploadKey(@Field("token") String token);
    /**
     * pic is sent as a text form field, not as a multipart file.
     */
    @FormUrlEncoded
    @POST("api/file/img/")
    Call<ResponseBody> addImg(@Field("bao") String bao, @Field("pic") String url);

    /**
     * sex is sent as its decimal text. A null userpic, name or tel is left out of the form, so
     * only the non-null values reach the server.
     */
    @FormUrlEncoded
    @POST("api/app/user/")
    Call<ResponseBody> updateUserInfo(@Field("action")String action, @Field("bao") String bao, @Field("sex") int sex, @Field("userpic") String userpic, @Field("name") String name, @Field("tel") String tel);

    @FormUrlEncoded
    @POST("api/app/user/")
    Call<ResponseBody> update(@Field("action")String action, @Field("bao") String bao, @Field("username") String username, @Field("password") String password);

    @FormUrlEncoded
    @POST("api/app/text/")
    Call<ResponseBody> textCheck(@Field("bao")String bao, @Field("key")String key);

    @FormUrlEncoded
    @POST("api/app/user/")
    Call<ResponseBody> getUserInfo(@Field("action")String action, @Field("bao") String bao);

    /**
     * This overload of getUserInfo also sends the token as a header, and Java selects it by its
     * three String arguments.
     */
    @FormUrlEncoded
    @POST("api/app/user/")
    Call<ResponseBody> getUserInfo(@Header("token")String token, @Field("action")String action, @Field("bao") String bao);

    @FormUrlEncoded
    @POST("api/app/user/")
    Call<ResponseBody> getUserInfoByDeviceId(@Field("action")String action, @Field("bao") String bao, @Field("shebei")String shebei);

    @FormUrlEncoded
    @POST("api/app/user/")
    Call<ResponseBody> resetPwd(@Field("action")String action, @Field("bao") String bao, @Field("password")String password, @Field("oldpassword")String oldPwd);

    @FormUrlEncoded
    @POST("api/app/user/")
    Call<ResponseBody> cancel(@Field("action")String action, @Field("bao") String bao);

    /**
     * money and classid are sent as decimal text, and unlike most calls here this one sends no bao
     * field.
     */
    @FormUrlEncoded
    @POST("api/app/user/money.php")
    Call<ResponseBody> getGold(@Field("action")String action, @Field("money") int money, @Field("classid") int classid);

    @FormUrlEncoded
    @POST("api/app/user/money.php")
    Call<ResponseBody> queryGold(@Field("action")String action);

    /**
     * This call carries only the token header, so with no fields Retrofit sends an empty POST
     * body; signList does the same.
     */
    @POST("api/app/user/qiandao/")
    Call<ResponseBody> sign(@Header("token")String token);

    @POST("api/app/user/qiandao/list/")
    Call<ResponseBody> signList(@Header("token")String token);

    @FormUrlEncoded
    @POST("api/app/xieyi/")
    Call<ResponseBody> getXieyi(@Field("bao") String bao);

    @FormUrlEncoded
    @POST("api/app/user/group/")
    Call<ResponseBody> getVipGroup(@Header("token")String token, @Field("bao") String bao);

    @FormUrlEncoded
    @POST("api/app/user/group/info.php")
    Call<ResponseBody> getVipInfoDetail(@Header("token")String token, @Field("gid") String gid);

    /**
     * The key argument is sent under the field name bianhao, while the token travels as a header.
     */
    @FormUrlEncoded
    @POST("api/app/user/group/caozuo.php")
    Call<ResponseBody> getNum(@Header("token")String token, @Field("gid") String gid, @Field("bianhao") String key);
    @FormUrlEncoded
    @POST("api/app/user/group/pay/oppo/")
    Call<ResponseBody> oppoPay(@Field("gid") String gid, @Field("qudao") String qudao);

    /**
     * The token travels as a header while bao and qudao go in the form body.
     */
    @FormUrlEncoded
    @POST("api/app/user/shop/")
    Call<ResponseBody> getPrice(@Header("token")String token, @Field("bao") String bao, @Field("qudao") String qudao);

    /**
     * appversion is sent under the field name appvison, as written in the annotation.
     */
    @FormUrlEncoded
    @POST("api/app/tousu/")
    Call<ResponseBody> feedback(@Field("name")String name, @Field("tel")String tel, @Field("context")String context, @Field("appname")String appname, @Field("appvison")String appversion,@Field("appqudao")String appqudao);

    @FormUrlEncoded
    @POST("api/app/user/haoping/")
    Call<ResponseBody> updateComment(@Field("bao")String bao, @Field("tuji")String tuji, @Field("context")String context, @Field("qudao")String qudao);

    @FormUrlEncoded
    @POST("api/app/user/haoping/img/")
    Call<ResponseBody> uploadCommentImg(@Field("action")String action, @Field("bao")String bao, @Field("context")String context);

    /**
     * has_coupon is sent as true or false and page_no as decimal text. sign and timestamp are
     * passed in ready-made by the caller.
     */
    @FormUrlEncoded
    @POST("router/rest")
    Call<ResponseBody> getGoodsList(@Field("method") String method, @Field("app_key") String app_key, @Field("sign_method") String sign_method,
                                @Field("sign") String sign, @Field("timestamp") String timestamp, @Field("format") String format,
                                @Field("v") String v, @Field("adzone_id") String adzone_id, @Field("q") String q,
                                    @Field("has_coupon")boolean has_coupon, @Field("sort") String sort, @Field("page_no")int page_no);
    @FormUrlEncoded
    @POST("api/app/beian/")
    Call<ResponseBody> getBeian(@Field("bao") String bao, @Field("qudao") String qudao);

    /**
     * Two overloads share this path: this one looks up items by num_iids, and the next by item_id
     * and activity_id. Java tells them apart by argument count, eight versus nine.
     */
    @FormUrlEncoded
    @POST("router/rest")
    Call<ResponseBody> getGoodsDetail(@Field("method") String method, @Field("app_key") String app_key, @Field("sign_method") String sign_method,
                                    @Field("sign") String sign, @Field("timestamp") String timestamp, @Field("format") String format,
                                      @Field("v") String v, @Field("num_iids") String num_iids);

    @FormUrlEncoded
    @POST("router/rest")
    Call<ResponseBody> getGoodsDetail(@Field("method") String method, @Field("app_key") String app_key, @Field("sign_method") String sign_method,
                                      @Field("sign") String sign, @Field("timestamp") String timestamp, @Field("format") String format,
                                      @Field("v") String v, @Field("item_id")String itemId, @Field("activity_id")String activityId);

}
