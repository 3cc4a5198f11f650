/*
 * Binds the zoom_in_activity layout, rooted at a LinearLayout, to a back image and a content text
 * view. inflate builds the view tree and passes the root to bind, which looks up img_back and then
 * tv_content. bind returns the holder only when both exist; otherwise the first absent ID is named
 * in a NullPointerException.
 */
package com.elmelix.fanyi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.elmelix.fanyi.R;

/**
 * 全屏放大文字
 * */

public final class ZoomInActivityBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView imgBack;

    @NonNull
    public final TextView tvContent;

    private ZoomInActivityBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgBack,
            @NonNull TextView tvContent) {
        this.rootView = rootView;
        this.imgBack = imgBack;
        this.tvContent = tvContent;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ZoomInActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached, with no parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZoomInActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is left to addView below, which needs a non-null parent.
        View root = inflater.inflate(R.layout.zoom_in_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZoomInActivityBinding bind(@NonNull View rootView) {
        int id;
        // If both views are missing, img_back is checked first, so the message names img_back.
        missingId: {
            id = R.id.img_back;
            ImageView imgBack = rootView.findViewById(id);
            if (imgBack == null) {
                break missingId;
            }

            id = R.id.tv_content;
            TextView tvContent = rootView.findViewById(id);
            if (tvContent == null) {
                break missingId;
            }

            return new ZoomInActivityBinding((LinearLayout) rootView, imgBack, tvContent);
        }
        // getResourceName gives the full resource name for the missing ID.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
