/*
 * Startup screen that gates the app on the privacy popup, then shows a launch ad before moving on.
 * When "show_private" in MainUtil is true (the default), agreeing runs initView, disagreeing
 * closes the splash, and disagree_in opens MainActivity2; otherwise initView runs at once.
 * initView calls MyApp's initUmeng and starts LauncherAD. The ad's skip callback redirects
 * straight away, while its noAd callback waits two seconds first. Pause, resume and destroy are
 * passed on to the ad.
 */
package com.elmelix.fanyi.ui;

import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;

import com.elmelix.fanyi.base.BaseActivity;
import com.elmelix.fanyi.base.MyApp;
import com.elmelix.fanyi.common.Constants;
import com.elmelix.fanyi.databinding.SplashActivityBinding;
import com.elmelix.fanyi.ui.ad.ad.LauncherAD;
import com.elmelix.fanyi.ui.setting.PrivatePop;
import com.elmelix.fanyi.util.MainUtil;

public class SplashActivity extends BaseActivity {

    SplashActivityBinding binding;

    @Override
    protected View getLayoutRes() {
        binding = SplashActivityBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void initHeaderView(Bundle savedInstanceState) {
        //是否显示窗口
        boolean showPrivatePop = MainUtil.getInstance().getBoolean("show_private", true);
        if (showPrivatePop) {
            //显示弹窗协议
            PrivatePop privatePop = new PrivatePop(this);
            privatePop.setOnClose(new PrivatePop.OnClose() {
                @Override
                public void agree() {
                    //初始化页面
                    initView();
                }

                @Override
                public void disagree() {
                    //不同意，关闭启动页
                    SplashActivity.this.finish();
                }

                @Override
                public void disagree_in() {
                    //跳转
                    redirectTo2();
                }
            });
            privatePop.showPopupWindow();
        } else {
            //初始化页面
            initView();
        }
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void onViewClicked() {

    }

    @Override
    protected void setData() {

    }

    @Override
    protected void onPause() {
        super.onPause();
        if (ad != null) {
            ad.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (ad != null) {
            ad.resume();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (ad != null) {
            ad.destroy();
        }

        // Removing the pending runnable stops a delayed redirectTo from starting MainActivity
        // after this screen is already destroyed.
        if (mHandler != null && redirectRunnable != null) {
            mHandler.removeCallbacks(redirectRunnable);
        }
    }

    /**
     * Delay in milliseconds (2 * 1000 = 2000), used only when the ad reports there is nothing to
     * show.
     */
    private static final int AD_TIME_OUT_NO = 2 * 1000;
    Handler mHandler;
    Runnable redirectRunnable;

    //开启广告
    LauncherAD ad;

    private void initSplash() {
        mHandler = new Handler();
        redirectRunnable = () -> redirectTo();
        mHandler.postDelayed(redirectRunnable, AD_TIME_OUT_NO);
    }

    private void redirectTo() {
        // With extra "data" equal to 1, the splash just finishes and returns to whatever lies
        // beneath it. Any other value, or no extra (default 0), opens MainActivity first.
        int data = getIntent().getIntExtra("data", 0);
        if (data != 1) {
            startActivity(MainActivity.class);
        }
        finish();
    }

    private void redirectTo2() {
        startActivity(MainActivity2.class);
        finish();
    }

    @Override
    protected void initView() {
        // Reached only from the popup's agree path or when show_private is false, so initUmeng and
        // the ad never start while the popup is still undecided.
        MyApp.getInstances().initUmeng();
        setTransparentStatusBar();

        //开启广告
        ad = new LauncherAD(this, Constants.SPLASH_ID, binding.flAdContent, binding.splashAdView);
        ad.setOnClose(new LauncherAD.OnClose() {
            @Override
            public void skip() {
                redirectTo();
            }

            @Override
            public void noAd() {
                //初始化启动页面
                initSplash();
            }
        });
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Every back key event, down and up, is consumed, so back cannot leave the splash during
        // the popup or ad.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            return true;
        } else {
            return super.dispatchKeyEvent(event);
        }
    }
}
