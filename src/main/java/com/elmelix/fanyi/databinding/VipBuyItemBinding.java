/*
 * Binds the vip_buy_item layout, whose root is a FrameLayout, to typed fields for one membership
 * product entry. Callers either inflate the layout, which hands the new root to bind, or pass an
 * already inflated root to bind directly. bind looks up each child by ID and builds the immutable
 * holder only when all six are present; otherwise it throws, naming the first missing ID.
 */
package com.elmelix.fanyi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.elmelix.fanyi.R;

/**
 * 会员商品 item
 * */

public final class VipBuyItemBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * The same object as rootView, since bind takes it from the root itself rather than from a
     * child lookup.
     */
    @NonNull
    public final FrameLayout flItem;

    @NonNull
    public final ImageView imgBg;

    @NonNull
    public final TextView tvInfo;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvOriginalPrice;

    @NonNull
    public final TextView tvPrice;

    @NonNull
    public final TextView tvTime;

    private VipBuyItemBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout flItem,
            @NonNull ImageView imgBg, @NonNull TextView tvInfo, @NonNull TextView tvName,
            @NonNull TextView tvOriginalPrice, @NonNull TextView tvPrice,
            @NonNull TextView tvTime) {
        this.rootView = rootView;
        this.flItem = flItem;
        this.imgBg = imgBg;
        this.tvInfo = tvInfo;
        this.tvName = tvName;
        this.tvOriginalPrice = tvOriginalPrice;
        this.tvPrice = tvPrice;
        this.tvTime = tvTime;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent, so the root is not attached and gets no layout params from a
     * container.
     */
    @NonNull
    public static VipBuyItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VipBuyItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent while attaching is false lets the inflater build layout params for that
        // parent. Attaching is done by hand below, so when attachToParent is true, parent must be
        // non-null.
        View root = inflater.inflate(R.layout.vip_buy_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VipBuyItemBinding bind(@NonNull View rootView) {
        // The cast runs before any lookup, so a root that is not a FrameLayout fails with
        // ClassCastException rather than the missing-ID error.
        FrameLayout flItem = (FrameLayout) rootView;

        int id;
        // Each failed lookup breaks out of this block with id still holding the ID that was not
        // found. The checks run in a fixed order, so with both img_bg and tv_price absent, the
        // message names img_bg.
        missingId: {
            id = R.id.img_bg;
            ImageView imgBg = rootView.findViewById(id);
            if (imgBg == null) {
                break missingId;
            }

            id = R.id.tv_info;
            TextView tvInfo = rootView.findViewById(id);
            if (tvInfo == null) {
                break missingId;
            }

            id = R.id.tv_name;
            TextView tvName = rootView.findViewById(id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tv_original_price;
            TextView tvOriginalPrice = rootView.findViewById(id);
            if (tvOriginalPrice == null) {
                break missingId;
            }

            id = R.id.tv_price;
            TextView tvPrice = rootView.findViewById(id);
            if (tvPrice == null) {
                break missingId;
            }

            id = R.id.tv_time;
            TextView tvTime = rootView.findViewById(id);
            if (tvTime == null) {
                break missingId;
            }

            return new VipBuyItemBinding((FrameLayout) rootView, flItem, imgBg, tvInfo, tvName,
                    tvOriginalPrice, tvPrice, tvTime);
        }
        // getResourceName turns the numeric ID into its full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
