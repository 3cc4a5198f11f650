/*
 * Shows one web page in a WebView. The toolbar starts with an empty title, loadData attaches a
 * chrome client and then loads the url, and each title the page reports replaces the toolbar
 * title. The WebView is destroyed together with the screen.
 */
package com.elmelix.fanyi.ui.setting;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.elmelix.fanyi.base.BaseActivity;
import com.elmelix.fanyi.databinding.WebActivityBinding;
import com.elmelix.fanyi.util.ScreenUtil;

/**
 * Loads the url passed in the "data" extra. The page title becomes the screen title.
 */
public class WebActivity extends BaseActivity {

    WebActivityBinding binding;

    @Override
    protected View getLayoutRes() {
        binding = WebActivityBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void initHeaderView(Bundle savedInstanceState) {
        setBackgroundStatusBar();
        ScreenUtil.setMargins(binding.includeToolbar.titleBar, 0, ScreenUtil.getStatusHeight(this), 0, 0);
        // Left empty until the page reports a title.
        binding.includeToolbar.titleBar.setTitleText("");
        binding.includeToolbar.titleBar.isShowBackImageView(true);
        binding.includeToolbar.titleBar.setOnLeftClickListener(v -> finish());
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void loadData() {
        String url = getIntent().getStringExtra("data");
        // Attached before loadUrl so the first title report is not missed.
        binding.webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // A null title keeps whatever the toolbar already shows.
                if (title != null) {
                    binding.includeToolbar.titleBar.setTitleText(title);
                }
            }
        });
        binding.webView.loadUrl(url);
    }

    @Override
    protected void setData() {

    }

    @Override
    protected void onViewClicked() {

    }

    @Override
    protected void onDestroy() {
        // Destroyed before super.onDestroy so the WebView releases its resources while the
        // activity still exists.
        binding.webView.destroy();
        super.onDestroy();
    }
}
