package com.elmelix.fanyi.widget.header_footer;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.elmelix.fanyi.R;
import com.scwang.smartrefresh.layout.api.RefreshFooter;

/**
 * The app's load-more footer: one centred line of text. MyApp sets its size.
 */
public class MyRefreshFooter extends LinearLayout implements RefreshFooter {

    private final TextView tvTitle;

    public MyRefreshFooter(Context context) {
        this(context, null);
    }

    public MyRefreshFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
                getResources().getDisplayMetrics());
        setPadding(0, padding, 0, padding);

        tvTitle = new TextView(context);
        tvTitle.setId(R.id.widget_refresh_footer_title);
        tvTitle.setText(R.string.widget_refresh_footer_title);
        tvTitle.setTextColor(ContextCompat.getColor(context, R.color.widget_refresh_text));
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        addView(tvTitle);
    }

    /**
     * Title text size, in sp.
     */
    public void setTextSizeTitle(float size) {
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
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
        }
    }
}
