/*
 * Binds my_fragment's views to typed fields: the ad container, VIP block, user head image and
 * name, login row, info text, and the about, feedback, no-ad and user-info rows. A fragment can
 * inflate it, which creates the layout and passes the root to bind, or it can bind a view it
 * already has. bind checks eleven ids in a fixed order and throws on the first absent one, so a
 * returned binding has every view field set.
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
import androidx.viewbinding.ViewBinding;

import com.elmelix.fanyi.R;

/**
 * Binding for my_fragment: the login/user row, the VIP and no-ad rows, feedback, about and the
 * ad container. The root must be a LinearLayout.
 */
public final class MyFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final FrameLayout flVip;

  @NonNull
  public final ImageView imgUserHead;

  @NonNull
  public final LinearLayout llAbout;

  @NonNull
  public final LinearLayout llFeedback;

  @NonNull
  public final LinearLayout llNoAd;

  @NonNull
  public final LinearLayout llUserInfo;

  /**
   * Held as a RelativeLayout, so the rl_login view must be a RelativeLayout or a subclass;
   * otherwise the lookup throws ClassCastException.
   */
  @NonNull
  public final RelativeLayout rlLogin;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvLogin;

  @NonNull
  public final TextView tvName;

  private MyFragmentBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout container,
      @NonNull FrameLayout flVip, @NonNull ImageView imgUserHead, @NonNull LinearLayout llAbout,
      @NonNull LinearLayout llFeedback, @NonNull LinearLayout llNoAd,
      @NonNull LinearLayout llUserInfo, @NonNull RelativeLayout rlLogin, @NonNull TextView tvInfo,
      @NonNull TextView tvLogin, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.container = container;
    this.flVip = flVip;
    this.imgUserHead = imgUserHead;
    this.llAbout = llAbout;
    this.llFeedback = llFeedback;
    this.llNoAd = llNoAd;
    this.llUserInfo = llUserInfo;
    this.rlLogin = rlLogin;
    this.tvInfo = tvInfo;
    this.tvLogin = tvLogin;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate: with no parent, the root's layout_ attributes are ignored because there is
    // no container to build layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, supplies layout params; attaching waits for the addView below.
    View root = inflater.inflate(R.layout.my_fragment, parent, false);
    // A true flag with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyFragmentBinding bind(@NonNull View rootView) {
    // Updated before each of the eleven lookups, so a break leaves the failing id in it.
    int id;
    // Labeled block: every break jumps past the return to the exception code, and only a full pass
    // builds the binding.
    missingId: {
      id = R.id.container;
      // findViewById searches the root and its descendants and returns the first view with this
      // id, or null, which triggers the break.
      FrameLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.fl_vip;
      FrameLayout flVip = rootView.findViewById(id);
      if (flVip == null) {
        break missingId;
      }

      id = R.id.img_user_head;
      ImageView imgUserHead = rootView.findViewById(id);
      if (imgUserHead == null) {
        break missingId;
      }

      id = R.id.ll_about;
      LinearLayout llAbout = rootView.findViewById(id);
      if (llAbout == null) {
        break missingId;
      }

      id = R.id.ll_feedback;
      LinearLayout llFeedback = rootView.findViewById(id);
      if (llFeedback == null) {
        break missingId;
      }

      id = R.id.ll_no_ad;
      LinearLayout llNoAd = rootView.findViewById(id);
      if (llNoAd == null) {
        break missingId;
      }

      id = R.id.ll_user_info;
      LinearLayout llUserInfo = rootView.findViewById(id);
      if (llUserInfo == null) {
        break missingId;
      }

      id = R.id.rl_login;
      RelativeLayout rlLogin = rootView.findViewById(id);
      if (rlLogin == null) {
        break missingId;
      }

      id = R.id.tv_info;
      TextView tvInfo = rootView.findViewById(id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tv_login;
      TextView tvLogin = rootView.findViewById(id);
      if (tvLogin == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      // The root cast requires my_fragment's top element to be a LinearLayout.
      return new MyFragmentBinding((LinearLayout) rootView, container, flVip, imgUserHead, llAbout,
          llFeedback, llNoAd, llUserInfo, rlLogin, tvInfo, tvLogin, tvName);
    }
    // Turns the int id into its resource name. For example, a layout lacking fl_vip stops at the
    // second lookup, and the message names fl_vip.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
