/*
 * Binds the vip_info_activity layout, rooted at a RelativeLayout, to typed references for its
 * thirteen child views, among them a RecyclerView and a CircleImageView from the hdodenhof
 * library. inflate creates the view tree and passes its root to bind. bind searches the tree for
 * each ID in a fixed order and stops at the first absent one; only when all thirteen are present
 * does it construct the holder. The fields are final and set once in the private constructor, so
 * getting references to a different tree means calling bind again.
 */
package com.elmelix.fanyi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.elmelix.fanyi.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * vip 信息展示
 * */

public final class VipInfoActivityBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final FrameLayout flTitle;

    @NonNull
    public final ImageView imgBack;

    /**
     * Typed as CircleImageView, so the view with ID img_user_head must be that class or a
     * subclass.
     */
    @NonNull
    public final CircleImageView imgUserHead;

    @NonNull
    public final ImageView imgVip;

    @NonNull
    public final ImageView imgVipContext;

    @NonNull
    public final LinearLayout llVipContext;

    @NonNull
    public final LinearLayout llVipInfo;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final RelativeLayout rlTop;

    @NonNull
    public final TextView tvBuy;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvVipContext;

    @NonNull
    public final TextView tvVipLeave;

    /**
     * Parameters follow the field order, and bind passes them in that same order. Adding a view
     * means updating the field, this signature and the call in bind together.
     */
    private VipInfoActivityBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout flTitle,
            @NonNull ImageView imgBack, @NonNull CircleImageView imgUserHead,
            @NonNull ImageView imgVip, @NonNull ImageView imgVipContext,
            @NonNull LinearLayout llVipContext, @NonNull LinearLayout llVipInfo,
            @NonNull RecyclerView recyclerView, @NonNull RelativeLayout rlTop,
            @NonNull TextView tvBuy, @NonNull TextView tvName, @NonNull TextView tvVipContext,
            @NonNull TextView tvVipLeave) {
        this.rootView = rootView;
        this.flTitle = flTitle;
        this.imgBack = imgBack;
        this.imgUserHead = imgUserHead;
        this.imgVip = imgVip;
        this.imgVipContext = imgVipContext;
        this.llVipContext = llVipContext;
        this.llVipInfo = llVipInfo;
        this.recyclerView = recyclerView;
        this.rlTop = rlTop;
        this.tvBuy = tvBuy;
        this.tvName = tvName;
        this.tvVipContext = tvVipContext;
        this.tvVipLeave = tvVipLeave;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Convenience form with no parent; the root is returned detached.
     */
    @NonNull
    public static VipInfoActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VipInfoActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Here parent only supplies layout params; the explicit addView below is the only
        // attaching step.
        View root = inflater.inflate(R.layout.vip_info_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VipInfoActivityBinding bind(@NonNull View rootView) {
        int id;
        // findViewById checks the root and all its descendants, so views nested at any depth are
        // found from the root. Each null result breaks out with id naming that view.
        missingId: {
            id = R.id.fl_title;
            FrameLayout flTitle = rootView.findViewById(id);
            if (flTitle == null) {
                break missingId;
            }

            id = R.id.img_back;
            ImageView imgBack = rootView.findViewById(id);
            if (imgBack == null) {
                break missingId;
            }

            id = R.id.img_user_head;
            // The assignment casts the found view to CircleImageView, so a different view type
            // under this ID throws ClassCastException instead of breaking out.
            CircleImageView imgUserHead = rootView.findViewById(id);
            if (imgUserHead == null) {
                break missingId;
            }

            id = R.id.img_vip;
            ImageView imgVip = rootView.findViewById(id);
            if (imgVip == null) {
                break missingId;
            }

            id = R.id.img_vip_context;
            ImageView imgVipContext = rootView.findViewById(id);
            if (imgVipContext == null) {
                break missingId;
            }

            id = R.id.ll_vip_context;
            LinearLayout llVipContext = rootView.findViewById(id);
            if (llVipContext == null) {
                break missingId;
            }

            // If ll_vip_info is absent, the six earlier lookups succeed and id holds
            // R.id.ll_vip_info at the break, so the exception message names that entry.
            id = R.id.ll_vip_info;
            LinearLayout llVipInfo = rootView.findViewById(id);
            if (llVipInfo == null) {
                break missingId;
            }

            id = R.id.recycler_view;
            RecyclerView recyclerView = rootView.findViewById(id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.rl_top;
            RelativeLayout rlTop = rootView.findViewById(id);
            if (rlTop == null) {
                break missingId;
            }

            id = R.id.tv_buy;
            TextView tvBuy = rootView.findViewById(id);
            if (tvBuy == null) {
                break missingId;
            }

            id = R.id.tv_name;
            TextView tvName = rootView.findViewById(id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tv_vip_context;
            TextView tvVipContext = rootView.findViewById(id);
            if (tvVipContext == null) {
                break missingId;
            }

            id = R.id.tv_vip_leave;
            TextView tvVipLeave = rootView.findViewById(id);
            if (tvVipLeave == null) {
                break missingId;
            }

            // The root is cast to RelativeLayout only at this point, after every child has been
            // found.
            return new VipInfoActivityBinding((RelativeLayout) rootView, flTitle, imgBack,
                    imgUserHead, imgVip, imgVipContext, llVipContext, llVipInfo, recyclerView,
                    rlTop, tvBuy, tvName, tvVipContext, tvVipLeave);
        }
        // This is reached only through a break, so id is always the ID of the lookup that returned
        // null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
