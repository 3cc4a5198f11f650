package com.elmelix.fanyi.widget.header_footer;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.elmelix.fanyi.R;
import com.scwang.smartrefresh.layout.api.RefreshHeader;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The app's pull-down header: a progress image beside a title and the time of the last update.
 * MyApp sets the image and the sizes.
 */
public class MyRefreshHeader extends LinearLayout implements RefreshHeader {

    private final ImageView imgProgress;
    private final TextView tvTitle;
    private final TextView tvTime;

    public MyRefreshHeader(Context context) {
        this(context, null);
    }

    public MyRefreshHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        int padding = dp(12);
        setPadding(0, padding, 0, padding);

        imgProgress = new ImageView(context);
        imgProgress.setId(R.id.widget_refresh_progress);
        imgProgress.setScaleType(ImageView.ScaleType.FIT_CENTER);
        addView(imgProgress, new LayoutParams(dp(20), dp(20)));

        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(VERTICAL);
        texts.setGravity(Gravity.CENTER_HORIZONTAL);
        LayoutParams textsParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        textsParams.leftMargin = dp(12);
        addView(texts, textsParams);

        int textColor = ContextCompat.getColor(context, R.color.widget_refresh_text);
        tvTitle = new TextView(context);
        tvTitle.setId(R.id.widget_refresh_header_title);
        tvTitle.setText(R.string.widget_refresh_header_title);
        tvTitle.setTextColor(textColor);
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        texts.addView(tvTitle);

        tvTime = new TextView(context);
        tvTime.setId(R.id.widget_refresh_header_time);
        String time = new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault()).format(new Date());
        tvTime.setText(context.getString(R.string.widget_refresh_header_time, time));
        tvTime.setTextColor(textColor);
        tvTime.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        texts.addView(tvTime);
    }

    public void setProgressResource(int resId) {
        imgProgress.setImageResource(resId);
    }

    /**
     * Width and height of the progress image, in dp.
     */
    public void setDrawableProgressSize(float size) {
        ViewGroup.LayoutParams params = imgProgress.getLayoutParams();
        params.width = dp(size);
        params.height = dp(size);
        imgProgress.setLayoutParams(params);
    }

    /**
     * Title text size, in sp.
     */
    public void setTitleTextSize(float size) {
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
    }

    /**
     * Update time text size, in sp.
     */
    public void setTextSizeTime(float size) {
        tvTime.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void setPrimaryColors(int... colors) {
        if (colors.length > 0) {
            setBackgroundColor(colors[0]);
        }
        if (colors.length > 1) {
            tvTitle.setTextColor(colors[1]);
            tvTime.setTextColor(colors[1]);
        }
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }
}
