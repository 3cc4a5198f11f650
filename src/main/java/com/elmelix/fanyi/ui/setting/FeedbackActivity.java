/*
 * Feedback form screen: the toolbar is set up first, the send button is wired in onViewClicked,
 * and sendFeedback checks the input, posts it and handles the reply. Only a success reply closes
 * the screen; every failure leaves the typed text in place for another try.
 */
package com.elmelix.fanyi.ui.setting;

import android.os.Bundle;
import android.view.View;

import com.google.gson.JsonSyntaxException;
import com.elmelix.fanyi.R;
import com.elmelix.fanyi.base.BaseActivity;
import com.elmelix.fanyi.base.ResultEntity;
import com.elmelix.fanyi.databinding.FeedbackActivityBinding;
import com.elmelix.fanyi.request.RetrofitUtil;
import com.elmelix.fanyi.util.LogUtil;
import com.elmelix.fanyi.util.PackageUtil;
import com.elmelix.fanyi.util.ScreenUtil;
import com.elmelix.fanyi.util.TokenUtil;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Sends a message and an optional phone number to the backend, together with the app's name,
 * version and channel. An empty message is refused before anything is sent.
 */
public class FeedbackActivity extends BaseActivity {

    /**
     * Set in getLayoutRes; every other method reaches the views through it.
     */
    FeedbackActivityBinding binding;

    @Override
    protected View getLayoutRes() {
        binding = FeedbackActivityBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void initHeaderView(Bundle savedInstanceState) {
        setBackgroundStatusBar();
        ScreenUtil.setMargins(binding.includeToolbar.titleBar, 0, ScreenUtil.getStatusHeight(this), 0, 0);
        // Fixed title, not taken from a string resource.
        binding.includeToolbar.titleBar.setTitleText("意见反馈");
        binding.includeToolbar.titleBar.isShowBackImageView(true);
        binding.includeToolbar.titleBar.setOnLeftClickListener(v -> finish());
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void setData() {

    }

    @Override
    protected void onViewClicked() {
        // The only listener on this screen; each tap sends a new request.
        binding.tvFeedback.setOnClickListener(v -> sendFeedback());
    }

    private void sendFeedback() {
        // Trimmed, so a message of spaces alone counts as empty.
        String msg = binding.etMsg.getText().toString().trim();
        // The phone number is optional and sent as typed, without any format check.
        String tel = binding.etTel.getText().toString().trim();
        if (isEmpty(msg)) {
            showShortToast("请输入反馈内容~");
            return;
        }
        // name carries the logged-in uid ("" when nobody is logged in), so a reply can be matched
        // to an account.
        RetrofitUtil.getUserRequest().feedback(TokenUtil.getUid(), tel, msg,
                PackageUtil.getAppName(this), PackageUtil.getVersionName(this), PackageUtil.getChannel(this))
                .enqueue(new Callback<ResponseBody>() {

                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        try {
                            // Retrofit gives a null body for a non-2xx response, so that case ends
                            // in the data_fail toast below.
                            String str = response.body().string();
                            LogUtil.e(str);
                            // When parseResult gives null the screen stays open and no toast is
                            // shown.
                            ResultEntity resultEntity = parseResult(str);
                            if (resultEntity == null) {
                                return;
                            }
                            // On success the user is thanked and the screen closes; otherwise the
                            // backend's error text is shown and the input stays.
                            if (resultEntity.isSuccess()) {
                                showShortToast("感谢您的反馈~");
                                finish();
                            } else {
                                showShortToast(resultEntity.getError());
                            }
                        } catch (IOException | NullPointerException | JsonSyntaxException e) {
                            e.printStackTrace();
                            // Reached for an unreadable body or a malformed reply, as opposed to a
                            // failed request.
                            showShortToast(R.string.data_fail);
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        // A failed request gets its own toast, distinct from a bad reply; nothing
                        // is retried.
                        showShortToast(R.string.load_result_fail);
                    }
                });
    }
}
