/*
 * Builds a load-more footer for SmartRefreshLayout as a centred LinearLayout that holds one
 * TextView, with 12 dp of padding above and below. The constructor sets the title's text, colour
 * and a 16 sp size, and setTextSizeTitle can later replace that size.
 */
package com.elmelix.fanyi.widget.header_footer;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.elmelix.fanyi.R;
import com.elmelix.fanyi.util.ScreenUtil;
import com.scwang.smartrefresh.layout.api.RefreshFooter;

/**
 * The app's load-more footer: one centred line of text. MyApp sets its size.
 */
public class MyRefreshFooter extends LinearLayout implements RefreshFooter {

    private final TextView tvTitle;

    public MyRefreshFooter(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        int padding = ScreenUtil.dp2px(context, 12);
        setPadding(0, padding, 0, padding);

        tvTitle = new TextView(context);
        tvTitle.setText(R.string.widget_refresh_footer_title);
        tvTitle.setTextColor(ContextCompat.getColor(context, R.color.widget_refresh_text));
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        addView(tvTitle);
    }

    /**
     * Title text size, in sp.
     */
    public void setTextSizeTitle(float size) {
        // The unit stays sp, as in the constructor, so the size follows the user's font-scale
        // setting.
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
    }
}
