/*
 * A centred notice pop that shows the account-cancellation text from the cancel_info.txt asset and
 * reports the user's consent through OnClose.
 */
package com.elmelix.fanyi.ui.setting;

import android.content.Context;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;

import com.elmelix.fanyi.R;
import com.elmelix.fanyi.base.BasePop;
import com.elmelix.fanyi.databinding.CancelInfoPopBinding;
import com.elmelix.fanyi.util.ScreenUtil;
import com.elmelix.fanyi.util.StringUtil;

public class CancelInfoPop extends BasePop {

    CancelInfoPopBinding binding;
    public OnClose onClose;

    /**
     * binding is read right after super(context), so this relies on onViewCreated having run
     * inside the superclass constructor; otherwise the setText line would throw.
     */
    public CancelInfoPop(Context context) {
        super(context);
        binding.tvContent.setText(StringUtil.initAssets(context, "cancel_info.txt"));
    }

    @Override
    public void onViewCreated(View contentView) {
        binding = CancelInfoPopBinding.bind(getContentView());
    }

    @Override
    protected void initContentView() {
        setContentView(createPopupById(R.layout.cancel_info_pop));
        setPopupGravity(Gravity.CENTER);
        // Height is capped at 80% of the screen and width set to 90%. For example, a 2000 by 1000
        // screen gives at most 1600 high and exactly 900 wide.
        setMaxHeight((int) (ScreenUtil.getScreenHeight(context) * 0.8));
        setWidth((int) (ScreenUtil.getScreenWidth(context) * 0.9));
        setBackground(R.color.black_t50);
    }

    @Override
    protected void initView() {
        binding.tvDisagree.setOnClickListener(v -> dismiss());
        // Agree marks the check image, tells the listener and then closes. Disagree only closes,
        // so the listener never hears of it.
        binding.llAgree.setOnClickListener(v -> {
            binding.imgChose.setImageResource(R.mipmap.circle_white_s);
            if (onClose != null) {
                onClose.cancel();
            }
            dismiss();
        });
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public boolean onOutSideTouch(MotionEvent event, boolean eventOutSide, boolean keyboardShowing) {
        return false;
    }

    public void setOnClose(OnClose onClose) {
        this.onClose = onClose;
    }

    public interface OnClose {
        void cancel();
    }
}
