/*
 * Bottom-anchored, full-width confirmation sheet for the VIP agreement. Agreeing runs the optional
 * OnAgree callback and then closes the sheet, cancelling only closes it, and tapping the agreement
 * text opens VipContextActivity. A caller that wants anything to happen on agreement must register
 * the listener before showing the sheet.
 */
package com.elmelix.fanyi.ui.ad.vip;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.elmelix.fanyi.R;
import com.elmelix.fanyi.base.BasePop;
import com.elmelix.fanyi.databinding.VipContextPopBinding;
import com.elmelix.fanyi.ui.setting.VipContextActivity;

public class VipContextPop extends BasePop {

    VipContextPopBinding binding;

    public VipContextPop(Context context){
        super(context);
    }

    @Override
    public void onViewCreated(View contentView) {
        binding = VipContextPopBinding.bind(getContentView());
    }

    @Override
    protected void initContentView() {
        setContentView(createPopupById(R.layout.vip_context_pop));
        setPopupGravity(Gravity.BOTTOM);
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setBackground(R.color.black_t50);
    }

    @Override
    protected void initView() {
        binding.tvAgree.setOnClickListener(v -> {
            if (onAgree != null){
                onAgree.agree();
            }
            // Dismissal comes after the callback, so the sheet closes whether or not a listener
            // was set.
            dismiss();
        });
        binding.tvCancel.setOnClickListener(v -> dismiss());
        binding.tvVipContext.setOnClickListener(v -> {
            Intent intent = new Intent(context, VipContextActivity.class);
            // Starting an activity from a context that is not an Activity requires
            // FLAG_ACTIVITY_NEW_TASK, so the link works whatever context built the pop-up.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        });
    }

    private OnAgree onAgree;
    public void setOnAgreeListener(OnAgree onAgree){
        this.onAgree = onAgree;
    }
    public interface OnAgree{
        void agree();
    }

}
