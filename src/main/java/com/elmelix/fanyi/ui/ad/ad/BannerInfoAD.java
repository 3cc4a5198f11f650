/*
 * Fills a given container with one served ad, or empties and hides it. The constructor starts the
 * union request itself, so building the object is the whole call. Without an initialised AdSdk
 * nothing happens and the container keeps whatever state it had. The reply arrives later on the
 * main thread; show then builds an image with a close label over its top-right corner, and hide is
 * reached both from a negative reply and from that label.
 */
package com.elmelix.fanyi.ui.ad.ad;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.elmelix.fanyi.R;
import com.elmelix.fanyi.ui.ad.util.AdSdk;
import com.elmelix.fanyi.util.ScreenUtil;

/**
 * The banner (information flow) ad. Asks the union for position id and puts the served ad into
 * container; a VIP, no ad served or a failed call leaves container empty and gone.
 */
public class BannerInfoAD {

    private final Activity activity;
    private final ViewGroup container;

    public BannerInfoAD(Activity activity, String id, ViewGroup container) {
        this.activity = activity;
        this.container = container;
        if (!AdSdk.isInit()) {
            return;
        }
        AdSdk.request(id, (reply, on, ad) -> {
            // A reply that arrives after the activity has started finishing or is destroyed is
            // dropped, so no views or image loads are attached to a screen that is going away.
            if (activity.isFinishing() || activity.isDestroyed()) {
                return;
            }
            // Both conditions are needed: a position can be on with no ad served, for example for
            // a VIP, and that case hides the container like an off position does.
            if (on && ad != null) {
                show(ad);
            } else {
                hide();
            }
        });
    }

    private void show(AdSdk.AdInfo ad) {
        // Clearing first keeps a single ad in the container even when the same container is handed
        // to a second BannerInfoAD.
        container.removeAllViews();
        FrameLayout frame = new FrameLayout(activity);

        ImageView imageView = new ImageView(activity);
        imageView.setAdjustViewBounds(true);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setContentDescription(ad.title);
        imageView.setOnClickListener(v -> AdSdk.click(activity, ad));
        frame.addView(imageView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        Glide.with(activity).load(ad.img).into(imageView);

        TextView tvClose = new TextView(activity);
        tvClose.setText(R.string.ad_close);
        tvClose.setTextColor(Color.WHITE);
        tvClose.setBackgroundColor(0x80000000);
        // 4 dp of padding, doubled sideways, gives the close label about 8 dp left and right and 4
        // dp top and bottom.
        int padding = ScreenUtil.dp2px(activity, 4);
        tvClose.setPadding(padding * 2, padding, padding * 2, padding);
        // Closing only empties and hides the container; no click is reported and no request is
        // repeated.
        tvClose.setOnClickListener(v -> hide());
        frame.addView(tvClose, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));

        container.addView(frame, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        container.setVisibility(View.VISIBLE);
    }

    private void hide() {
        container.removeAllViews();
        container.setVisibility(View.GONE);
    }
}
