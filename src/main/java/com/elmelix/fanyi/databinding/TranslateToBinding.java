/*
 * Gives typed access to the translate_to sub-layout: a frame, three image buttons, a radio group
 * with four radio buttons, an editable result field and a title, under a LinearLayout root. The
 * llToInfo field is not looked up but is the root itself, so it and getRoot return the same
 * object. bind checks every other view by id in field order and reports the first missing one. It
 * is also called by a parent binding on the root of an include.
 */
package com.elmelix.fanyi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.elmelix.fanyi.R;

public final class TranslateToBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ImageView imgCollect;

  @NonNull
  public final ImageView imgCopy;

  @NonNull
  public final ImageView imgZoomIn;

  /**
   * Always the same object as the root; bind assigns it from rootView, so it can never trigger the
   * missing-view error.
   */
  @NonNull
  public final LinearLayout llToInfo;

  @NonNull
  public final RadioButton radio1;

  @NonNull
  public final RadioButton radio2;

  @NonNull
  public final RadioButton radio3;

  @NonNull
  public final RadioButton radio4;

  @NonNull
  public final RadioGroup sourceRadio;

  @NonNull
  public final EditText tvToContent;

  @NonNull
  public final TextView tvToTitle;

  private TranslateToBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout container,
      @NonNull ImageView imgCollect, @NonNull ImageView imgCopy, @NonNull ImageView imgZoomIn,
      @NonNull LinearLayout llToInfo, @NonNull RadioButton radio1, @NonNull RadioButton radio2,
      @NonNull RadioButton radio3, @NonNull RadioButton radio4, @NonNull RadioGroup sourceRadio,
      @NonNull EditText tvToContent, @NonNull TextView tvToTitle) {
    this.rootView = rootView;
    this.container = container;
    this.imgCollect = imgCollect;
    this.imgCopy = imgCopy;
    this.imgZoomIn = imgZoomIn;
    this.llToInfo = llToInfo;
    this.radio1 = radio1;
    this.radio2 = radio2;
    this.radio3 = radio3;
    this.radio4 = radio4;
    this.sourceRadio = sourceRadio;
    this.tvToContent = tvToContent;
    this.tvToTitle = tvToTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TranslateToBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TranslateToBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the parent only supplies layout params; attachToParent true with a
    // null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.translate_to, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TranslateToBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // Each lookup overwrites id before searching, so id always names the view currently being
      // sought.
      id = R.id.container;
      FrameLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.img_collect;
      ImageView imgCollect = rootView.findViewById(id);
      if (imgCollect == null) {
        break missingId;
      }

      id = R.id.img_copy;
      ImageView imgCopy = rootView.findViewById(id);
      if (imgCopy == null) {
        break missingId;
      }

      id = R.id.img_zoom_in;
      ImageView imgZoomIn = rootView.findViewById(id);
      if (imgZoomIn == null) {
        break missingId;
      }

      // No lookup and no id update here; a non-LinearLayout root throws ClassCastException on this
      // line, before any radio button is checked.
      LinearLayout llToInfo = (LinearLayout) rootView;

      // Each radio button is searched anywhere under the root; bind does not check that it sits
      // inside sourceRadio.
      id = R.id.radio_1;
      RadioButton radio1 = rootView.findViewById(id);
      if (radio1 == null) {
        break missingId;
      }

      id = R.id.radio_2;
      RadioButton radio2 = rootView.findViewById(id);
      if (radio2 == null) {
        break missingId;
      }

      id = R.id.radio_3;
      RadioButton radio3 = rootView.findViewById(id);
      if (radio3 == null) {
        break missingId;
      }

      id = R.id.radio_4;
      RadioButton radio4 = rootView.findViewById(id);
      if (radio4 == null) {
        break missingId;
      }

      id = R.id.source_radio;
      RadioGroup sourceRadio = rootView.findViewById(id);
      if (sourceRadio == null) {
        break missingId;
      }

      id = R.id.tv_to_content;
      EditText tvToContent = rootView.findViewById(id);
      if (tvToContent == null) {
        break missingId;
      }

      id = R.id.tv_to_title;
      TextView tvToTitle = rootView.findViewById(id);
      if (tvToTitle == null) {
        break missingId;
      }

      // The root is passed twice, once as the binding root and once as llToInfo.
      return new TranslateToBinding((LinearLayout) rootView, container, imgCollect, imgCopy,
          imgZoomIn, llToInfo, radio1, radio2, radio3, radio4, sourceRadio, tvToContent, tvToTitle);
    }
    // If radio_3 is the first absent view, id equals R.id.radio_3 and the message names that
    // resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
