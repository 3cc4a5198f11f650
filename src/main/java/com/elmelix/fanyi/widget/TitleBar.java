package com.elmelix.fanyi.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.elmelix.fanyi.R;
import com.elmelix.fanyi.util.ScreenUtil;

/**
 * Top bar of toolbar_include. It builds its own children in code: a centred title and, on the
 * left, a back image that stays hidden until isShowBackImageView(true).
 */
public class TitleBar extends RelativeLayout {

    private TextView tvTitle;
    private ImageView imgBack;

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setMinimumHeight(ScreenUtil.dp2px(context, 48));
        if (getBackground() == null) {
            setBackgroundColor(ContextCompat.getColor(context, R.color.widget_title_bar_bg));
        }

        imgBack = new ImageView(context);
        imgBack.setImageResource(R.drawable.widget_title_bar_back);
        imgBack.setScaleType(ImageView.ScaleType.CENTER);
        imgBack.setContentDescription(context.getString(R.string.widget_title_bar_back));
        imgBack.setVisibility(View.GONE);
        LayoutParams backParams = new LayoutParams(ScreenUtil.dp2px(context, 48), ScreenUtil.dp2px(context, 48));
        backParams.addRule(RelativeLayout.ALIGN_PARENT_START);
        backParams.addRule(RelativeLayout.CENTER_VERTICAL);
        addView(imgBack, backParams);

        tvTitle = new TextView(context);
        tvTitle.setTextColor(ContextCompat.getColor(context, R.color.widget_title_bar_text));
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        tvTitle.setGravity(Gravity.CENTER);
        tvTitle.setSingleLine(true);
        tvTitle.setEllipsize(TextUtils.TruncateAt.END);
        LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, ScreenUtil.dp2px(context, 48));
        titleParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        // Keeps a long title clear of the back image on both sides.
        titleParams.leftMargin = ScreenUtil.dp2px(context, 48);
        titleParams.rightMargin = ScreenUtil.dp2px(context, 48);
        addView(tvTitle, titleParams);
    }

    public void setTitleText(String title) {
        tvTitle.setText(title);
    }

    /**
     * Shows the back image when show is true, hides it otherwise.
     */
    public void isShowBackImageView(boolean show) {
        imgBack.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * The listener runs on a tap of the back image.
     */
    public void setOnLeftClickListener(View.OnClickListener listener) {
        imgBack.setOnClickListener(listener);
    }
}
