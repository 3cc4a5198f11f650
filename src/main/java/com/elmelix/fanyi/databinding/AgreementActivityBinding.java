/*
 * Ties agreement_activity's title bar, text view and TBSWebView to typed fields. inflate builds
 * the layout and passes its root to bind, and bind either returns a binding with all three found
 * or throws, naming the first missing id.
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
import com.elmelix.fanyi.widget.TBSWebView;

/**
 * Binding for agreement_activity: the title bar, the agreement text and a web view (gone until a
 * link is loaded). The root must be a LinearLayout.
 */
public final class AgreementActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ToolbarIncludeBinding includeToolbar;

  @NonNull
  public final TextView tvContent;

  /**
   * Typed as TBSWebView, so the view under web_view must be that class or a subclass; any other
   * view class throws ClassCastException at the lookup.
   */
  @NonNull
  public final TBSWebView webView;

  private AgreementActivityBinding(@NonNull LinearLayout rootView,
      @NonNull ToolbarIncludeBinding includeToolbar, @NonNull TextView tvContent,
      @NonNull TBSWebView webView) {
    this.rootView = rootView;
    this.includeToolbar = includeToolbar;
    this.tvContent = tvContent;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AgreementActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AgreementActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens below, so the returned root
    // is the layout's own root, not the parent.
    View root = inflater.inflate(R.layout.agreement_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AgreementActivityBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress so the error path can name it after a break.
    int id;
    missingId: {
      id = R.id.include_toolbar;
      View includeToolbar = rootView.findViewById(id);
      if (includeToolbar == null) {
        break missingId;
      }
      ToolbarIncludeBinding binding_includeToolbar = ToolbarIncludeBinding.bind(includeToolbar);

      id = R.id.tv_content;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.web_view;
      TBSWebView webView = rootView.findViewById(id);
      if (webView == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed; the root cast requires a LinearLayout root.
      return new AgreementActivityBinding((LinearLayout) rootView, binding_includeToolbar,
          tvContent, webView);
    }
    // Builds the message from the resource name of the id that failed, so a missing web_view is
    // reported by its name rather than its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
