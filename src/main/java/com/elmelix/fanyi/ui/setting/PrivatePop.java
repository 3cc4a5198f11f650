package com.elmelix.fanyi.ui.setting;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elmelix.fanyi.R;
import com.elmelix.fanyi.base.BasePop;
import com.elmelix.fanyi.util.MainUtil;
import com.elmelix.fanyi.util.ScreenUtil;

/**
 * Privacy summary shown before the app does anything else. It links to the user agreement and the
 * privacy policy and offers three ways out: agree, disagree, or browse without agreeing. Neither
 * the back key nor a touch outside closes it.
 */
public class PrivatePop extends BasePop {

    TextView tvContent;
    TextView tvUserLink;
    TextView tvPrivateLink;
    TextView tvAgree;
    TextView tvDisagree;
    TextView tvBrowse;
    public OnClose onClose;

    public PrivatePop(Context context) {
        super(context);
    }

    @Override
    protected void initContentView() {
        setContentView(createPopupById(R.layout.private_pop));
        setPopupGravity(Gravity.CENTER);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setWidth((int) (ScreenUtil.getScreenWidth(context) * 0.85));
        setBackground(R.color.black_t50);
    }

    @Override
    protected void initView() {
        tvContent = findViewById(R.id.tv_private_content);
        tvUserLink = findViewById(R.id.tv_user_link);
        tvPrivateLink = findViewById(R.id.tv_private_link);
        tvAgree = findViewById(R.id.tv_private_agree);
        tvDisagree = findViewById(R.id.tv_private_disagree);
        tvBrowse = findViewById(R.id.tv_private_browse);

        // The summary names the app through the same "xxxx" placeholder as the agreement texts.
        String content = context.getResources().getString(R.string.screens_private_pop_content)
                .replace("xxxx", context.getResources().getString(R.string.app_name));
        tvContent.setText(content);

        tvUserLink.setOnClickListener(v -> openScreen(UserActivity.class));
        tvPrivateLink.setOnClickListener(v -> openScreen(PrivateActivity.class));

        tvAgree.setOnClickListener(v -> {
            // Stored before the callback, so whatever the callback starts already sees consent.
            MainUtil.getInstance().putBoolean("show_private", false);
            dismiss();
            if (onClose != null) {
                onClose.agree();
            }
        });
        tvDisagree.setOnClickListener(v -> {
            dismiss();
            if (onClose != null) {
                onClose.disagree();
            }
        });
        tvBrowse.setOnClickListener(v -> {
            dismiss();
            if (onClose != null) {
                onClose.disagree_in();
            }
        });
    }

    private void openScreen(Class<?> clazz) {
        context.startActivity(new Intent(context, clazz));
    }

    /**
     * Both hooks return false, so only the three buttons close the pop.
     */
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
        void agree();

        void disagree();

        void disagree_in();
    }
}
