/*
 * Lets the user earn ad removal by rating the app, with a store button, an image picker for a
 * screenshot of the rating, and a send button. Send chains three asynchronous steps: it uploads
 * the picked file through ImgUploadUtil, passes the returned key to uploadCommentImg, and only
 * after a success there calls updateComment, which closes the screen on success. One progress
 * dialog covers the whole chain, and each failing step dismisses it and shows a toast. picPath
 * carries the picked file from the picker to send.
 */
package com.elmelix.fanyi.ui.ad.no_ad;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.bumptech.glide.Glide;
import com.elmelix.fanyi.R;
import com.elmelix.fanyi.base.BaseActivity;
import com.elmelix.fanyi.base.ResultEntity;
import com.elmelix.fanyi.databinding.CommentUploadActivityBinding;
import com.elmelix.fanyi.request.RetrofitUtil;
import com.elmelix.fanyi.ui.translate.ocr.ImgUploadUtil;
import com.elmelix.fanyi.util.FileUtil;
import com.elmelix.fanyi.util.LogUtil;
import com.elmelix.fanyi.util.PackageUtil;
import com.elmelix.fanyi.util.TokenUtil;
import com.elmelix.fanyi.widget.dialog.MyProgressDialog;

import java.io.File;
import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * No ads by a good rating: go to the store and rate, pick a screenshot of the rating, upload it
 * (ImgUploadUtil), register it (uploadCommentImg) and send the rating (updateComment).
 */
public class CommentUploadActivity extends BaseActivity {

    /**
     * Request code that marks the picker's result in onActivityResult.
     */
    private static final int REQUEST_PICK = 301;

    CommentUploadActivityBinding binding;
    private String picPath;
    private MyProgressDialog progressDialog;

    @Override
    protected View getLayoutRes() {
        binding = CommentUploadActivityBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void initHeaderView(Bundle savedInstanceState) {
        binding.includeToolbar.titleBar.setTitleText(getString(R.string.ad_comment_title));
        binding.includeToolbar.titleBar.isShowBackImageView(true);
        binding.includeToolbar.titleBar.setOnLeftClickListener(v -> finish());
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void onViewClicked() {
        binding.tvToAppStore.setOnClickListener(v -> AppStorePop.toStore(this));
        binding.imgPic.setOnClickListener(v -> {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            startActivityForResult(Intent.createChooser(intent, getString(R.string.ad_comment_pick)), REQUEST_PICK);
        });
        binding.tvSend.setOnClickListener(v -> send());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker, another request code or an empty result leaves the earlier picture
        // and picPath as they were.
        if (requestCode != REQUEST_PICK || resultCode != RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        String path = FileUtil.getPath(this, data.getData());
        // When FileUtil returns no path for the chosen item, the previous picture is kept and the
        // user is told.
        if (path == null) {
            showShortToast(R.string.ad_comment_pick_fail);
            return;
        }
        picPath = path;
        Glide.with(this).load(new File(picPath)).into(binding.imgPic);
    }

    private void send() {
        // Without a picked picture nothing is sent and no dialog appears.
        if (isEmpty(picPath)) {
            showShortToast(R.string.ad_comment_no_pic);
            return;
        }
        progressDialog = new MyProgressDialog(this, getString(R.string.ad_comment_sending));
        progressDialog.show();
        // The upload starts from the constructor. finish receives the key that becomes the url of
        // both following calls, and error ends the chain here.
        new ImgUploadUtil(this, picPath, new ImgUploadUtil.UploadListener() {
            @Override
            public void finish(String responseKey) {
                uploadCommentImg(responseKey);
            }

            @Override
            public void error(String error) {
                progressDialog.dismiss();
                showShortToast(error);
            }
        });
    }

    private void uploadCommentImg(String url) {
        RetrofitUtil.getUserRequest().uploadCommentImg("add", PackageUtil.getPackageName(this), url).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // readResult has already shown a toast when it returns null, so the server's own
                // message is added only when a reply was parsed.
                ResultEntity entity = readResult(response);
                if (entity != null && entity.isSuccess()) {
                    updateComment(url);
                } else {
                    progressDialog.dismiss();
                    if (entity != null) {
                        showShortToast(isEmpty(entity.getMsg()) ? getString(R.string.ad_comment_send_fail) : entity.getMsg());
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                progressDialog.dismiss();
                showShortToast(R.string.ad_comment_send_fail);
            }
        });
    }

    private void updateComment(String url) {
        // Falls back to the device id when no uid is stored, so the rating can still be sent from
        // this install.
        String uid = TokenUtil.getUid();
        if (isEmpty(uid)) {
            uid = TokenUtil.getDeviceUid();
        }
        RetrofitUtil.getUserRequest().updateComment(PackageUtil.getPackageName(this), url, uid, PackageUtil.getChannel(this)).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Dismissed before reading, so the dialog goes away on every reply, parsed or not.
                progressDialog.dismiss();
                ResultEntity entity = readResult(response);
                if (entity == null) {
                    return;
                }
                showShortToast(isEmpty(entity.getMsg()) ? getString(R.string.ad_comment_sent) : entity.getMsg());
                // Only a success closes the screen. A refusal keeps the picture, so the user can
                // send again.
                if (entity.isSuccess()) {
                    finish();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                progressDialog.dismiss();
                showShortToast(R.string.ad_comment_send_fail);
            }
        });
    }

    /**
     * Reads and parses a reply body. A reply without a body, which Retrofit gives for a non-2xx
     * status, lands in the NullPointerException branch and counts as a failed send.
     */
    private ResultEntity readResult(Response<ResponseBody> response) {
        try {
            String json = response.body().string();
            LogUtil.e(json);
            return parseResult(json);
        } catch (IOException | NullPointerException e) {
            e.printStackTrace();
            showShortToast(R.string.ad_comment_send_fail);
            return null;
        }
    }

    @Override
    protected void setData() {
    }

    @Override
    protected void loadData() {
    }
}
