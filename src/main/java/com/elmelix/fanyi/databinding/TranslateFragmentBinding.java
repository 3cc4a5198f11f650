/*
 * Gives typed access to the translate_fragment layout: four image views found directly, plus four
 * included sub-layouts that are each wrapped in their own binding. bind checks the plain views
 * first, then for each include finds its root by id and passes it to that binding's bind, so
 * nested bindings are built before this one. A missing view at this level raises a
 * NullPointerException naming its id; anything a nested bind throws propagates unchanged. The root
 * must be a LinearLayout.
 */
package com.elmelix.fanyi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.elmelix.fanyi.R;

public final class TranslateFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgTakePic;

  @NonNull
  public final ImageView imgTakePicMore;

  @NonNull
  public final ImageView imgTranslate;

  @NonNull
  public final ImageView imgVoice;

  @NonNull
  public final LineHorizontalBinding includeLineHorizontal;

  @NonNull
  public final ToolbarIncludeBinding includeToolbar;

  @NonNull
  public final TranslateFromBinding includeTranslateFrom;

  @NonNull
  public final TranslateToBinding includeTranslateTo;

  private TranslateFragmentBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgTakePic,
      @NonNull ImageView imgTakePicMore, @NonNull ImageView imgTranslate,
      @NonNull ImageView imgVoice, @NonNull LineHorizontalBinding includeLineHorizontal,
      @NonNull ToolbarIncludeBinding includeToolbar,
      @NonNull TranslateFromBinding includeTranslateFrom,
      @NonNull TranslateToBinding includeTranslateTo) {
    this.rootView = rootView;
    this.imgTakePic = imgTakePic;
    this.imgTakePicMore = imgTakePicMore;
    this.imgTranslate = imgTranslate;
    this.imgVoice = imgVoice;
    this.includeLineHorizontal = includeLineHorizontal;
    this.includeToolbar = includeToolbar;
    this.includeTranslateFrom = includeTranslateFrom;
    this.includeTranslateTo = includeTranslateTo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TranslateFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TranslateFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the parent only supplies layout params; a true attachToParent with a
    // null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.translate_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TranslateFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // Lookups run in field order, and the first absent id ends the search, so later views are
      // never checked.
      id = R.id.img_take_pic;
      ImageView imgTakePic = rootView.findViewById(id);
      if (imgTakePic == null) {
        break missingId;
      }

      id = R.id.img_take_pic_more;
      ImageView imgTakePicMore = rootView.findViewById(id);
      if (imgTakePicMore == null) {
        break missingId;
      }

      id = R.id.img_translate;
      ImageView imgTranslate = rootView.findViewById(id);
      if (imgTranslate == null) {
        break missingId;
      }

      id = R.id.img_voice;
      ImageView imgVoice = rootView.findViewById(id);
      if (imgVoice == null) {
        break missingId;
      }

      id = R.id.include_line_horizontal;
      // Only the include's root is checked here; what lies beneath it is left to the nested bind
      // call below.
      View includeLineHorizontal = rootView.findViewById(id);
      if (includeLineHorizontal == null) {
        break missingId;
      }
      LineHorizontalBinding binding_includeLineHorizontal = LineHorizontalBinding.bind(includeLineHorizontal);

      id = R.id.include_toolbar;
      View includeToolbar = rootView.findViewById(id);
      if (includeToolbar == null) {
        break missingId;
      }
      // ToolbarIncludeBinding.bind casts this view to TitleBar, so the element under
      // include_toolbar must be a TitleBar or a ClassCastException escapes.
      ToolbarIncludeBinding binding_includeToolbar = ToolbarIncludeBinding.bind(includeToolbar);

      id = R.id.include_translate_from;
      View includeTranslateFrom = rootView.findViewById(id);
      if (includeTranslateFrom == null) {
        break missingId;
      }
      // The nested bind searches only beneath this view, so ids it uses resolve inside this
      // include even if the same id appears elsewhere in the fragment.
      TranslateFromBinding binding_includeTranslateFrom = TranslateFromBinding.bind(includeTranslateFrom);

      id = R.id.include_translate_to;
      View includeTranslateTo = rootView.findViewById(id);
      if (includeTranslateTo == null) {
        break missingId;
      }
      // An exception from this nested bind leaves the method directly and never reaches the
      // missing-view report below.
      TranslateToBinding binding_includeTranslateTo = TranslateToBinding.bind(includeTranslateTo);

      // The root is cast without a check; a non-LinearLayout root throws ClassCastException only
      // after every view and include has bound.
      return new TranslateFragmentBinding((LinearLayout) rootView, imgTakePic, imgTakePicMore,
          imgTranslate, imgVoice, binding_includeLineHorizontal, binding_includeToolbar,
          binding_includeTranslateFrom, binding_includeTranslateTo);
    }
    // id is the include or view that was absent at this level: if include_translate_to is missing,
    // the message names that id, not one of its children.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
