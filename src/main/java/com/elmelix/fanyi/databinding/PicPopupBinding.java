/*
 * Binds pic_popup's gallery and camera buttons and its source and target language texts to typed
 * fields. inflate builds the layout and passes its root to bind. bind checks tv_from, tv_pic,
 * tv_take_pic and tv_to in order and either returns a full binding or throws, naming the first one
 * absent.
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
 * Binding for pic_popup: gallery and camera buttons and the photo language pair. The root must
 * be a LinearLayout.
 */
public final class PicPopupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvFrom;

  @NonNull
  public final TextView tvPic;

  @NonNull
  public final TextView tvTakePic;

  @NonNull
  public final TextView tvTo;

  private PicPopupBinding(@NonNull LinearLayout rootView, @NonNull TextView tvFrom,
      @NonNull TextView tvPic, @NonNull TextView tvTakePic, @NonNull TextView tvTo) {
    this.rootView = rootView;
    this.tvFrom = tvFrom;
    this.tvPic = tvPic;
    this.tvTakePic = tvTakePic;
    this.tvTo = tvTo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PicPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PicPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only shapes layout params. The view is attached below when
    // attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.pic_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PicPopupBinding bind(@NonNull View rootView) {
    // Keeps the id under lookup so the code after the block can report it.
    int id;
    missingId: {
      id = R.id.tv_from;
      TextView tvFrom = rootView.findViewById(id);
      if (tvFrom == null) {
        break missingId;
      }

      id = R.id.tv_pic;
      TextView tvPic = rootView.findViewById(id);
      if (tvPic == null) {
        break missingId;
      }

      id = R.id.tv_take_pic;
      TextView tvTakePic = rootView.findViewById(id);
      if (tvTakePic == null) {
        break missingId;
      }

      id = R.id.tv_to;
      TextView tvTo = rootView.findViewById(id);
      if (tvTo == null) {
        break missingId;
      }

      // Reached only when all four views exist; the root must be a LinearLayout for this cast.
      return new PicPopupBinding((LinearLayout) rootView, tvFrom, tvPic, tvTakePic, tvTo);
    }
    // Builds the error text from the failing id's resource name rather than its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
