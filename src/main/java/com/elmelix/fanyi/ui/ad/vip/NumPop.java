/*
 * Shows a centred pop-up with four lines of HTML-formatted text and a button that only dismisses
 * it. The constructor writes the texts straight after super(context), so it relies on that call
 * having already run onViewCreated, the only place binding is assigned.
 */
package com.elmelix.fanyi.ui.ad.vip;

import android.content.Context;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.elmelix.fanyi.R;
import com.elmelix.fanyi.base.BasePop;
import com.elmelix.fanyi.databinding.NumPopBinding;
import com.elmelix.fanyi.util.ScreenUtil;

public class NumPop extends BasePop {

    NumPopBinding binding;

    public NumPop(Context context, String info, String info1, String info2, String info3){
        super(context);
        // Markup in each string is rendered, so tags such as bold or line breaks take effect
        // instead of appearing as text.
        binding.tvInfo.setText(Html.fromHtml(info));
        binding.tvInfo1.setText(Html.fromHtml(info1));
        binding.tvInfo2.setText(Html.fromHtml(info2));
        binding.tvInfo3.setText(Html.fromHtml(info3));
    }

    @Override
    public void onViewCreated(View contentView) {
        binding = NumPopBinding.bind(getContentView());
    }

    @Override
    protected void initContentView() {
        setContentView(createPopupById(R.layout.num_pop));
        setPopupGravity(Gravity.CENTER);
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        // The width is 90% of the screen width, truncated to whole pixels: 1080 pixels gives 972.
        setWidth((int) (ScreenUtil.getScreenWidth(context) * 0.9));
        setBackground(R.color.black_t50);
    }

    @Override
    protected void initView() {
        binding.tvSure.setOnClickListener(v -> dismiss());
    }

}
