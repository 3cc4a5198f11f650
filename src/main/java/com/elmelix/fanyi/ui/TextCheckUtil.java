/*
 * Sends a piece of text with the app's package name to the user service's textCheck endpoint and
 * reports the verdict through TextCheckListener. All work starts in the constructor. It shows a
 * progress dialog, enqueues the call asynchronously, and dismisses the dialog before the listener
 * is called in either callback.
 */
package com.elmelix.fanyi.ui;

import android.content.Context;

import com.google.gson.JsonSyntaxException;
import com.elmelix.fanyi.R;
import com.elmelix.fanyi.base.ResultEntity;
import com.elmelix.fanyi.request.RetrofitUtil;
import com.elmelix.fanyi.util.GsonUtil;
import com.elmelix.fanyi.util.LogUtil;
import com.elmelix.fanyi.util.PackageUtil;
import com.elmelix.fanyi.util.ToastUtil;
import com.elmelix.fanyi.widget.dialog.MyProgressDialog;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TextCheckUtil {
    public TextCheckUtil(Context context, String str, TextCheckListener listener) {
        MyProgressDialog progressDialog = new MyProgressDialog(context, context.getResources().getString(R.string.hold_on));
        progressDialog.show();

        RetrofitUtil.getUserRequest()
                .textCheck(PackageUtil.getPackageName(context), str)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        progressDialog.dismiss();
                        try {
                            String json = response.body().string();
                            LogUtil.e(json);
                            ResultEntity resultEntity = GsonUtil.getInstance().fromJson(json, ResultEntity.class);
                            // Status 0 means the text passed. Any other status reports false with
                            // the server's message and also toasts that message.
                            if (resultEntity.getStatus() == 0) {
                                //审核通过
                                listener.check(true, resultEntity.getMsg());
                            } else {
                                //审核不通过
                                listener.check(false, resultEntity.getMsg());
                                ToastUtil.showShortToast(resultEntity.getMsg());
                            }
                        } catch (IOException | JsonSyntaxException | NullPointerException e) {
                            // A missing body, a failed read or JSON that does not parse becomes a
                            // false result with the generic data_fail text instead of a server
                            // message.
                            listener.check(false, context.getResources().getString(R.string.data_fail));
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        progressDialog.dismiss();
                        // Transport failures report false with load_result_fail, and no toast is
                        // shown on this path.
                        listener.check(false, context.getResources().getString(R.string.load_result_fail));
                    }
                });
    }

    /**
     * result is true only for status 0. msg carries either the server's message or a local error
     * string.
     */
    public interface TextCheckListener {
        void check(boolean result, String msg);
    }
}
