/*
 * Binds the web_activity layout, rooted at a LinearLayout, to an included toolbar and a
 * TBSWebView. bind finds the include's root view by ID and wraps it in its own
 * ToolbarIncludeBinding, then looks up the web view. The outer holder is created only after both
 * steps, and a missing ID throws a NullPointerException naming it.
 */
package com.elmelix.fanyi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.elmelix.fanyi.R;
import com.elmelix.fanyi.widget.TBSWebView;

/**
 * 加载页面 Activity
 * */

public final class WebActivityBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * A nested binding over the included layout rather than a plain view, so the toolbar's
     * children are reached through it.
     */
    @NonNull
    public final ToolbarIncludeBinding includeToolbar;

    @NonNull
    public final TBSWebView webView;

    private WebActivityBinding(@NonNull LinearLayout rootView,
            @NonNull ToolbarIncludeBinding includeToolbar, @NonNull TBSWebView webView) {
        this.rootView = rootView;
        this.includeToolbar = includeToolbar;
        this.webView = webView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WebActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WebActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.web_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WebActivityBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.include_toolbar;
            // The include's ID is looked up as a plain View, because the included layout's child
            // types are handled by its nested binding class.
            View includeToolbar = rootView.findViewById(id);
            if (includeToolbar == null) {
                break missingId;
            }
            // This binds before web_view is checked, so the nested bind runs even when the web
            // view later turns out to be missing.
            ToolbarIncludeBinding binding_includeToolbar = ToolbarIncludeBinding.bind(includeToolbar);

            id = R.id.web_view;
            // The cast to TBSWebView happens at assignment, so a view of another type here throws
            // ClassCastException.
            TBSWebView webView = rootView.findViewById(id);
            if (webView == null) {
                break missingId;
            }

            return new WebActivityBinding((LinearLayout) rootView, binding_includeToolbar, webView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
