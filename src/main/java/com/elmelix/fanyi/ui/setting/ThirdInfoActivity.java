package com.elmelix.fanyi.ui.setting;

import android.os.Bundle;
import android.view.View;

import com.elmelix.fanyi.R;
import com.elmelix.fanyi.base.BaseActivity;
import com.elmelix.fanyi.databinding.AgreementActivityBinding;
import com.elmelix.fanyi.util.ScreenUtil;
import com.elmelix.fanyi.util.StringUtil;

/**
 * Shows the list of data shared with third parties from the bundled asset third_info_content.txt.
 */
public class ThirdInfoActivity extends BaseActivity {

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
        binding.includeToolbar.titleBar.setTitleText("第三方信息共享清单");
        binding.includeToolbar.titleBar.isShowBackImageView(true);
        binding.includeToolbar.titleBar.setOnLeftClickListener(v -> finish());

        // The asset is plain text, so it is set as is and keeps its line breaks. "xxxx" stands
        // for the app name.
        String agreementText = StringUtil.initAssets(this, "third_info_content.txt");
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
