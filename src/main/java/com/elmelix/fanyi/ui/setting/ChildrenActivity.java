/*
 * Shows the rules for protecting minors' personal information. The bundled children_content.txt
 * text is shown first as HTML, with "xxxx" replaced by the app name. loadData then asks the server
 * for the agreement and, on success, either replaces it with the server's text or shows a web view
 * loading the server's link. Both forms put the app name in place of "xxxx".
 */
package com.elmelix.fanyi.ui.setting;

import android.os.Bundle;
import android.text.Html;
import android.view.View;

import com.google.gson.JsonSyntaxException;
import com.elmelix.fanyi.R;
import com.elmelix.fanyi.base.BaseActivity;
import com.elmelix.fanyi.base.ResultEntity;
import com.elmelix.fanyi.databinding.AgreementActivityBinding;
import com.elmelix.fanyi.request.RetrofitUtil;
import com.elmelix.fanyi.util.LogUtil;
import com.elmelix.fanyi.util.PackageUtil;
import com.elmelix.fanyi.util.ScreenUtil;
import com.elmelix.fanyi.util.StringUtil;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChildrenActivity extends BaseActivity {

    AgreementActivityBinding binding;

    @Override
    protected View getLayoutRes() {
        binding = AgreementActivityBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void initHeaderView(Bundle savedInstanceState) {
        setBackgroundStatusBar();
        ScreenUtil.setMargins(binding.includeToolbar.titleBar, 0, ScreenUtil.getStatusHeight(this), 0, 0);
        binding.includeToolbar.titleBar.setTitleText("未成年人个人信息保护规则");
        binding.includeToolbar.titleBar.isShowBackImageView(true);
        binding.includeToolbar.titleBar.setOnLeftClickListener(v -> finish());

        String agreementText = StringUtil.initAssets(this, "children_content.txt");
        agreementText = agreementText.replace("xxxx", getResources().getString(R.string.app_name));
        binding.tvContent.setText(Html.fromHtml(agreementText));
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void loadData() {
        RetrofitUtil.getUserRequest().getXieyi(PackageUtil.getPackageName(this)).enqueue(new Callback<ResponseBody>() {

            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    String str = response.body().string();
                    LogUtil.e(str);
                    ResultEntity resultEntity = parseResult(str);
                    // A null result or entity ends the callback quietly, and read or parse errors
                    // are only logged, so in each case the asset text stays on screen. Only a
                    // network failure shows a toast.
                    if (resultEntity == null) {
                        return;
                    }
                    if (resultEntity.isSuccess()) {
                        XieyiEntity entity = (XieyiEntity) parseData(str, XieyiEntity.class);
                        if (entity == null) {
                            return;
                        }
                        // A ren of "1" means inline text, and any other value switches to the
                        // link. A null ren throws, and the catch leaves the asset text in place.
                        if (entity.getRen().equals("1")) {
                            binding.tvContent.setText(Html.fromHtml(entity.getRencontext().replace("xxxx", getResources().getString(R.string.app_name))));
                        } else {
                            binding.webView.setVisibility(View.VISIBLE);
                            // The app name goes through StringUtil.encode before it replaces
                            // "xxxx" in the link. tvContent keeps the asset text while the web
                            // view is made visible.
                            binding.webView.loadUrl(entity.getRenlink().replace("xxxx", StringUtil.encode(getResources().getString(R.string.app_name))));
                        }
                    } else {
                        resultEntity.getError();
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

    }
}
