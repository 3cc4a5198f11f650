package com.elmelix.fanyi.ui.ad.no_ad;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.elmelix.fanyi.R;
import com.elmelix.fanyi.base.BasePop;
import com.elmelix.fanyi.util.DateTimeUtil;
import com.elmelix.fanyi.util.MainUtil;
import com.elmelix.fanyi.util.PackageUtil;
import com.elmelix.fanyi.util.ScreenUtil;
import com.elmelix.fanyi.util.ToastUtil;

/**
 * Asks for a rating. "Go" opens the app's page in the store (a market intent); either answer
 * stores today's date under "last_show_ad_time", so the callers show it once a day at most. The
 * pop closes only through its two buttons.
 */
public class AppStorePop extends BasePop {

    public AppStorePop(Context context) {
        super(context);
    }

    @Override
    protected void initContentView() {
        setContentView(createPopupById(R.layout.app_store_pop));
        setPopupGravity(Gravity.CENTER);
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        setWidth((int) (ScreenUtil.getScreenWidth(getContext()) * 0.8));
        setBackground(R.color.black_t50);
        setOutSideDismiss(false);
        setBackPressEnable(false);
    }

    @Override
    protected void initView() {
        View contentView = getContentView();
        contentView.findViewById(R.id.tv_store_go).setOnClickListener(v -> {
            markShown();
            toStore(getContext());
            dismiss();
        });
        contentView.findViewById(R.id.tv_store_later).setOnClickListener(v -> {
            markShown();
            dismiss();
        });
    }

    private void markShown() {
        MainUtil.getInstance().putString("last_show_ad_time", DateTimeUtil.getCurrentTime_ymd());
    }

    /**
     * Opens this app's page in a store app; shows a toast when no store app is there.
     */
    static void toStore(Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + PackageUtil.getPackageName(context)));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtil.showShortToast(context.getString(R.string.ad_no_store));
        }
    }
}
