/*
 * Gives typed access to the user_info_activity layout: a round avatar image, an included toolbar,
 * three row layouts and seven text views, under a RelativeLayout root. bind checks each view by id
 * in field order, wraps the include in its own binding as soon as its root is found, and reports
 * the first missing view by id. rlContent is not looked up but is the root itself, so it and
 * getRoot return the same object.
 */
package com.elmelix.fanyi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.elmelix.fanyi.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class UserInfoActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CircleImageView imgUserHead;

  /**
   * Wraps the view found under include_toolbar, which must itself be a TitleBar for that binding
   * to build.
   */
  @NonNull
  public final ToolbarIncludeBinding includeToolbar;

  @NonNull
  public final LinearLayout llHead;

  @NonNull
  public final LinearLayout llNickname;

  @NonNull
  public final LinearLayout llSex;

  /**
   * Same object as the root; bind assigns it from rootView instead of searching for it.
   */
  @NonNull
  public final RelativeLayout rlContent;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvId;

  @NonNull
  public final TextView tvLogout;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvPwd;

  @NonNull
  public final TextView tvSex;

  private UserInfoActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull CircleImageView imgUserHead, @NonNull ToolbarIncludeBinding includeToolbar,
      @NonNull LinearLayout llHead, @NonNull LinearLayout llNickname, @NonNull LinearLayout llSex,
      @NonNull RelativeLayout rlContent, @NonNull TextView tvCancel, @NonNull TextView tvId,
      @NonNull TextView tvLogout, @NonNull TextView tvName, @NonNull TextView tvNickname,
      @NonNull TextView tvPwd, @NonNull TextView tvSex) {
    this.rootView = rootView;
    this.imgUserHead = imgUserHead;
    this.includeToolbar = includeToolbar;
    this.llHead = llHead;
    this.llNickname = llNickname;
    this.llSex = llSex;
    this.rlContent = rlContent;
    this.tvCancel = tvCancel;
    this.tvId = tvId;
    this.tvLogout = tvLogout;
    this.tvName = tvName;
    this.tvNickname = tvNickname;
    this.tvPwd = tvPwd;
    this.tvSex = tvSex;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserInfoActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserInfoActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the parent only supplies layout params; a null parent with
    // attachToParent true makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.user_info_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserInfoActivityBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // Lookups run in field order, so with several views absent only the first is reported, and
      // nothing after it is searched.
      id = R.id.img_user_head;
      CircleImageView imgUserHead = rootView.findViewById(id);
      if (imgUserHead == null) {
        break missingId;
      }

      id = R.id.include_toolbar;
      View includeToolbar = rootView.findViewById(id);
      if (includeToolbar == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups, so a root under include_toolbar that is
      // not a TitleBar throws ClassCastException even if later views are also absent.
      ToolbarIncludeBinding binding_includeToolbar = ToolbarIncludeBinding.bind(includeToolbar);

      id = R.id.ll_head;
      LinearLayout llHead = rootView.findViewById(id);
      if (llHead == null) {
        break missingId;
      }

      id = R.id.ll_nickname;
      LinearLayout llNickname = rootView.findViewById(id);
      if (llNickname == null) {
        break missingId;
      }

      id = R.id.ll_sex;
      LinearLayout llSex = rootView.findViewById(id);
      if (llSex == null) {
        break missingId;
      }

      // No lookup and no id update; a root that is not a RelativeLayout throws ClassCastException
      // here, before the text views are checked.
      RelativeLayout rlContent = (RelativeLayout) rootView;

      id = R.id.tv_cancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_id;
      TextView tvId = rootView.findViewById(id);
      if (tvId == null) {
        break missingId;
      }

      id = R.id.tv_logout;
      TextView tvLogout = rootView.findViewById(id);
      if (tvLogout == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      TextView tvNickname = rootView.findViewById(id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tv_pwd;
      TextView tvPwd = rootView.findViewById(id);
      if (tvPwd == null) {
        break missingId;
      }

      id = R.id.tv_sex;
      TextView tvSex = rootView.findViewById(id);
      if (tvSex == null) {
        break missingId;
      }

      // The root appears twice, as the binding root and as rlContent.
      return new UserInfoActivityBinding((RelativeLayout) rootView, imgUserHead,
          binding_includeToolbar, llHead, llNickname, llSex, rlContent, tvCancel, tvId, tvLogout,
          tvName, tvNickname, tvPwd, tvSex);
    }
    // For example, if tv_logout is the first absent view, id equals R.id.tv_logout and the message
    // names its resource; a ClassCastException from the nested bind never reaches this line.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
