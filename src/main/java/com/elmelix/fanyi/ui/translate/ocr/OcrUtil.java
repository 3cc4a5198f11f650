/*
 * Turns a local image into recognized text through four asynchronous steps, each started from the
 * previous one's callback. ocr first runs a usage check through CheckNumUtil. uploadImg then sends
 * the image through ImgUploadUtil to get a URL. getOcrPath asks the server for the recognition
 * endpoint and a layout flag, zt. getOcr posts the image URL to that endpoint and flattens the
 * nested JSON arrays in the reply into newline-separated text. Each step shows its own "hold on"
 * dialog and dismisses it before handing on or reporting. The outcome reaches
 * OcrListener.onResult, or OcrListener.onError with a message.
 */
package com.elmelix.fanyi.ui.translate.ocr;

import android.app.Activity;

import com.google.gson.JsonSyntaxException;
import com.elmelix.fanyi.R;
import com.elmelix.fanyi.request.RetrofitUtil;
import com.elmelix.fanyi.ui.ad.util.CheckNumUtil;
import com.elmelix.fanyi.util.GsonUtil;
import com.elmelix.fanyi.util.LogUtil;
import com.elmelix.fanyi.widget.dialog.MyProgressDialog;

import java.io.IOException;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OcrUtil {
    /**
     * The dialog shown here is dismissed only inside CheckNumUtil's callback, and the upload
     * starts only from that callback.
     */
    public void ocr(Activity activity, String key, String path, OcrListener listener) {
        MyProgressDialog progressDialog = new MyProgressDialog(activity, activity.getResources().getString(R.string.hold_on));
        progressDialog.show();
        new CheckNumUtil(activity, key, () -> {
            progressDialog.dismiss();
            uploadImg(activity, path, listener);
        });
    }

    private void uploadImg(Activity activity, String path, OcrListener listener) {
        MyProgressDialog progressDialog = new MyProgressDialog(activity, activity.getResources().getString(R.string.hold_on));
        progressDialog.show();
        // ImgUploadUtil begins the upload in its constructor, so this expression alone starts the
        // work.
        new ImgUploadUtil(activity, path, new ImgUploadUtil.UploadListener() {
            @Override
            public void finish(String responseKey) {
                progressDialog.dismiss();
                LogUtil.e(responseKey);
                //上传完成，开始ocr
                getOcrPath(activity, responseKey, listener);
            }

            @Override
            public void error(String error) {
                progressDialog.dismiss();
                listener.onError(error);
                LogUtil.e(error + "");
            }
        });
    }

    private void getOcrPath(Activity activity, String imageUrl, OcrListener listener) {
        MyProgressDialog progressDialog = new MyProgressDialog(activity, activity.getResources().getString(R.string.hold_on));
        progressDialog.show();
        // The reply carries a status, a message, the endpoint URL and the zt flag; a status of 0
        // means success.
        RetrofitUtil.getRequest().getOcrUrl().enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                progressDialog.dismiss();
                try {
                    String json = response.body().string();
                    LogUtil.e(json);
                    OcrUrlEntity entity = GsonUtil.getInstance().
                            fromJson(json, OcrUrlEntity.class);
                    // Gson returns null for an empty body, which is reported as a data failure
                    // rather than left to throw.
                    if (entity == null) {
                        listener.onError(activity.getResources().getString(R.string.data_fail));
                        return;
                    }
                    // Any non-zero status shows the server's own message to the user.
                    if (entity.getStatus() != 0) {
                        listener.onError(entity.getMsg());
                        return;
                    }
                    // zt decides how deeply the result array is nested when getOcr parses it.
                    getOcr(activity, entity.getZt(), imageUrl, entity.getUrl(), listener);
                } catch (IOException | NullPointerException | JsonSyntaxException e) {
                    e.printStackTrace();
                    listener.onError(activity.getResources().getString(R.string.data_fail));
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                progressDialog.dismiss();
                listener.onError(activity.getResources().getString(R.string.load_result_fail));
            }
        });
    }


    /**
     * The endpoint URL is only known at runtime, so the request is built by hand with OkHttp;
     * OkHttp runs these callbacks on a background thread, which is why every dialog and listener
     * call below goes through runOnUiThread.
     */
    private void getOcr(Activity activity, int zt, String imageUrl, String ocrUrl, OcrListener listener) {
        MyProgressDialog progressDialog = new MyProgressDialog(activity, activity.getResources().getString(R.string.hold_on));
        progressDialog.show();
        OkHttpClient client = new OkHttpClient();
        // A form-encoded body with a single field, "url", set to the uploaded image's address.
        FormBody body = new FormBody.Builder()
                .add("url", imageUrl)
                .build();
        Request request = new Request.Builder()
                .url(ocrUrl)
                .post(body)
                .build();
        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(okhttp3.Call call, IOException e) {
                activity.runOnUiThread(() -> {
                    progressDialog.dismiss();
                    listener.onError(activity.getResources().getString(R.string.load_result_fail));
                });
            }

            @Override
            public void onResponse(okhttp3.Call call,
                                   okhttp3.Response response) {
                // The body is read here, off the UI thread; only its text goes to the UI thread.
                String json;
                try {
                    // A null body here throws a NullPointerException that this catch does not
                    // handle.
                    json = response.body().string();
                } catch (IOException e) {
                    // Reuses onFailure so a failed body read dismisses the dialog and reports the
                    // same load failure as a network error.
                    onFailure(call, e);
                    return;
                }
                activity.runOnUiThread(() -> {
                    progressDialog.dismiss();
                    try {
                        LogUtil.e(json);
                        OcrEntity entity = GsonUtil.getInstance().
                                fromJson(json, OcrEntity.class);
                        if (entity == null) {
                            listener.onError(activity.getResources().getString(R.string.data_fail));
                            return;
                        }
                        // 20000 is the only code treated as success; any other code shows the
                        // reply's message.
                        if (entity.getCode() != 20000) {
                            listener.onError(entity.getMessage());
                            return;
                        }
                        StringBuilder sb = new StringBuilder();
                        // The JSON is parsed again with org.json because OcrEntity is used here
                        // only for the code and message, while the text is dug out by walking the
                        // arrays.
                        JSONObject obj = new JSONObject(json);
                        JSONArray data = obj.getJSONArray("data");
                        // With zt 0, data is a list of items, and each item's last element is an
                        // array whose first entry is one text line. For example, [[a, ["Hi",
                        // 0.9]], [b, ["Yo"]]] yields "Hi\nYo\n". Empty items and empty text arrays
                        // are skipped.
                        if (zt == 0) {
                            int itemCount = data.length();
                            for (int i = 0; i < itemCount; i++) {
                                JSONArray item = data.getJSONArray(i);
                                int itemLength = item.length();
                                if (itemLength > 0) {
                                    JSONArray texts = item.getJSONArray(itemLength - 1);
                                    if (texts.length() > 0) {
                                        sb.append(texts.getString(0));
                                        sb.append("\n");
                                    }
                                }
                            }
                        } else {
                            // Otherwise data is one level deeper: a list of groups, each a list of
                            // items handled by the same rule. Lines from all groups are joined in
                            // order, and each line ends with "\n".
                            int groupCount = data.length();
                            for (int i = 0; i < groupCount; i++) {
                                JSONArray group = data.getJSONArray(i);
                                int itemCount = group.length();
                                for (int j = 0; j < itemCount; j++) {
                                    JSONArray item = group.getJSONArray(j);
                                    int itemLength = item.length();
                                    if (itemLength > 0) {
                                        JSONArray texts = item.getJSONArray(itemLength - 1);
                                        if (texts.length() > 0) {
                                            sb.append(texts.getString(0));
                                            sb.append("\n");
                                        }
                                    }
                                }
                            }
                        }
                        listener.onResult(sb.toString());
                    } catch (NullPointerException | JsonSyntaxException | JSONException e) {
                        e.printStackTrace();
                        listener.onError(activity.getResources().getString(R.string.data_fail));
                    }
                });
            }
        });
    }

    public interface OcrListener {
        void onError(String error);

        /**
         * The text may be an empty string when no item held a line.
         */
        void onResult(String result);
    }
}
