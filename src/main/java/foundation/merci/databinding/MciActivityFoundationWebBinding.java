/*
 * View binding for mci_activity_foundation_web: a ConstraintLayout root containing a WebView and
 * an included toolbar layout, which is exposed as its own nested binding. bind finds each child by
 * id, and if any is absent it throws an exception naming that id.
 */
package foundation.merci.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import foundation.merci.R;

public final class MciActivityFoundationWebBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MciToolbarNewDefaultBinding appBarLayout;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final WebView webView;

  private MciActivityFoundationWebBinding(@NonNull ConstraintLayout rootView,
      @NonNull MciToolbarNewDefaultBinding appBarLayout,
      @NonNull ConstraintLayout constraintLayout, @NonNull WebView webView) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.constraintLayout = constraintLayout;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MciActivityFoundationWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MciActivityFoundationWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; attaching happens on the next lines, which need a
    // non-null parent.
    View root = inflater.inflate(R.layout.mci_activity_foundation_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MciActivityFoundationWebBinding bind(@NonNull View rootView) {
    // id is set just before each lookup, so when the labelled block is left early it still holds
    // the id that was not found.
    int id;
    missingId: {
      id = R.id.appBarLayout;
      View appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }
      // The nested bind checks the toolbar's own children and may throw from there before webView
      // is looked up.
      MciToolbarNewDefaultBinding binding_appBarLayout = MciToolbarNewDefaultBinding.bind(appBarLayout);

      // The same object as rootView, stored again as the constraintLayout field.
      ConstraintLayout constraintLayout = (ConstraintLayout) rootView;

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      return new MciActivityFoundationWebBinding((ConstraintLayout) rootView, binding_appBarLayout,
          constraintLayout, webView);
    }
    // The resource name of the last id tried, so the message points to the first missing child in
    // lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
