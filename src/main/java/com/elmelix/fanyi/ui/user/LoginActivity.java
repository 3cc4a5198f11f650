/*
 * Logs in to or registers an account by user name and password, then closes the screen once the
 * server accepts it. Each button reads the two fields and stops with a toast if either is empty.
 * Otherwise it sends an asynchronous request tagged with an action string and the app's package
 * name. The shared AccountCallback parses the reply into UserInfoEntity. On status 0 it stores the
 * returned uid through TokenUtil, which is what marks the user as logged in, and on any other
 * status it shows the server's message.
 */
package com.elmelix.fanyi.ui.user;

import android.os.Bundle;
import android.view.View;

import com.google.gson.JsonSyntaxException;
import com.elmelix.fanyi.R;
import com.elmelix.fanyi.base.BaseActivity;
import com.elmelix.fanyi.databinding.LoginActivityBinding;
import com.elmelix.fanyi.request.RetrofitUtil;
import com.elmelix.fanyi.ui.setting.PrivateActivity;
import com.elmelix.fanyi.ui.setting.UserActivity;
import com.elmelix.fanyi.util.GsonUtil;
import com.elmelix.fanyi.util.LogUtil;
import com.elmelix.fanyi.util.MobileInfoUtil;
import com.elmelix.fanyi.util.PackageUtil;
import com.elmelix.fanyi.util.ScreenUtil;
import com.elmelix.fanyi.util.TokenUtil;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Login and register by user name and password. A reply with status 0 carries the account as
 * user info (top-level uid); its uid is stored and the screen closes.
 */
public class LoginActivity extends BaseActivity {

    /**
     * Null until getLayoutRes inflates it; every other method reaches its views through this
     * field.
     */
    LoginActivityBinding binding;

    @Override
    protected View getLayoutRes() {
        binding = LoginActivityBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void initHeaderView(Bundle savedInstanceState) {
        setBackgroundStatusBar();
        // Moves the title bar down by the status bar's height so the two do not overlap.
        ScreenUtil.setMargins(binding.includeToolbar.titleBar, 0, ScreenUtil.getStatusHeight(this), 0, 0);
        binding.includeToolbar.titleBar.setTitleText("登录");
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
        binding.tvLogin.setOnClickListener(v -> login());
        binding.tvRegister.setOnClickListener(v -> register());
        binding.tvUser.setOnClickListener(v -> startActivity(UserActivity.class));
        binding.tvPrivate.setOnClickListener(v -> startActivity(PrivateActivity.class));
    }

    /**
     * Returns false after a toast when the user name or the password is empty.
     */
    private boolean checkInput(String username, String password) {
        if (isEmpty(username)) {
            showShortToast("请输入用户名~");
            return false;
        }
        if (isEmpty(password)) {
            showShortToast("请输入密码~");
            return false;
        }
        return true;
    }

    private void login() {
        // The user name is trimmed and the password is not, so a user name of only spaces counts
        // as empty, while spaces in a password are sent as typed.
        String username = binding.etName.getText().toString().trim();
        String password = binding.etPwd.getText().toString();
        if (!checkInput(username, password)) {
            return;
        }
        // Login and register differ only in the action string, the device id that register adds,
        // and the success text passed to the shared callback.
        RetrofitUtil.getUserRequest().login("login", PackageUtil.getPackageName(this), username, password)
                .enqueue(new AccountCallback("登录成功~"));
    }

    private void register() {
        String username = binding.etName.getText().toString().trim();
        String password = binding.etPwd.getText().toString();
        if (!checkInput(username, password)) {
            return;
        }
        RetrofitUtil.getUserRequest().register("register", PackageUtil.getPackageName(this), username, password,
                MobileInfoUtil.getDeviceId())
                .enqueue(new AccountCallback("注册成功~"));
    }

    /**
     * Shared reply handling of login and register: status 0 logs the user in.
     */
    private class AccountCallback implements Callback<ResponseBody> {

        /**
         * The toast text for a status-0 reply, the only thing that differs between the login and
         * register callbacks.
         */
        private final String successText;

        AccountCallback(String successText) {
            this.successText = successText;
        }

        @Override
        public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
            try {
                // Retrofit gives a null body for a non-2xx reply; the resulting
                // NullPointerException is caught below and shown as data_fail.
                String str = response.body().string();
                LogUtil.e(str);
                UserInfoEntity entity = GsonUtil.getInstance().fromJson(str, UserInfoEntity.class);
                // Gson returns null rather than throwing for an empty body, so that case needs
                // this separate check.
                if (entity == null) {
                    showShortToast(R.string.data_fail);
                    return;
                }
                if (entity.getStatus() == 0) {
                    // A stored uid is the logged-in state; UserInfoActivity logs out by setting it
                    // back to an empty string.
                    TokenUtil.setUid(entity.getUid());
                    showShortToast(successText);
                    finish();
                } else {
                    showShortToast(entity.getMsg());
                }
            } catch (IOException | NullPointerException | JsonSyntaxException e) {
                e.printStackTrace();
                showShortToast(R.string.data_fail);
            }
        }

        @Override
        public void onFailure(Call<ResponseBody> call, Throwable t) {
            // Reached when no reply arrives at all, such as a network error. Any server answer,
            // including an HTTP error, goes to onResponse.
            showShortToast(R.string.load_result_fail);
        }
    }
}
