/*
 * View binding for mci_activity_terms_new: a ConstraintLayout root with a WebView and two included
 * layouts, a toolbar and a communication error view, each wrapped in its own nested binding. bind
 * checks the children in the order appBarLayout, errorLayout, webView and throws on the first one
 * that is absent. Nested bindings run their own checks, so a failure deeper in the tree comes from
 * those classes.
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

public final class MciActivityTermsNewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MciToolbarWhiteLabelBinding appBarLayout;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final MciLayoutCommunicationErrorBinding errorLayout;

  @NonNull
  public final WebView webView;

  private MciActivityTermsNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull MciToolbarWhiteLabelBinding appBarLayout,
      @NonNull ConstraintLayout constraintLayout,
      @NonNull MciLayoutCommunicationErrorBinding errorLayout, @NonNull WebView webView) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.constraintLayout = constraintLayout;
    this.errorLayout = errorLayout;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MciActivityTermsNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MciActivityTermsNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params; attaching is done explicitly afterwards, and a true
    // attachToParent with a null parent fails there.
    View root = inflater.inflate(R.layout.mci_activity_terms_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MciActivityTermsNewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.appBarLayout;
      View appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }
      // The nested bind checks the toolbar's children, and a failure there throws from that class
      // with its own missing id.
      MciToolbarWhiteLabelBinding binding_appBarLayout = MciToolbarWhiteLabelBinding.bind(appBarLayout);

      // No lookup is done; the root is cast and reused as the constraintLayout field, so a root of
      // another type throws ClassCastException.
      ConstraintLayout constraintLayout = (ConstraintLayout) rootView;

      id = R.id.errorLayout;
      View errorLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorLayout == null) {
        break missingId;
      }
      // The error layout is required in the tree, and its own children are checked by the nested
      // bind before webView is looked up.
      MciLayoutCommunicationErrorBinding binding_errorLayout = MciLayoutCommunicationErrorBinding.bind(errorLayout);

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      return new MciActivityTermsNewBinding((ConstraintLayout) rootView, binding_appBarLayout,
          constraintLayout, binding_errorLayout, webView);
    }
    // id was set just before each lookup, so it holds the one that failed. For example, if the
    // toolbar is found but the error view is not, it holds errorLayout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
