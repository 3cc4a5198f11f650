/*
 * Wraps the line_horizontal layout's root as a plain View, with no children to look up and no
 * cast, so any view type inflated from that layout is accepted.
 */
package com.elmelix.fanyi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.elmelix.fanyi.R;

public final class LineHorizontalBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private LineHorizontalBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LineHorizontalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LineHorizontalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters here; attachment comes from the addView below.
    View root = inflater.inflate(R.layout.line_horizontal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LineHorizontalBinding bind(@NonNull View rootView) {
    // This null check is the only validation bind performs; a non-null root of any class always
    // yields an instance.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new LineHorizontalBinding(rootView);
  }
}
