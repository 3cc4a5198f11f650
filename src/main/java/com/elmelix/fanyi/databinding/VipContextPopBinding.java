/*
 * Binds the vip_context_pop layout, rooted at a LinearLayout, to its three text views. inflate
 * produces the root and passes it to bind, which finds tv_agree, tv_cancel and tv_vip_context in
 * that order. bind returns the holder only when all three are found; otherwise it throws a
 * NullPointerException naming the first missing ID.
 */
package com.elmelix.fanyi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.elmelix.fanyi.R;

/**
 * 弹窗 显示 vip 数据
 * */

public final class VipContextPopBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvAgree;

    @NonNull
    public final TextView tvCancel;

    @NonNull
    public final TextView tvVipContext;

    private VipContextPopBinding(@NonNull LinearLayout rootView, @NonNull TextView tvAgree,
            @NonNull TextView tvCancel, @NonNull TextView tvVipContext) {
        this.rootView = rootView;
        this.tvAgree = tvAgree;
        this.tvCancel = tvCancel;
        this.tvVipContext = tvVipContext;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Same as the three-argument form, with no parent and no attaching.
     */
    @NonNull
    public static VipContextPopBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VipContextPopBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches here; addView below does, so a null parent with
        // attachToParent true fails there.
        View root = inflater.inflate(R.layout.vip_context_pop, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VipContextPopBinding bind(@NonNull View rootView) {
        int id;
        // id is updated before every lookup, so a break leaves it pointing at the absent view. For
        // example, if only tv_cancel is missing, the message names tv_cancel.
        missingId: {
            id = R.id.tv_agree;
            TextView tvAgree = rootView.findViewById(id);
            if (tvAgree == null) {
                break missingId;
            }

            id = R.id.tv_cancel;
            TextView tvCancel = rootView.findViewById(id);
            if (tvCancel == null) {
                break missingId;
            }

            id = R.id.tv_vip_context;
            TextView tvVipContext = rootView.findViewById(id);
            if (tvVipContext == null) {
                break missingId;
            }

            // The root is cast only after all lookups succeed, so a wrong root type surfaces here
            // as ClassCastException.
            return new VipContextPopBinding((LinearLayout) rootView, tvAgree, tvCancel,
                    tvVipContext);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
