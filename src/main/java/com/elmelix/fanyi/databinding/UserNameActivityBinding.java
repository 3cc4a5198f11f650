/*
 * Gives typed access to the user_name_activity layout: a nickname field, a clear button and an
 * included toolbar under a LinearLayout root. Both inflate overloads end in bind, which finds each
 * view by id in field order and wraps the include's root in a ToolbarIncludeBinding. The first
 * absent view aborts with a NullPointerException naming its id.
 */
package com.elmelix.fanyi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.elmelix.fanyi.R;

public final class UserNameActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etNickname;

  @NonNull
  public final ImageView imgClear;

  @NonNull
  public final ToolbarIncludeBinding includeToolbar;

  private UserNameActivityBinding(@NonNull LinearLayout rootView, @NonNull EditText etNickname,
      @NonNull ImageView imgClear, @NonNull ToolbarIncludeBinding includeToolbar) {
    this.rootView = rootView;
    this.etNickname = etNickname;
    this.imgClear = imgClear;
    this.includeToolbar = includeToolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserNameActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserNameActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the parent only provides layout params; attaching is done by addView,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.user_name_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserNameActivityBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // The field input is checked first; if it is absent, the later views are never searched.
      id = R.id.et_nickname;
      EditText etNickname = rootView.findViewById(id);
      if (etNickname == null) {
        break missingId;
      }

      id = R.id.img_clear;
      ImageView imgClear = rootView.findViewById(id);
      if (imgClear == null) {
        break missingId;
      }

      id = R.id.include_toolbar;
      // Only the include's presence is checked here; its type is checked by the nested bind, which
      // casts it to TitleBar.
      View includeToolbar = rootView.findViewById(id);
      if (includeToolbar == null) {
        break missingId;
      }
      // A ClassCastException from this call leaves the method directly instead of going through
      // the missing-view report.
      ToolbarIncludeBinding binding_includeToolbar = ToolbarIncludeBinding.bind(includeToolbar);

      // A root that is not a LinearLayout throws ClassCastException here, after all three lookups
      // succeed.
      return new UserNameActivityBinding((LinearLayout) rootView, etNickname, imgClear,
          binding_includeToolbar);
    }
    // id holds the failed lookup: if only include_toolbar is absent, the message names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
