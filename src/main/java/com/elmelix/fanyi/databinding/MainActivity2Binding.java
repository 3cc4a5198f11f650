/*
 * Binds the main_activity_2 layout: a RadioGroup, four RadioButtons, a plain View under
 * main_stroke and a content container typed as MainFrameLayout. bind resolves the seven children
 * by id in field order. It returns an instance only when all of them exist, otherwise throwing
 * with the first missing id's resource name. Its fields match those of MainActivityBinding except
 * that flContent is a MainFrameLayout rather than a FrameLayout.
 */
package com.elmelix.fanyi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.elmelix.fanyi.R;
import com.elmelix.fanyi.widget.MainFrameLayout;

public final class MainActivity2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioGroup bottomRadio;

  @NonNull
  public final MainFrameLayout flContent;

  @NonNull
  public final View mainStroke;

  @NonNull
  public final RadioButton radio1;

  @NonNull
  public final RadioButton radio2;

  @NonNull
  public final RadioButton radio3;

  @NonNull
  public final RadioButton radio4;

  private MainActivity2Binding(@NonNull LinearLayout rootView, @NonNull RadioGroup bottomRadio,
      @NonNull MainFrameLayout flContent, @NonNull View mainStroke, @NonNull RadioButton radio1,
      @NonNull RadioButton radio2, @NonNull RadioButton radio3, @NonNull RadioButton radio4) {
    this.rootView = rootView;
    this.bottomRadio = bottomRadio;
    this.flContent = flContent;
    this.mainStroke = mainStroke;
    this.radio1 = radio1;
    this.radio2 = radio2;
    this.radio3 = radio3;
    this.radio4 = radio4;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainActivity2Binding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no layout parameters are derived for the root, and it is returned
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainActivity2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.main_activity_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainActivity2Binding bind(@NonNull View rootView) {
    // Each lookup records its id first so the failure message can name the missing view.
    int id;
    missingId: {
      id = R.id.bottom_radio;
      RadioGroup bottomRadio = rootView.findViewById(id);
      if (bottomRadio == null) {
        break missingId;
      }

      id = R.id.fl_content;
      // The generic findViewById result is cast to MainFrameLayout on assignment, so a view of
      // another type under fl_content throws ClassCastException here rather than reaching the
      // missing-view message.
      MainFrameLayout flContent = rootView.findViewById(id);
      if (flContent == null) {
        break missingId;
      }

      id = R.id.main_stroke;
      // main_stroke is kept as a plain View, so any view type under that id is accepted.
      View mainStroke = rootView.findViewById(id);
      if (mainStroke == null) {
        break missingId;
      }

      id = R.id.radio_1;
      // The four radio buttons are looked up on the root rather than through bottomRadio, so each
      // is found wherever it sits under the root.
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

      // All seven lookups have succeeded here; the root must also be a LinearLayout or the cast
      // throws ClassCastException.
      return new MainActivity2Binding((LinearLayout) rootView, bottomRadio, flContent, mainStroke,
          radio1, radio2, radio3, radio4);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
