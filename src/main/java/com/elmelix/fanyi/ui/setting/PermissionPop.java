package com.elmelix.fanyi.ui.setting;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elmelix.fanyi.R;
import com.elmelix.fanyi.base.BasePop;
import com.elmelix.fanyi.util.ScreenUtil;

import java.util.List;

/**
 * Explains, at the top of the screen while the system asks, why each permission is needed. The
 * caller dismisses it once the request has been answered.
 */
public class PermissionPop extends BasePop {

    LinearLayout llPermission;

    public PermissionPop(Context context, List<PermissionEntity> entities) {
        super(context);
        // llPermission is set during super(), before any field initializer of this class would
        // run, so it carries none.
        LayoutInflater inflater = LayoutInflater.from(context);
        for (PermissionEntity entity : entities) {
            View item = inflater.inflate(R.layout.permission_pop_item, llPermission, false);
            TextView tvName = item.findViewById(R.id.tv_permission_name);
            TextView tvDesc = item.findViewById(R.id.tv_permission_desc);
            tvName.setText(entity.getName());
            tvDesc.setText(entity.getDesc());
            llPermission.addView(item);
        }
    }

    @Override
    protected void initContentView() {
        setContentView(createPopupById(R.layout.permission_pop));
        setPopupGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setWidth((int) (ScreenUtil.getScreenWidth(context) * 0.92));
        setOffsetY(ScreenUtil.getStatusHeight(context));
        // No dimming: the system's permission dialog is the thing to answer.
        setBackground(0);
    }

    @Override
    protected void initView() {
        llPermission = findViewById(R.id.ll_permission);
    }
}
