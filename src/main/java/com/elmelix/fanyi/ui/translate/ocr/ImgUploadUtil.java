/*
 * Uploads a local image to Qiniu cloud storage and returns its public URL through a callback chain
 * that starts in the constructor. The constructor asks the server for an upload token, parses it
 * into UploadKeyEntity, has ImgCompressUtil compress the image, then uploads the compressed file
 * under a randomized name. The returned key becomes a full URL, which is recorded with a second
 * server call and handed to UploadListener.finish. Failures of the token request, parsing,
 * compression or upload go to UploadListener.error as a message string. The instance keeps no
 * fields, so a caller need not hold on to it.
 */
package com.elmelix.fanyi.ui.translate.ocr;

import android.content.Context;

import com.google.gson.JsonSyntaxException;
import com.elmelix.fanyi.request.RetrofitUtil;
import com.elmelix.fanyi.util.GsonUtil;
import com.elmelix.fanyi.util.ImgCompressUtil;
import com.elmelix.fanyi.util.LogUtil;
import com.elmelix.fanyi.util.PackageUtil;
import com.elmelix.fanyi.util.StringUtil;
import com.qiniu.android.storage.UploadManager;

import java.io.File;
import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ImgUploadUtil {

    public ImgUploadUtil(Context context, String path, UploadListener listener) {
        // Creating the object starts the whole upload, and there is no other entry point.
        RetrofitUtil.getRequest().getImgUploadKey("token").enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                String json;
                try {
                    // For a non-success response Retrofit's body() is null, and an empty body
                    // makes Gson return null, so both cases end in the NullPointerException caught
                    // below and report the same parse-error message.
                    json = response.body().string();
                    LogUtil.e(json);
                    UploadKeyEntity entity = GsonUtil.getInstance().fromJson(json, UploadKeyEntity.class);
                    compressImgLuban(context, path, entity.getToken(), listener);
                } catch (IOException | NullPointerException | JsonSyntaxException e) {
                    listener.error("json解析错误");
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                listener.error("图片上传失败");
            }
        });
    }

    private void compressImgLuban(Context context, String path, String token, UploadListener listener) {
        ImgCompressUtil.compressImgLuban(context, path, new ImgCompressUtil.CompressListener() {
            @Override
            public void finish(String pathOut) {
                // Both paths go forward: the compressed file is what gets uploaded, while the
                // original path only supplies the file name.
                uploadFile(context, pathOut, path, token, listener);
            }

            @Override
            public void error(String error) {
                listener.error(error);
            }
        });

    }

    private void uploadFile(Context context, String pathOut, String pathIn, String token, UploadListener listener) {
        // The name is the original path's last segment; if the path has no slash, the whole path
        // is used.
        String[] segments = pathIn.split("\\/");
        String name = segments[segments.length - 1];
        // For example, "/sdcard/DCIM/a.jpg" becomes the random prefix from getRandomStringNum(12),
        // then "_", then "a.jpg", so uploads of files with the same name get different keys.
        name = StringUtil.getRandomStringNum(12) + "_" + name;
        LogUtil.e("in:" + pathIn + ",out:" + pathOut);
        File file = new File(pathOut);
        UploadManager uploadManager = new UploadManager();
        // The final null passes no upload options to put, and the lambda is the completion handler
        // that receives the key, the response info and the response JSON.
        uploadManager.put(file, name, token, (key, info, res) -> {
            if (info.isOK()) {
                try {
                    String responseKey = res.getString("key");
                    if (!responseKey.startsWith("http"))
                        responseKey = "https://img.example/" + responseKey;
                    LogUtil.e(responseKey);
                    // addImg is started without waiting, so finish is called whether or not that
                    // recording succeeds.
                    addImg(context, responseKey);
                    listener.finish(responseKey);
                } catch (JSONException e) {
                    e.printStackTrace();
                    listener.error("json解析错误");
                }

            } else {
                listener.error("图片上传失败");
            }
        }, null);
    }


    /**
     * Records the uploaded URL with the user service, tagged with this app's package name; the
     * reply is only logged and failures are ignored.
     */
    private void addImg(Context context, String url) {
        RetrofitUtil.getUserRequest().addImg(PackageUtil.getPackageName(context), url).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    String json = response.body().string();
                    LogUtil.e(json);
                } catch (IOException | NullPointerException | JsonSyntaxException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
            }
        });
    }

    public interface UploadListener {
        /**
         * Receives the full image URL built in uploadFile, not the bare storage key.
         */
        void finish(String responseKey);

        void error(String error);
    }
}
