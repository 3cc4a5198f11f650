/*
 * Base activity that fixes the setup order for every screen and adds status bar, keyboard and
 * resume handling. onCreate sets the content view, then click listeners, then the header, and last
 * the data load. setStatusBar colors the status bar and picks dark or light icons from the color's
 * luminance. dispatchTouchEvent hides the soft keyboard when a tap lands outside the focused
 * EditText. Once the stored "show_private" flag is false, onStop stamps "last_run_time" when the
 * app leaves the foreground, and onResume reads it to decide whether to restart at SplashActivity;
 * the isActive field links the two calls.
 */
package com.elmelix.fanyi.base;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.annotation.ColorInt;
import androidx.core.graphics.ColorUtils;

import com.elmelix.fanyi.R;
import com.elmelix.fanyi.ui.SplashActivity;
import com.elmelix.fanyi.util.MainUtil;

import java.util.List;

public abstract class BaseActivity extends SuperActivity {

    /**
     * Kept so subclasses can read it after onCreate; it is null on a fresh start.
     */
    protected Bundle savedInstanceState;
    /**
     * Cleared by onStop only when the whole app has left the foreground. onResume reads false as
     * "came back from background" and sets it back to true.
     */
    private boolean isActive = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.savedInstanceState = savedInstanceState;

        // The content view must exist before onViewClicked and initHeaderView look up views, and
        // loadData runs last so listeners are already attached. getLayoutRes returns a built View,
        // not a layout id.
        setContentView(getLayoutRes());
        onViewClicked();
        initHeaderView(savedInstanceState);
        loadData();

    }

    /**
     * 布局
     */
    protected abstract View getLayoutRes();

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
    protected abstract void loadData();

    /**
     * 页面头部初始化
     */
    protected abstract void initHeaderView(Bundle savedInstanceState);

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
        setStatusBar(getResources().getColor(R.color.colorPrimaryDark));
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
        //设置状态栏颜色
        Window window = getWindow();
        // The first setSystemUiVisibility call replaces all UI flags, so the light-icon flag from
        // a previous call is wiped; the M block below reads the flags back afterwards and sets it
        // again. FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is needed for setStatusBarColor to take effect.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //透明状态栏
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            //全屏模式
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            //设置状态栏颜色
            window.setStatusBarColor(color);
        }
        // Light colors get dark icons so they stay readable. For example, Color.WHITE has
        // luminance 1.0, which is at least 0.5, so LIGHT_STATUS_BAR is set. Color.TRANSPARENT has
        // zero RGB and luminance 0, so the flag is cleared and icons stay light.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int systemUiFlags = window.getDecorView().getSystemUiVisibility();
            if (isLightColor(color)) {
                systemUiFlags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            } else {
                systemUiFlags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
            // Writes only when the flags actually changed.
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
     * 点击输入框以外区域时隐藏软键盘
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN is checked, so a single tap hides the keyboard once. The event is still
        // dispatched normally afterwards, so the tapped view receives it.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideInput(v, ev)) {
                InputMethodManager imm =
                        (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
            return super.dispatchTouchEvent(ev);
        }
        // 必不可少，否则所有的组件都不会有TouchEvent了
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }

    /**
     * 根据EditText所在坐标和用户点击的坐标相对比，
     * 来判断是否隐藏键盘，因为当用户点击EditText时则不能隐藏
     *
     * @param v     view对象
     * @param event 事件对象
     * @return 是否隐藏
     */
    public boolean isShouldHideInput(View v, MotionEvent event) {
        // Only a focused EditText can trigger hiding; a null focus or any other view returns
        // false.
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            // The comparisons are strict, so a tap on an edge counts as outside. For example, with
            // left 40 and width 200, right is 240; a tap at x=240 gives !(240<240), which is true,
            // so the keyboard hides.
            return !(event.getX() > left)
                    || !(event.getX() < right)
                    || !(event.getY() > top)
                    || !(event.getY() < bottom);
        }
        // 如果焦点不是EditText则忽略
        return false;
    }

    /**
     * Builds an explicit Intent for the given class; the overloads below add a single int or
     * String extra under key.
     */
    protected void startActivity(Class<?> clazz) {
        Intent intent = new Intent(this, clazz);
        startActivity(intent);
    }

    protected void startActivity(Class<?> clazz, String key, int value) {
        Intent intent = new Intent(this, clazz);
        intent.putExtra(key, value);
        startActivity(intent);
    }

    protected void startActivity(Class<?> clazz, String key, String value) {
        Intent intent = new Intent(this, clazz);
        intent.putExtra(key, value);
        startActivity(intent);
    }

    protected void startActivityForResult(Class<?> clazz, int requestCode) {
        Intent intent = new Intent(this, clazz);
        startActivityForResult(intent, requestCode);
    }

    /**
     * A missing "show_private" defaults to true, which returns at once, so the timeout logic stays
     * off until that flag is stored as false.
     */
    protected void onResume() {
        super.onResume();
        if (MainUtil.getInstance().getBoolean("show_private", true)) return;
        if (!isActive) {
            isActive = true;
            // Zero means no time was recorded, so there is nothing to measure.
            if (MainUtil.getInstance().getLong("last_run_time") == 0) return;
            // Whole minutes away, truncated. For example, 125 000 ms gives 125 s, which gives 2
            // minutes.
            int time = (int) ((System.currentTimeMillis() - MainUtil.getInstance().getLong("last_run_time")) / 1000 / 60);

            // Ten or more minutes closes every activity and starts SplashActivity afresh. From one
            // to nine minutes, SplashActivity is opened on top with extra "data"=1. Under one
            // minute nothing happens.
            if (time > 9) {
                MyApp.finishAllActivity();
                startActivity(SplashActivity.class);
            } else if (time > 0) {
                startActivity(SplashActivity.class, "data", 1);
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (MainUtil.getInstance().getBoolean("show_private", true)) return;
        // onStop also fires when moving between the app's own activities. The time is stamped only
        // when no foreground process for this package remains, so in-app navigation does not start
        // the clock.
        if (!isAppOnForeground()) {
            isActive = false;
            MainUtil.getInstance().putLong("last_run_time", System.currentTimeMillis());
        }
    }

    /**
     * Returns true only if a running process named exactly as the package has
     * IMPORTANCE_FOREGROUND; a null process list counts as background.
     */
    public boolean isAppOnForeground() {
        ActivityManager activityManager = (ActivityManager) getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
        String packageName = getApplicationContext().getPackageName();
        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
        if (appProcesses == null)
            return false;
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            if (appProcess.processName.equals(packageName) && appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return true;
            }
        }
        return false;
    }

    /**
     * Focus is requested first because showSoftInput targets the focused view.
     */
    public void showInput(EditText et) {
        et.requestFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(et, InputMethodManager.SHOW_IMPLICIT);
    }
}
