/*
 * Builds a pull-down header for SmartRefreshLayout as a centred horizontal row. On the left is a
 * 20 dp square progress image; 12 dp to its right is a column with a 16 sp title above a 12 sp
 * line that shows the time the header was built. The constructor creates every view, and the
 * setters only change the image, its size or a text size on those views. Nothing shown here
 * refreshes the time line after construction.
 */
package com.elmelix.fanyi.widget.header_footer;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.elmelix.fanyi.R;
import com.elmelix.fanyi.util.ScreenUtil;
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
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        int padding = ScreenUtil.dp2px(getContext(), 12);
        setPadding(0, padding, 0, padding);

        imgProgress = new ImageView(context);
        imgProgress.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // These LinearLayout params fix both sides at 20 dp; setDrawableProgressSize later edits
        // this same params object.
        addView(imgProgress, new LayoutParams(ScreenUtil.dp2px(getContext(), 20), ScreenUtil.dp2px(getContext(), 20)));

        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(VERTICAL);
        texts.setGravity(Gravity.CENTER_HORIZONTAL);
        LayoutParams textsParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // A left margin on the column, not padding on the row, spaces the text from the image, so
        // the row's padding stays vertical only.
        textsParams.leftMargin = ScreenUtil.dp2px(getContext(), 12);
        addView(texts, textsParams);

        int textColor = ContextCompat.getColor(context, R.color.widget_refresh_text);
        tvTitle = new TextView(context);
        tvTitle.setText(R.string.widget_refresh_header_title);
        tvTitle.setTextColor(textColor);
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        texts.addView(tvTitle);

        tvTime = new TextView(context);
        // Uses the device locale; a header built on 3 March at 14:05 gets "03-03 14:05", which
        // fills the argument of the time string resource.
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
        // These are the params passed to addView in the constructor, so they are never null here;
        // width and height get the same value, which keeps the image square.
        ViewGroup.LayoutParams params = imgProgress.getLayoutParams();
        params.width = ScreenUtil.dp2px(getContext(), size);
        params.height = ScreenUtil.dp2px(getContext(), size);
        // Setting the params again asks for a new layout; changing their fields alone would not
        // re-measure the image.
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
}
