/*
 * Binds cancel_info_pop's notice text, agree row, check image and disagree button to typed fields.
 * inflate builds the layout and hands its root to bind. bind checks the four ids in turn and
 * either returns a complete binding or throws an exception naming the first id not found.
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
 * Binding for cancel_info_pop: the notice text, the agree row with its check image and the
 * disagree button. The root must be a LinearLayout.
 */
public final class CancelInfoPopBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgChose;

  @NonNull
  public final LinearLayout llAgree;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvDisagree;

  private CancelInfoPopBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgChose,
      @NonNull LinearLayout llAgree, @NonNull TextView tvContent, @NonNull TextView tvDisagree) {
    this.rootView = rootView;
    this.imgChose = imgChose;
    this.llAgree = llAgree;
    this.tvContent = tvContent;
    this.tvDisagree = tvDisagree;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CancelInfoPopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CancelInfoPopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so inflate returns the popup's root; the explicit addView below does
    // the attaching when asked.
    View root = inflater.inflate(R.layout.cancel_info_pop, parent, false);
    // A true flag needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CancelInfoPopBinding bind(@NonNull View rootView) {
    int id;
    // A missing view breaks out of this block with id still set to that view's id; falling through
    // to the return means all four views were found.
    missingId: {
      id = R.id.img_chose;
      ImageView imgChose = rootView.findViewById(id);
      if (imgChose == null) {
        break missingId;
      }

      id = R.id.ll_agree;
      LinearLayout llAgree = rootView.findViewById(id);
      if (llAgree == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_disagree;
      TextView tvDisagree = rootView.findViewById(id);
      if (tvDisagree == null) {
        break missingId;
      }

      // Casts the root, so the layout's top element has to be a LinearLayout or this throws
      // ClassCastException.
      return new CancelInfoPopBinding((LinearLayout) rootView, imgChose, llAgree, tvContent,
          tvDisagree);
    }
    // Converts the numeric id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
