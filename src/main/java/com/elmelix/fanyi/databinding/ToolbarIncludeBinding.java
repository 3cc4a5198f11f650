/*
 * Wraps the toolbar_include layout, whose root view is itself a TitleBar, so the binding has no
 * child lookups and getRoot and titleBar return the same object. Other bindings call bind on the
 * view found under their include_toolbar id, which makes that view's type a requirement of theirs.
 */
package com.elmelix.fanyi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.elmelix.fanyi.R;

public final class ToolbarIncludeBinding implements ViewBinding {
  @NonNull
  private final com.elmelix.fanyi.widget.TitleBar rootView;

  @NonNull
  public final com.elmelix.fanyi.widget.TitleBar titleBar;

  private ToolbarIncludeBinding(@NonNull com.elmelix.fanyi.widget.TitleBar rootView,
      @NonNull com.elmelix.fanyi.widget.TitleBar titleBar) {
    this.rootView = rootView;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public com.elmelix.fanyi.widget.TitleBar getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarIncludeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarIncludeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.toolbar_include, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarIncludeBinding bind(@NonNull View rootView) {
    // There is no findViewById call to fail first, so a null root is rejected explicitly; the
    // message is only the parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any root that is not a TitleBar throws ClassCastException here, which is how a wrong element
    // under an include id surfaces.
    com.elmelix.fanyi.widget.TitleBar titleBar = (com.elmelix.fanyi.widget.TitleBar) rootView;

    return new ToolbarIncludeBinding((com.elmelix.fanyi.widget.TitleBar) rootView, titleBar);
  }
}
