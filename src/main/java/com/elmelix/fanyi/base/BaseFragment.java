/*
 * Base fragment that builds its root view once and reuses it whenever the fragment's view is
 * recreated. On the first onCreateView it inflates the view, then runs header setup, data loading
 * and click listeners in that order. Each visible onResume lets the subclass adjust its flags in
 * initStateBar, then styles the host activity's status bar: transparent when isFullScreen is set,
 * or the theme color plus a top margin of the status bar height when isBaseFragment is set.
 * onHiddenChanged routes show and hide to onResume and onPause, so hide/show transactions also
 * restyle the status bar. mContext is valid only between onAttach and onDetach.
 */
package com.elmelix.fanyi.base;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;

import com.elmelix.fanyi.R;
import com.elmelix.fanyi.util.ScreenUtil;

public abstract class BaseFragment extends SuperFragment {
    protected LayoutInflater mInflater;
    protected Context mContext;
    protected View mRootView;

    protected boolean isFullScreen = false;
    protected boolean isBaseFragment = true;

    /**
     * 获取context对象
     *
     * @param context
     */
    @Override
    public void onAttach(Context context) {
        mContext = context;
        super.onAttach(context);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A recreated view request reuses the cached root. It is detached from its old parent
        // first, because a view can have only one parent, and setup is skipped so listeners and
        // data loads are not repeated.
        if (mRootView != null) {
            ViewGroup parent = (ViewGroup) mRootView.getParent();
            if (parent != null) {
                parent.removeView(mRootView);
            }
        } else {
            mRootView = getLayoutRes(inflater, container);
            mInflater = inflater;
            initHeaderView();
            loadData(mRootView);
            onViewClicked();
        }
        return mRootView;
    }

    /**
     * 布局
     */
    protected abstract View getLayoutRes(LayoutInflater inflater, ViewGroup container);

    /**
     * 初始化页面
     */
    protected abstract void initView();

    /**
     * 页面控件点击监听
     */
    protected abstract void onViewClicked();

    /**
     * 设置页面控件等静态数据
     */
    protected abstract void setData();

    /**
     * 获取页面所需接口数据
     */
    protected abstract void loadData(View view);

    /**
     * Fragment头视图
     */
    protected abstract void initHeaderView();

    @Override
    public void onResume() {
        super.onResume();
        // Skipped before any view exists or while hidden, so a hidden fragment does not restyle
        // the window it shares with visible ones.
        if (mRootView == null) return;
        if (isHidden()) return;
        // Called before the flags are read, so a subclass can set isFullScreen or isBaseFragment
        // here. With both false, the status bar is left as is.
        initStateBar();
        if (isFullScreen) {
            setTransparentStatusBar();
        } else if (isBaseFragment) {
            setBackgroundStatusBar();
            // setStatusBar lays content out under the status bar, so the root is pushed down by
            // the status bar height to keep it visible.
            ScreenUtil.setMargins(mRootView, 0, ScreenUtil.getStatusHeight(mContext), 0, 0);
        }
    }

    protected abstract void initStateBar();

    @Override
    public void onDetach() {
        // Helpers that use mContext, such as setBackgroundStatusBar and startActivity, need the
        // fragment to be attached.
        mContext = null;
        super.onDetach();
    }

    /*==============================================状态栏颜色重写=========================================*/

    /**
     * 设置状态栏颜色
     *
     * @return
     */
    protected int getStatusBarColor() {
        return Color.WHITE;
    }

    /**
     * 设置状态栏为主题色
     */
    @SuppressLint("ObsoleteSdkInt")
    protected void setBackgroundStatusBar() {
        setStatusBar(ContextCompat.getColor(mContext, R.color.colorPrimaryDark));
    }

    /**
     * 设置状态栏为透明
     */
    @SuppressLint("ObsoleteSdkInt")
    protected void setTransparentStatusBar() {
        setStatusBar(Color.TRANSPARENT);
    }

    /**
     * 状态栏颜色
     *
     * @param color
     */
    @SuppressLint("ObsoleteSdkInt")
    protected void setStatusBar(int color) {
        // Does nothing while the fragment has no host activity.
        if (getActivity() == null) return;
        //设置状态栏颜色
        Window window = getActivity().getWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //透明状态栏
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            //全屏模式
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            //设置状态栏颜色
            window.setStatusBarColor(color);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int systemUiFlags = window.getDecorView().getSystemUiVisibility();
            if (isLightColor(color)) {
                systemUiFlags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            } else {
                systemUiFlags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
            if (window.getDecorView().getSystemUiVisibility() != systemUiFlags) {
                window.getDecorView().setSystemUiVisibility(systemUiFlags);
            }
        }
    }

    /**
     * 颜色是否亮色
     *
     * @param color
     * @return
     */
    @SuppressLint("Nullable")
    private boolean isLightColor(@ColorInt int color) {
        // 简单计算亮度
        return ColorUtils.calculateLuminance(color) >= 0.5;
    }

    /**
     * The Intent is built from mContext but started through the fragment's own startActivity, so
     * the fragment must be attached.
     */
    protected void startActivity(Class<?> clazz) {
        Intent intent = new Intent(mContext, clazz);
        startActivity(intent);
    }

    protected void startActivity(Class<?> clazz, String key, int value) {
        Intent intent = new Intent(mContext, clazz);
        intent.putExtra(key, value);
        startActivity(intent);
    }

    protected void startActivity(Class<?> clazz, String key, String value) {
        Intent intent = new Intent(mContext, clazz);
        intent.putExtra(key, value);
        startActivity(intent);
    }

    protected void startActivityForResult(Class<?> clazz, int requestCode) {
        Intent intent = new Intent(mContext, clazz);
        startActivityForResult(intent, requestCode);
    }


    /**
     * Hiding triggers onPause and showing triggers onResume, which reapplies the status bar for
     * the fragment that became visible.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        if (hidden) {
            onPause();
        } else {
            onResume();
        }
    }

}
