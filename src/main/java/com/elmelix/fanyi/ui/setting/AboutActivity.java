/*
 * Shows the about screen: a title bar with a back button, the installed version name, and rows
 * that open the agreement, privacy, children, third-party, personal-info, permission and feedback
 * screens. loadData asks the server for the filing number by package name and channel and, on
 * status 0, writes it into tvNo.
 */
package com.elmelix.fanyi.ui.setting;

import android.os.Bundle;
import android.view.View;

import com.google.gson.JsonSyntaxException;
import com.elmelix.fanyi.R;
import com.elmelix.fanyi.base.BaseActivity;
import com.elmelix.fanyi.databinding.AboutActivityBinding;
import com.elmelix.fanyi.request.RetrofitUtil;
import com.elmelix.fanyi.util.GsonUtil;
import com.elmelix.fanyi.util.LogUtil;
import com.elmelix.fanyi.util.PackageUtil;
import com.elmelix.fanyi.util.ScreenUtil;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AboutActivity extends BaseActivity {

    AboutActivityBinding binding;

    @Override
    protected View getLayoutRes() {
        binding = AboutActivityBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void initHeaderView(Bundle savedInstanceState) {
        setBackgroundStatusBar();
        // The top margin equals the status bar height, which keeps the title bar out of the status
        // bar area.
        ScreenUtil.setMargins(binding.includeToolbar.titleBar, 0, ScreenUtil.getStatusHeight(this), 0, 0);
        binding.includeToolbar.titleBar.setTitleText("关于");
        binding.includeToolbar.titleBar.isShowBackImageView(true);
        binding.includeToolbar.titleBar.setOnLeftClickListener(v -> finish());

        // The version is read through PackageUtil when the screen opens, not fixed in the layout.
        binding.tvVersion.setText(PackageUtil.getVersionName(AboutActivity.this));
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void loadData() {
        // A reply that fails to read or parse is only logged, and any non-zero status leaves tvNo
        // as the layout set it. Only a network failure shows a toast.
        RetrofitUtil.getUserRequest().getBeian(PackageUtil.getPackageName(this), PackageUtil.getChannel(this))
                .enqueue(new Callback<ResponseBody>() {

                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        try {
                            String str = response.body().string();
                            LogUtil.e(str);
                            BeianEntity entity = GsonUtil.getInstance().fromJson(str, BeianEntity.class);
                            if (entity == null) {
                                return;
                            }
                            if (entity.getStatus() == 0) {
                                binding.tvNo.setText(entity.getBeianhao());
                            }
                        } catch (IOException | NullPointerException | JsonSyntaxException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        showShortToast(R.string.load_result_fail);
                    }
                });
    }

    @Override
    protected void setData() {

    }

    @Override
    protected void onViewClicked() {
        // Each of these rows opens its screen with no extras; the filing row below is the only one
        // that passes data.
        binding.tvUser.setOnClickListener(v -> startActivity(UserActivity.class));
        binding.tvPrivate.setOnClickListener(v -> startActivity(PrivateActivity.class));
        binding.tvChildren.setOnClickListener(v -> startActivity(ChildrenActivity.class));
        binding.tvThirdInfo.setOnClickListener(v -> startActivity(ThirdInfoActivity.class));
        binding.tvPersonInfo.setOnClickListener(v -> startActivity(PersonInfoActivity.class));
        binding.tvPermissions.setOnClickListener(v -> startActivity(PermissionActivity.class));
        binding.tvFeedback.setOnClickListener(v -> startActivity(FeedbackActivity.class));
        // The filing row opens WebActivity with the filing lookup page passed under the "data"
        // key.
        binding.llNo.setOnClickListener(v -> startActivity(WebActivity.class, "data", "https://beian.miit.gov.cn"));
    }
}
