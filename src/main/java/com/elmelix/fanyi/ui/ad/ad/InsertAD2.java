/*
 * Shows one served ad in a dialog over the activity, and the work starts from the constructor.
 * Nothing is shown when AdSdk is not initialised, the position is off, no ad came back, or the
 * activity is closing by the time the reply arrives. Only a served ad creates the dialog. Tapping
 * the image or the close label dismisses it, and the image also reports the click and opens the
 * ad's page.
 */
package com.elmelix.fanyi.ui.ad.ad;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.elmelix.fanyi.R;
import com.elmelix.fanyi.ui.ad.util.AdSdk;
import com.elmelix.fanyi.util.ScreenUtil;

/**
 * The interstitial ad. Asks the union for position id and, unless the user is a VIP or no ad is
 * served, shows the ad in a dialog over the activity with a close button.
 */
public class InsertAD2 {

    private final Activity activity;

    public InsertAD2(Activity activity, String id) {
        this.activity = activity;
        if (!AdSdk.isInit()) {
            return;
        }
        AdSdk.request(id, (reply, on, ad) -> {
            // The activity check comes with the reply, because a dialog cannot be shown over an
            // activity that is finishing or destroyed.
            if (on && ad != null && !activity.isFinishing() && !activity.isDestroyed()) {
                show(ad);
            }
        });
    }

    private void show(AdSdk.AdInfo ad) {
        Dialog dialog = new Dialog(activity);
        FrameLayout root = new FrameLayout(activity);

        ImageView imageView = new ImageView(activity);
        imageView.setAdjustViewBounds(true);
        imageView.setContentDescription(ad.title);
        // Dismissing before the click opens the ad's page keeps the dialog from still covering the
        // activity when the user comes back.
        imageView.setOnClickListener(v -> {
            dialog.dismiss();
            AdSdk.click(activity, ad);
        });
        // The image takes 80% of the screen width, for example 864 px on a 1080 px wide screen;
        // adjustViewBounds lets its height follow the picture's proportions.
        int width = (int) (ScreenUtil.getScreenWidth(activity) * 0.8);
        root.addView(imageView, new FrameLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));
        Glide.with(activity).load(ad.img).into(imageView);

        TextView tvClose = new TextView(activity);
        tvClose.setText(R.string.ad_close);
        tvClose.setTextColor(Color.WHITE);
        tvClose.setBackgroundColor(0x80000000);
        int padding = ScreenUtil.dp2px(activity, 6);
        tvClose.setPadding(padding * 2, padding, padding * 2, padding);
        tvClose.setOnClickListener(v -> dialog.dismiss());
        root.addView(tvClose, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));

        dialog.setContentView(root);
        // An outside tap does not close the dialog, so it ends through the close label, a tap on
        // the ad or the back key.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }
}
