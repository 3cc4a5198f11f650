/*
 * Drives the splash ad through a few flags. The constructor starts the request, show draws the
 * picture and a skip label and starts a one-second tick, and close ends everything once and tells
 * OnClose which way it ended. The hosting activity must forward its pause, resume and destroy to
 * this object. pause stops the countdown, and resume restarts it or closes when the user is back
 * from the ad's page. destroy removes pending callbacks and cancels the request so no later reply
 * reaches the screen.
 */
package com.elmelix.fanyi.ui.ad.ad;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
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
import com.huawei.hms.ads.splash.SplashView;

import okhttp3.ResponseBody;

import retrofit2.Call;

/**
 * The splash ad. Asks the union for position id; a VIP, an off position, no ad served or a failed
 * call shows nothing and calls OnClose.noAd(). A served ad shows in the splash view with a skip
 * countdown; skip, the end of the countdown or the return from the ad's page call OnClose.skip().
 * The answer always comes later than the constructor, so setOnClose right after it is in time.
 */
public class LauncherAD {

    /**
     * Length of the countdown in seconds; it is the first number on the skip label and the count
     * that tick runs down.
     */
    private static final int SHOW_SECONDS = 5;

    private final Activity activity;
    private final ViewGroup container;
    private final SplashView splashView;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnClose onClose;
    private Call<ResponseBody> call;
    private TextView tvSkip;
    private int remain;
    /**
     * True from show until close or destroy; resume acts only while it is set.
     */
    private boolean showing;
    private boolean paused;
    /**
     * Set by a tap on the ad, so the next resume knows the user is returning from the ad's page.
     */
    private boolean clicked;
    /**
     * Guards against a second OnClose call and makes a late reply return early.
     */
    private boolean closed;

    /**
     * Runs once a second on the main looper. Starting from 5, the label reads 4, 3, 2 and 1 on the
     * first four runs, and the fifth run reaches 0 and closes with skip, about five seconds after
     * show.
     */
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            remain--;
            if (remain <= 0) {
                close(true);
            } else {
                tvSkip.setText(activity.getString(R.string.ad_skip, remain));
                handler.postDelayed(this, 1000);
            }
        }
    };

    public LauncherAD(Activity activity, String id, ViewGroup container, SplashView splashView) {
        this.activity = activity;
        this.container = container;
        this.splashView = splashView;
        if (!AdSdk.isInit()) {
            // Posting instead of calling close directly gives the caller time to set onClose; a
            // direct call would find it null and the noAd would be lost.
            handler.post(() -> close(false));
            return;
        }
        // Keeping the Call lets destroy cancel it, and AdSdk does not call back for a cancelled
        // call.
        call = AdSdk.request(id, (reply, on, ad) -> {
            if (closed) {
                return;
            }
            // Any negative reply ends the splash at once with noAd, without drawing anything.
            if (!on || ad == null || activity.isFinishing()) {
                close(false);
            } else {
                show(ad);
            }
        });
    }

    private void show(AdSdk.AdInfo ad) {
        showing = true;
        splashView.removeAllViews();
        ImageView imageView = new ImageView(activity);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setContentDescription(ad.title);
        imageView.setOnClickListener(v -> {
            clicked = true;
            AdSdk.click(activity, ad);
        });
        splashView.addView(imageView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        Glide.with(activity).load(ad.img).into(imageView);

        remain = SHOW_SECONDS;
        tvSkip = new TextView(activity);
        tvSkip.setTextColor(Color.WHITE);
        tvSkip.setBackgroundColor(0x80000000);
        int padding = ScreenUtil.dp2px(activity, 8);
        tvSkip.setPadding(padding * 2, padding, padding * 2, padding);
        tvSkip.setText(activity.getString(R.string.ad_skip, remain));
        tvSkip.setOnClickListener(v -> close(true));
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END);
        params.setMargins(0, ScreenUtil.dp2px(activity, 40), ScreenUtil.dp2px(activity, 16), 0);
        splashView.addView(tvSkip, params);

        splashView.setVisibility(View.VISIBLE);
        container.setVisibility(View.VISIBLE);
        // If the activity was paused before the reply came, the countdown stays stopped until
        // resume starts it.
        if (!paused) {
            handler.postDelayed(tick, 1000);
        }
    }

    /**
     * Ends the ad once: skip (an ad was shown) or noAd (nothing was shown).
     */
    private void close(boolean skip) {
        if (closed) {
            return;
        }
        closed = true;
        showing = false;
        handler.removeCallbacks(tick);
        // closed is already set at this point, so a close that happens before setOnClose is never
        // repeated; the listener simply misses it.
        if (onClose == null) {
            return;
        }
        if (skip) {
            onClose.skip();
        } else {
            onClose.noAd();
        }
    }

    public void setOnClose(OnClose onClose) {
        this.onClose = onClose;
    }

    public void pause() {
        paused = true;
        handler.removeCallbacks(tick);
    }

    public void resume() {
        paused = false;
        if (!showing || closed) {
            return;
        }
        // Back from the ad's page: the splash goes on.
        if (clicked) {
            close(true);
        } else {
            // Removing before posting keeps a single tick queued even if resume runs twice without
            // a pause in between.
            handler.removeCallbacks(tick);
            handler.postDelayed(tick, 1000);
        }
    }

    public void destroy() {
        // Sets closed directly instead of calling close, so destroy never calls OnClose. Removing
        // all callbacks also drops the noAd posted by the constructor.
        closed = true;
        showing = false;
        handler.removeCallbacksAndMessages(null);
        if (call != null) {
            call.cancel();
        }
    }

    public interface OnClose {
        void skip();

        void noAd();
    }
}
