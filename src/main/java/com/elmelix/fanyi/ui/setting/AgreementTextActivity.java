package com.elmelix.fanyi.ui.setting;

import android.os.Bundle;
import android.view.View;

import com.elmelix.fanyi.R;
import com.elmelix.fanyi.base.BaseActivity;
import com.elmelix.fanyi.databinding.AgreementActivityBinding;
import com.elmelix.fanyi.util.ScreenUtil;
import com.elmelix.fanyi.util.StringUtil;

/**
 * An agreement screen: its title and a bundled asset text, like ChildrenActivity without the
 * server version.
 */
public abstract class AgreementTextActivity extends BaseActivity {

    AgreementActivityBinding binding;

    protected abstract String getTitleText();

    protected abstract String getAssetName();

    @Override
    protected View getLayoutRes() {
        binding = AgreementActivityBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void initHeaderView(Bundle savedInstanceState) {
        setBackgroundStatusBar();
        ScreenUtil.setMargins(binding.includeToolbar.titleBar, 0, ScreenUtil.getStatusHeight(this), 0, 0);
        binding.includeToolbar.titleBar.setTitleText(getTitleText());
        binding.includeToolbar.titleBar.isShowBackImageView(true);
        binding.includeToolbar.titleBar.setOnLeftClickListener(v -> finish());

        // The asset is plain text, so it is set as is and keeps its line breaks. "xxxx" stands
        // for the app name.
        String agreementText = StringUtil.initAssets(this, getAssetName());
        agreementText = agreementText.replace("xxxx", getResources().getString(R.string.app_name));
        binding.tvContent.setText(agreementText);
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

    }
}
