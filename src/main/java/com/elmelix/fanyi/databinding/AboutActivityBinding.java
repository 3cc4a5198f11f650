/*
 * Ties the views of the about_activity layout to typed fields so the screen can reach its title
 * bar, version text, agreement rows, feedback row and filing row without lookups. Callers either
 * inflate, which builds the layout and hands the root to bind, or call bind on a view tree they
 * already hold. bind looks up each required id in a fixed order and either returns a filled
 * binding or throws, so every looked-up view is non-null once a binding exists.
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
 * Binding for about_activity: title bar, version, agreement rows, feedback and the filing number
 * row. The root must be a LinearLayout.
 */
public final class AboutActivityBinding implements ViewBinding {
  /**
   * Exposed only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The include's root view is passed to ToolbarIncludeBinding.bind, so the title bar's own child
   * views are resolved there rather than here.
   */
  @NonNull
  public final ToolbarIncludeBinding includeToolbar;

  @NonNull
  public final LinearLayout llNo;

  @NonNull
  public final TextView tvChildren;

  @NonNull
  public final TextView tvFeedback;

  @NonNull
  public final TextView tvNo;

  @NonNull
  public final TextView tvPermissions;

  @NonNull
  public final TextView tvPersonInfo;

  @NonNull
  public final TextView tvPrivate;

  @NonNull
  public final TextView tvThirdInfo;

  @NonNull
  public final TextView tvUser;

  @NonNull
  public final TextView tvVersion;

  private AboutActivityBinding(@NonNull LinearLayout rootView,
      @NonNull ToolbarIncludeBinding includeToolbar, @NonNull LinearLayout llNo,
      @NonNull TextView tvChildren, @NonNull TextView tvFeedback, @NonNull TextView tvNo,
      @NonNull TextView tvPermissions, @NonNull TextView tvPersonInfo, @NonNull TextView tvPrivate,
      @NonNull TextView tvThirdInfo, @NonNull TextView tvUser, @NonNull TextView tvVersion) {
    this.rootView = rootView;
    this.includeToolbar = includeToolbar;
    this.llNo = llNo;
    this.tvChildren = tvChildren;
    this.tvFeedback = tvFeedback;
    this.tvNo = tvNo;
    this.tvPermissions = tvPermissions;
    this.tvPersonInfo = tvPersonInfo;
    this.tvPrivate = tvPrivate;
    this.tvThirdInfo = tvThirdInfo;
    this.tvUser = tvUser;
    this.tvVersion = tvVersion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AboutActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a detached inflate: with no parent, the root's layout_ attributes are not
    // turned into layout params and the view is not added anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AboutActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attachToParent is true, so the parent only supplies
    // layout params and the call returns the layout's own root rather than the parent. The
    // attaching is done by hand below so that bind receives that root.
    View root = inflater.inflate(R.layout.about_activity, parent, false);
    // A true flag needs a non-null parent; with a null parent, addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AboutActivityBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, after a break, it still holds the id that was not found.
    int id;
    // Each failed lookup breaks out of this labeled block to the error code below; reaching the
    // return means every view was found. Lookups run in the order shown, so when several ids are
    // missing only the first in this order is reported.
    missingId: {
      id = R.id.include_toolbar;
      View includeToolbar = rootView.findViewById(id);
      if (includeToolbar == null) {
        break missingId;
      }
      ToolbarIncludeBinding binding_includeToolbar = ToolbarIncludeBinding.bind(includeToolbar);

      id = R.id.ll_no;
      LinearLayout llNo = rootView.findViewById(id);
      if (llNo == null) {
        break missingId;
      }

      id = R.id.tv_children;
      TextView tvChildren = rootView.findViewById(id);
      if (tvChildren == null) {
        break missingId;
      }

      id = R.id.tv_feedback;
      TextView tvFeedback = rootView.findViewById(id);
      if (tvFeedback == null) {
        break missingId;
      }

      id = R.id.tv_no;
      TextView tvNo = rootView.findViewById(id);
      if (tvNo == null) {
        break missingId;
      }

      id = R.id.tv_permissions;
      TextView tvPermissions = rootView.findViewById(id);
      if (tvPermissions == null) {
        break missingId;
      }

      id = R.id.tv_person_info;
      TextView tvPersonInfo = rootView.findViewById(id);
      if (tvPersonInfo == null) {
        break missingId;
      }

      id = R.id.tv_private;
      TextView tvPrivate = rootView.findViewById(id);
      if (tvPrivate == null) {
        break missingId;
      }

      id = R.id.tv_third_info;
      TextView tvThirdInfo = rootView.findViewById(id);
      if (tvThirdInfo == null) {
        break missingId;
      }

      id = R.id.tv_user;
      TextView tvUser = rootView.findViewById(id);
      if (tvUser == null) {
        break missingId;
      }

      id = R.id.tv_version;
      TextView tvVersion = rootView.findViewById(id);
      if (tvVersion == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type throws
      // ClassCastException here even though every id was found.
      return new AboutActivityBinding((LinearLayout) rootView, binding_includeToolbar, llNo,
          tvChildren, tvFeedback, tvNo, tvPermissions, tvPersonInfo, tvPrivate, tvThirdInfo, tvUser,
          tvVersion);
    }
    // getResourceName turns the numeric id into its full resource name, so the message says which
    // view is missing. For example, a layout without tv_version passes the first ten checks and
    // ends here with that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
