/*
 * A menu screen with a back arrow and two entries: one opens the VIP plans and the other opens the
 * rating upload. It loads and stores nothing.
 */
package com.elmelix.fanyi.ui.ad.no_ad;

import android.os.Bundle;
import android.view.View;

import com.elmelix.fanyi.R;
import com.elmelix.fanyi.base.BaseActivity;
import com.elmelix.fanyi.ui.ad.vip.VipInfoActivity;
import com.elmelix.fanyi.widget.TitleBar;

/**
 * The ways to remove the ads: become a VIP, or send a good rating.
 */
public class ADCloseModeActivity extends BaseActivity {

    @Override
    protected View getLayoutRes() {
        return getLayoutInflater().inflate(R.layout.ad_close_mode_activity, null);
    }

    @Override
    protected void initHeaderView(Bundle savedInstanceState) {
        TitleBar titleBar = findViewById(R.id.include_toolbar);
        titleBar.setTitleText(getString(R.string.ad_close_mode_title));
        titleBar.isShowBackImageView(true);
        titleBar.setOnLeftClickListener(v -> finish());
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void onViewClicked() {
        // Both entries are wired here while initView stays empty; each one only starts the next
        // screen.
        findViewById(R.id.ll_close_by_vip).setOnClickListener(v -> startActivity(VipInfoActivity.class));
        findViewById(R.id.ll_close_by_comment).setOnClickListener(v -> startActivity(CommentUploadActivity.class));
    }

    @Override
    protected void setData() {
    }

    @Override
    protected void loadData() {
    }
}
