/*
 * Shows the text passed under the "data" extra and closes when the back image is tapped;
 * VoiceFragment opens it with the current translation.
 */
package com.elmelix.fanyi.ui.translate;

import android.os.Bundle;
import android.view.View;

import com.elmelix.fanyi.base.BaseActivity;
import com.elmelix.fanyi.databinding.ZoomInActivityBinding;

public class ZoomInActivity extends BaseActivity {
    ZoomInActivityBinding binding;
    @Override
    protected View getLayoutRes() {
        binding = ZoomInActivityBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void setData() {

    }

    @Override
    protected void initHeaderView(Bundle savedInstanceState) {
        // If the extra is missing, getStringExtra returns null and the text view is left empty.
        binding.tvContent.setText(getIntent().getStringExtra("data"));
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void onViewClicked() {
        binding.imgBack.setOnClickListener(v -> finish());
    }
}
