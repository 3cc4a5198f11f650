/*
 * Gives typed access to the translate_from sub-layout: an input field, a clear button, a language
 * row and three labels under a LinearLayout root. It can be inflated on its own, but it is also
 * bound from a parent layout's include, where bind receives the include's root and searches only
 * its subtree. bind requires all six views and reports the first missing one by id.
 */
package com.elmelix.fanyi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.elmelix.fanyi.R;

public final class TranslateFromBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etFromContent;

  @NonNull
  public final ImageView imgClear;

  @NonNull
  public final LinearLayout llLanguage;

  @NonNull
  public final TextView tvFrom;

  @NonNull
  public final TextView tvFromTitle;

  @NonNull
  public final TextView tvTo;

  private TranslateFromBinding(@NonNull LinearLayout rootView, @NonNull EditText etFromContent,
      @NonNull ImageView imgClear, @NonNull LinearLayout llLanguage, @NonNull TextView tvFrom,
      @NonNull TextView tvFromTitle, @NonNull TextView tvTo) {
    this.rootView = rootView;
    this.etFromContent = etFromContent;
    this.imgClear = imgClear;
    this.llLanguage = llLanguage;
    this.tvFrom = tvFrom;
    this.tvFromTitle = tvFromTitle;
    this.tvTo = tvTo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TranslateFromBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TranslateFromBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the parent only provides layout params; addView needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.translate_from, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TranslateFromBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // Lookups follow field order, so when several views are absent only the first, here
      // et_from_content, is reported.
      id = R.id.et_from_content;
      EditText etFromContent = rootView.findViewById(id);
      if (etFromContent == null) {
        break missingId;
      }

      id = R.id.img_clear;
      ImageView imgClear = rootView.findViewById(id);
      if (imgClear == null) {
        break missingId;
      }

      id = R.id.ll_language;
      LinearLayout llLanguage = rootView.findViewById(id);
      if (llLanguage == null) {
        break missingId;
      }

      id = R.id.tv_from;
      TextView tvFrom = rootView.findViewById(id);
      if (tvFrom == null) {
        break missingId;
      }

      id = R.id.tv_from_title;
      TextView tvFromTitle = rootView.findViewById(id);
      if (tvFromTitle == null) {
        break missingId;
      }

      id = R.id.tv_to;
      TextView tvTo = rootView.findViewById(id);
      if (tvTo == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other type throws ClassCastException here after all
      // lookups pass.
      return new TranslateFromBinding((LinearLayout) rootView, etFromContent, imgClear, llLanguage,
          tvFrom, tvFromTitle, tvTo);
    }
    // For example, if tv_to is the only view absent, id equals R.id.tv_to and the message carries
    // its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
